package taskimpl;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/** Stand-in for Play services' task chaining: a task whose success runs a continuation on an executor. */
public final class TaskResult<T> {
    public final Task<T> task;

    public TaskResult(Task<T> task) {
        this.task = task;
    }

    /** The returned task ends as this task's failure, the continuation's throw or its task does. */
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<T, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        // Nothing here checks for cancellation, unlike Play services, where a canceled task
        // cancels the returned one.
        task.addOnCompleteListener(done -> executor.execute(() -> {
            try {
                if (!done.isSuccessful()) {
                    throw done.getException();
                }
                continuation.then(done.getResult()).addOnCompleteListener(last -> {
                    if (last.isSuccessful()) {
                        next.trySetResult(last.getResult());
                    } else {
                        next.trySetException(last.getException());
                    }
                });
            } catch (Exception e) {
                next.trySetException(e);
            }
        }));
        return next.getTask();
    }
}
