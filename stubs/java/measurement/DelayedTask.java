package measurement;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Measurement's delayed task: once the delay passes, it starts the next trigger on the worker. */
public final class DelayedTask implements Runnable {
    private final TriggerRegistrar registrar;
    private final MeasurementRuntime runtime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTask(TriggerRegistrar registrar, MeasurementRuntime runtime, int kind) {
        this.registrar = registrar;
        this.runtime = runtime;
    }

    public void schedule(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        runtime.worker.execute(registrar::registerNextTrigger);
    }
}
