package com.google.android.gms.internal.measurement;

/** Stand-in for Play services' name of an error code that has no name of its own. */
public final class H1_2 {
    public static String h(int code) {
        return "UNKNOWN_ERROR_CODE(" + code + ")";
    }
}
