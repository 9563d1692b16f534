package perfstate;

/** Stand-in for Firebase Performance's app state monitor (foreground and background; none here). */
public final class AppStateMonitor {
    /**
     * Tracks nothing, unlike Firebase's monitor, which follows activity lifecycle callbacks.
     */
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }
}
