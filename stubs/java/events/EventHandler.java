package events;

import android.os.Bundle;

import analytics.EventReceiver;

import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Crashlytics' small handler picked by kind: it receives events and runs as a
 * continuation, keeping the event names and the results it was handed.
 */
public final class EventHandler implements EventReceiver, SuccessContinuation<Object, Object> {
    public final Object owner;
    public final int kind;
    public final List<Object> received = new CopyOnWriteArrayList<>();

    public EventHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onEvent(Bundle params, String name) {
        received.add(name);
    }

    @Override
    public Task<Object> then(Object result) {
        received.add(result);
        return K1_2.i(null);
    }
}
