package io.repro.android;

/** Stand-in for the Repro SDK's logger: writes to android.util.Log under the tag "Repro". */
final class Log {
    static final String TAG = "Repro";

    private Log() {
    }

    static void v(String message) {
        android.util.Log.v(TAG, message);
    }

    static void i(String message) {
        android.util.Log.i(TAG, message);
    }

    static void w(String message) {
        android.util.Log.w(TAG, message);
    }

    static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}
