package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's log message of a billing event. */
public final class O1_2 {
}
