package com.google.android.gms.measurement.internal;

/** Stand-in for Measurement's queued trigger URI, with its timestamp and its source. */
public final class TriggerUri {
    public final String uri;
    public final long timestamp;
    public final int source;

    public TriggerUri(String uri, long timestamp, int source) {
        this.uri = uri;
        this.timestamp = timestamp;
        this.source = source;
    }
}
