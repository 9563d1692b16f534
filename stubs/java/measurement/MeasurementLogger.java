package measurement;

import android.util.Log;

/** Stand-in for Measurement's logger and its channels by level. */
public final class MeasurementLogger {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warn = new LogChannel(Log.WARN);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    public static SafeLogArg safeArg(Object value) {
        return new SafeLogArg(value);
    }
}
