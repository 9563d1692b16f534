package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's builder of a log message; e sets its context. */
public final class e2_2 extends d1_2 {
    e2_2(f2 message) {
        super(message, false);
    }

    @Override
    Object copy() {
        f2 from = (f2) d;
        f2 copy = new f2();
        copy.context = from.context;
        copy.event = from.event;
        copy.request = from.request;
        copy.result = from.result;
        return copy;
    }

    public void e(Y1_2 context) {
        d();
        ((f2) d).context = context;
    }
}
