package shared;

import android.os.SystemClock;

import com.google.firebase.perf.util.Clock;

/**
 * The project's small listeners, picked by kind.
 */
public final class ClickListener implements Clock {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    /** Kind 8, a trace's clock: the time since boot in microseconds. */
    @Override
    public long nowMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }
}
