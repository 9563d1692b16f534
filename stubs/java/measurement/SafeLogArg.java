package measurement;

/** Stand-in for Measurement's wrapper of a value passed to its logger. */
public final class SafeLogArg {
    private final Object value;

    SafeLogArg(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
