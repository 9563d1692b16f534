package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' Task implementation, the task that K1_2 and TaskCompletionSource
 * give. It completes once; listeners run on the main thread, those added for an activity only
 * while it is not destroyed.
 */
public final class IntegrityTask<T> extends Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public boolean complete(T result, Exception exception) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : ready) {
            listener.run();
        }
        return true;
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Gives null before completion or after failure; Play services throws IllegalStateException
     * before completion and RuntimeExecutionException after failure.
     */
    @Override
    public synchronized T getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return whenComplete(activity, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return whenComplete(activity, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return whenComplete(null, () -> listener.onComplete(this));
    }

    private Task<T> whenComplete(Activity activity, Runnable listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable delivery = () -> main.post(() -> {
            // A listener is skipped only once its activity is destroyed; Play services drops
            // activity-scoped listeners at the activity's onStop.
            if (activity == null || !activity.isDestroyed()) {
                listener.run();
            }
        });
        synchronized (this) {
            if (!complete) {
                waiting.add(delivery);
                return this;
            }
        }
        delivery.run();
        return this;
    }
}
