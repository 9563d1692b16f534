/*
 * Checks that PerformanceSDK keeps traces under a caller's key and hands stopped ones to
 * TransportManager.instance, whose traces list the tests read and clear before each test. The key
 * ties start, stop and cancel together, so a cancelled key hands nothing on and a second start
 * replaces the first.
 */
package jp.jalrito.ishinclient;

import android.os.SystemClock;

import com.google.firebase.perf.metrics.Trace;

import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import perftransport.TransportManager;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PerformanceSDKTest {
    private final List<Trace> handed = TransportManager.instance.traces;

    @Before
    public void clear() {
        handed.clear();
    }

    @Test
    public void aStoppedTraceIsHandedOnWithItsNameAndDuration() {
        String key = PerformanceSDK.generateRandomUuid();
        assertEquals(key, UUID.fromString(key).toString());
        // The name has 125 characters, and only the first 100 may remain.
        String name = "load_" + "x".repeat(120);
        PerformanceSDK.startTrace(name, key);
        SystemClock.sleep(250);
        PerformanceSDK.stopTrace(key);
        assertEquals(1, handed.size());
        assertEquals(name.substring(0, 100), handed.get(0).getName());
        // Exactly 250000 microseconds is expected, which relies on Robolectric's clock moving
        // forward by exactly the time slept.
        assertEquals(250000, handed.get(0).getDurationMicros());
    }

    @Test
    public void aCancelledOrReplacedTraceIsNeverHandedOn() {
        PerformanceSDK.startTrace("cancelled", "key");
        PerformanceSDK.cancelTrace("key");
        // A stop after a cancel hands on nothing, and of two starts on one key only the second is
        // stopped and handed on.
        PerformanceSDK.stopTrace("key");
        PerformanceSDK.startTrace("replaced", "key");
        PerformanceSDK.startTrace("kept", "key");
        PerformanceSDK.stopTrace("key");
        assertEquals(1, handed.size());
        assertEquals("kept", handed.get(0).getName());
    }
}
