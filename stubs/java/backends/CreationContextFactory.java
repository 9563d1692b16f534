package backends;

/** Stand-in for datatransport's factory of backend creation contexts. */
public final class CreationContextFactory {
}
