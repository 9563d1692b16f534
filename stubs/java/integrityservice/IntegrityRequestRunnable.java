package integrityservice;

import com.google.android.gms.tasks.TaskCompletionSource;

import integrity.IntegrityTokenTask;

/** Stand-in for the integrity service's request runnable: on the service's thread it runs the token task. */
public final class IntegrityRequestRunnable implements Runnable {
    private final IntegrityTokenTask task;

    public IntegrityRequestRunnable(IntegrityService service, TaskCompletionSource<Object> source,
            TaskCompletionSource<Object> tracked, IntegrityTokenTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
