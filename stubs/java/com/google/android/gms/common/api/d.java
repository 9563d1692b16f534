package com.google.android.gms.common.api;

/** Stand-in for Play services' common status codes (old name): a() names a code. */
public class d {
    public static String a(int statusCode) {
        switch (statusCode) {
            case 7:
                return "NETWORK_ERROR";
            // Only NETWORK_ERROR has a name here, whereas Play services names every common code,
            // for example 0 as SUCCESS.
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
