package com.google.android.gms.common.api;

/** Stand-in for Play services' ApiException (old name): a() the status code, b() its message. */
public class b_2 extends Exception {
    private final int statusCode;

    /**
     * This takes the code and the message directly, whereas Play services' ApiException is built
     * from a Status object.
     */
    public b_2(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int a() {
        return statusCode;
    }

    public String b() {
        return getMessage();
    }
}
