package com.google.android.gms.common.internal;

import com.google.android.gms.d.h;
import com.google.android.gms.safetynet.b_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Play services' PendingResultUtil (old name): a() turns a pending result into a task. */
public final class q {
    /** The task succeeds with response once it holds the result, or fails as the pending result does. */
    public static h a(Task<b_2> pending, b_2.a_2 response) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        pending.addOnCompleteListener(done -> {
            if (done.isSuccessful()) {
                response.a = done.getResult();
                source.trySetResult(response);
            } else {
                source.trySetException(done.getException());
            }
        });
        return new h(source.a);
    }
}
