package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's logging context message; n sets its status code. */
public final class Y1_2 {
    public int statusCode;

    public Y1_2() {
    }

    public static void n(Y1_2 context, int statusCode) {
        context.statusCode = statusCode;
    }

    public X1_2 g() {
        return new X1_2(this);
    }
}
