package measurement;

import app.core.MultiCallbackHolder;

import com.google.android.gms.measurement.internal.TriggerUri;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for Measurement's trigger registration: it registers the queued trigger URIs one at a
 * time on the worker. The device's measurement API answers request; nothing here answers it.
 */
public final class TriggerRegistrar {
    public final MeasurementRuntime service;
    public boolean registeringTrigger;
    public boolean backgroundRestricted;
    public int retryDelaySeconds = 1;
    public DelayedTask retryTask;
    public SettableFuture<Object> request;
    private final Queue<TriggerUri> pending = new ConcurrentLinkedQueue<>();

    public TriggerRegistrar(MeasurementRuntime service) {
        this.service = service;
    }

    public Queue<TriggerUri> pendingTriggers() {
        return pending;
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != service.workerThread) {
            throw new IllegalStateException("Not on the worker thread");
        }
    }

    /** Starts the next queued URI unless one is being registered. */
    public void registerNextTrigger() {
        checkOnWorkerThread();
        if (registeringTrigger) {
            return;
        }
        TriggerUri uri = pending.poll();
        if (uri == null) {
            return;
        }
        registeringTrigger = true;
        request = SettableFuture.create();
        Futures.addCallback(request, new MultiCallbackHolder(this, uri), service.worker);
    }
}
