package perflogging;

/** Stand-in for Firebase Performance's logger. */
public final class PerfLogger {
}
