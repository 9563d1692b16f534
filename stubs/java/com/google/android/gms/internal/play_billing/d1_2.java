package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's message builder: d is the message being built; d() copies it
 * before a change once b() has given it out.
 */
public abstract class d1_2 {
    public Object d;
    private boolean built;

    d1_2(Object message, boolean built) {
        d = message;
        this.built = built;
    }

    abstract Object copy();

    public void d() {
        if (built) {
            d = copy();
            built = false;
        }
    }

    public Object b() {
        built = true;
        return d;
    }
}
