package com.google.firebase.perf.util;

/** Stand-in for Firebase Performance's clock: the time a trace is measured with. */
public interface Clock {
    long nowMicros();
}
