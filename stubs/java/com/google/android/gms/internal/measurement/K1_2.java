package com.google.android.gms.internal.measurement;

import tasks.IntegrityTask;

/** Stand-in for Play services' Tasks helpers: i is forResult and h forException. */
public final class K1_2 {
    public static <T> IntegrityTask<T> i(T result) {
        IntegrityTask<T> task = new IntegrityTask<>();
        task.complete(result, null);
        return task;
    }

    public static <T> IntegrityTask<T> h(Exception exception) {
        IntegrityTask<T> task = new IntegrityTask<>();
        task.complete(null, exception);
        return task;
    }
}
