package fonts;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Stand-in for the fonts library's executor that runs callbacks on the caller's handler. */
public final class CallbackExecutor implements Executor {
    private final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
