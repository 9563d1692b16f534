package com.google.android.gms.internal.measurement;

/** Stand-in for Measurement's event listener that a kind 5 holder keeps. */
public final class MeasurementEventListener {
}
