package com.google.firebase.perf.session.gauges;

/** Stand-in for Firebase Performance's gauge collector (CPU and memory samples; none here). */
public final class GaugeManager {
    private static final GaugeManager INSTANCE = new GaugeManager();

    public static GaugeManager getInstance() {
        return INSTANCE;
    }
}
