package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's log message of a billing request. */
public final class Q1_2 {
}
