package io.repro.android;

/** Stand-in for the Repro SDK's internal assertions: a failure is reported to the log. */
final class Assert {
    private Assert() {
    }

    static void assertFailed(String message, Throwable cause) {
        android.util.Log.e(Log.TAG, message, cause);
    }
}
