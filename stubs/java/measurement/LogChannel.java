package measurement;

import android.util.Log;

/** Stand-in for one level of Measurement's logger: it writes to the Android log, tag "Measurement". */
public final class LogChannel {
    private final int priority;

    LogChannel(int priority) {
        this.priority = priority;
    }

    public void logValue(Object value, String message) {
        Log.println(priority, "Measurement", message + ": " + value);
    }

    public void logPair(String message, Object first, Object second) {
        Log.println(priority, "Measurement", message + ": " + first + ", " + second);
    }

    public void logTriple(Object first, String message, Object second, Object third) {
        Log.println(priority, "Measurement", message + ": " + first + ", " + second + ", " + third);
    }
}
