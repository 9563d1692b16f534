package checks;

/** Stand-in for the HTTP client's argument checks. */
public final class Checks {
    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }
}
