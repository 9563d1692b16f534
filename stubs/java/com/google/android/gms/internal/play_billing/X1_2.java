package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's builder of a logging context, started from an existing one. */
public final class X1_2 extends d1_2 {
    X1_2(Y1_2 context) {
        super(context, true);
    }

    @Override
    Object copy() {
        Y1_2 copy = new Y1_2();
        copy.statusCode = ((Y1_2) d).statusCode;
        return copy;
    }
}
