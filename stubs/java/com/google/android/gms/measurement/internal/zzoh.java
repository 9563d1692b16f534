package com.google.android.gms.measurement.internal;

/** Stand-in for Measurement's queued trigger URI: c the URI, d its timestamp, f its source. */
public final class zzoh {
    public final String c;
    public final long d;
    public final int f;

    public zzoh(String c, long d, int f) {
        this.c = c;
        this.d = d;
        this.f = f;
    }
}
