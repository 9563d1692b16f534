package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal empty list i, answered with a failed purchases query. */
public final class Q_2 {
    public static final z i = C_2.d;
}
