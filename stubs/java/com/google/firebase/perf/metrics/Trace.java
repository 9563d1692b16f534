package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.util.Clock;

import java.util.HashMap;
import java.util.Map;

import perfstate.AppStateMonitor;
import perftransport.TransportManager;

/**
 * Stand-in for Firebase Performance's Trace: measured from start to stop with its clock, then
 * handed to the transport. The app state and gauges are taken but not sampled here.
 */
public class Trace {
    private final String name;
    private final TransportManager transport;
    private final Clock clock;
    private final Map<String, String> attributes = new HashMap<>();
    private long startMicros;
    private long durationMicros;

    public Trace(String name, TransportManager transport, Clock clock, AppStateMonitor appState,
            GaugeManager gauges) {
        this.name = name;
        this.transport = transport;
        this.clock = clock;
    }

    public void start() {
        startMicros = clock.nowMicros();
    }

    public void stop() {
        durationMicros = clock.nowMicros() - startMicros;
        transport.log(this);
    }

    public void putAttribute(String attribute, String value) {
        // No checks here; Firebase Performance drops an attribute past five per trace, or one
        // whose key exceeds 40 or value 100 characters.
        attributes.put(attribute, value);
    }

    public String getName() {
        return name;
    }

    public long getDurationMicros() {
        return durationMicros;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
