package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal logging constants; a is read where an error is ignored. */
public final class o0_2 {
    public static final int a = 0;
}
