package com.google.android.gms.tasks;

import tasks.IntegrityTask;

/** Stand-in for Play services' TaskCompletionSource: the producer side of its task a. */
public class TaskCompletionSource<T> {
    public final IntegrityTask<T> a = new IntegrityTask<>();

    public Task<T> getTask() {
        return a;
    }

    public boolean trySetResult(T result) {
        return a.complete(result, null);
    }

    public boolean complete(T result) {
        return trySetResult(result);
    }

    public boolean trySetException(Exception exception) {
        return a.complete(null, exception);
    }
}
