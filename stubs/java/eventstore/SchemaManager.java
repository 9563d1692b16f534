package eventstore;

/** Stand-in for datatransport's event database schema manager. */
public final class SchemaManager {
}
