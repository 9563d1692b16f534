package io.repro.android;

/** Stand-in for the Repro SDK's opt-in state: the end user is opted in unless told otherwise. */
public final class OptInStatus {
    private static volatile boolean optedIn = true;

    private OptInStatus() {
    }

    public static boolean isOptedIn() {
        return optedIn;
    }

    /** Records the end user's choice. */
    public static void setOptedIn(boolean endUserOptedIn) {
        optedIn = endUserOptedIn;
    }
}
