package perf;

import perflogging.PerfLogger;

/** Stand-in for the FirebasePerformance component, which FirebaseApp hands out; logger is its logger. */
public final class FirebaseAppHolder {
    public static final PerfLogger logger = new PerfLogger();
}
