package remoteconfig;

/** Stand-in for Remote Config's cache of one config (active or defaults); null when none is stored. */
public final class ConfigCache {
    private volatile ConfigSnapshot snapshot;

    public ConfigCache(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public ConfigSnapshot getSnapshot() {
        return snapshot;
    }
}
