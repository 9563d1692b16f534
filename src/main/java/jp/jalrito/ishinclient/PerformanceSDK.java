/*
 * Keeps Firebase Performance traces running between calls, stored in a static map under a key the
 * caller chooses. startTrace replaces any trace held under the key, cancelTrace drops a trace
 * without stopping it, and stopTrace stops the trace and then removes it.
 */
package jp.jalrito.ishinclient;

import perf.FirebasePerformance;

import perfstate.AppStateMonitor;

import shared.ClickListener;

import perftransport.TransportManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PerformanceSDK {

    private static final Map<String, Trace> activeTraces = new HashMap<>();

    public static void cancelTrace(String key) {
        if (activeTraces.get(key) != null) {
            activeTraces.remove(key);
        }
    }

    public static String generateRandomUuid() {
        return UUID.randomUUID().toString();
    }

    private static void putAttribute(String key, String attrKey, String attrVal) {
        Trace t = activeTraces.get(key);
        if (t != null) {
            t.putAttribute(attrKey, attrVal);
        }
    }

    public static void startTrace(String traceName, String key) {
        // Names longer than 100 characters are cut to their first 100.
        if (traceName.length() > 100) {
            traceName = traceName.substring(0, 100);
        }

        // An earlier trace under the same key is dropped without being stopped.
        activeTraces.remove(key);

        // The returned component is not used.
        FirebaseApp.getInstance().get(FirebasePerformance.class);
        Trace newTrace = new Trace(traceName, TransportManager.instance, new ClickListener(8), AppStateMonitor.getInstance(), GaugeManager.getInstance());
        newTrace.start();
        activeTraces.put(key, newTrace);
    }

    public static void stopTrace(String key) {
        Trace t = activeTraces.get(key);
        if (t != null) {
            t.stop();
            activeTraces.remove(key);
        }
    }
}
