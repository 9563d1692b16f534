package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's log message: a context with one event, request or result. */
public final class f2 {
    public Y1_2 context;
    public O1_2 event;
    public Q1_2 request;
    public i2_2 result;

    public static e2_2 t() {
        return new e2_2(new f2());
    }

    public static void n(f2 message, O1_2 event) {
        message.event = event;
    }

    public static void o(f2 message, Q1_2 request) {
        message.request = request;
    }

    public static void r(f2 message, i2_2 result) {
        message.result = result;
    }
}
