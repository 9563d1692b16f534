package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's log message of a billing result. */
public final class i2_2 {
}
