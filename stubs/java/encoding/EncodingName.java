package encoding;

/** Stand-in for datatransport's name of a payload encoding. */
public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        this.name = name;
    }
}
