package eventstore;

/** Stand-in for datatransport's event store limits. */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig();
}
