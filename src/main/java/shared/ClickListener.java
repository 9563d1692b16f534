/*
 * Small adapter used both as a trace clock and as Play Integrity's failure listener. Each instance
 * serves the role named by its kind, although neither method checks kind.
 */
package shared;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.util.Clock;

import integrity.IntegrityApiException;

import jp.jalrito.externalauth.IntegrityErrorCodes;
import jp.jalrito.externalauth.PlayIntegrityHelper;

/**
 * The project's small listeners, picked by kind.
 */
public final class ClickListener implements Clock, OnFailureListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    /** Kind 8, a trace's clock: the time since boot in microseconds. */
    @Override
    public long nowMicros() {
        // Integer division truncates: 1234567999 ns gives 1234567 µs. Time since boot keeps
        // counting through deep sleep and ignores wall-clock changes.
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }

    /** Kind 14: Play Integrity's request failed; an integrity error is named by its code. */
    @Override
    public void onFailure(Exception exception) {
        // An integrity error is reported by the name IntegrityErrorCodes gives its code; any other
        // exception by its message, which may be null.
        PlayIntegrityHelper.nativeOnFailedPlayIntegrityRequest(exception instanceof IntegrityApiException
                ? IntegrityErrorCodes.getStatusCodeString(((IntegrityApiException) exception).getErrorCode())
                : exception.getMessage());
    }
}
