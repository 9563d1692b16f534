package com.google.android.gms.d;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play services' Task (old name): its listeners run for an activity. */
public final class h {
    private final Task<Object> task;

    public h(Task<Object> task) {
        this.task = task;
    }

    public h a(Activity activity, e listener) {
        task.addOnSuccessListener(activity, listener::a);
        return this;
    }

    public h a(Activity activity, d listener) {
        task.addOnFailureListener(activity, listener::a);
        return this;
    }
}
