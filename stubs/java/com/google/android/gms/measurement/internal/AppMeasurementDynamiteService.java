package com.google.android.gms.measurement.internal;

/** Stand-in for Measurement's dynamite service that a kind 5 holder keeps. */
public final class AppMeasurementDynamiteService {
}
