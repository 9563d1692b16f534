package settings;

/** Stand-in for Firebase sessions' settings source. */
public final class SettingsSource {
}
