package destinations;

/** Stand-in for datatransport's destinations; DEFAULT is the default backend's. */
public final class Destinations {
    public static final Destinations DEFAULT = new Destinations();
}
