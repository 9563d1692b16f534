/*
 * Unlike datatransport's SQLite event store, this stub persists no events.
 */
package eventstore;

import lazy.NameProvider;

import measurement.KindFactory;
import measurement.KindHandler;

/** Stand-in for datatransport's event store: its two clocks, config, schema and package name. */
public final class EventStore {
    public final KindHandler wallClock;
    public final KindFactory clock;
    public final StoreConfig config;
    public final SchemaManager schemaManager;
    public final NameProvider packageName;

    public EventStore(KindHandler wallClock, KindFactory clock, StoreConfig config, SchemaManager schemaManager,
            NameProvider packageName) {
        this.wallClock = wallClock;
        this.clock = clock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.packageName = packageName;
    }
}
