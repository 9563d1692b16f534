package measurement;

/** Stand-in for Measurement's flags, each with its default value. */
public final class MeasurementFlags {
    public static final MeasurementFlags CLASSIFY_TRIGGER_ERRORS = new MeasurementFlags(true);
    public static final MeasurementFlags TRIGGER_RETRY_LIMIT = new MeasurementFlags(8);
    private final Object defaultValue;

    private MeasurementFlags(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object value(Object override) {
        return override != null ? override : defaultValue;
    }
}
