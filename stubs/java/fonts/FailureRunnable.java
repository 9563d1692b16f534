package fonts;

import callbacks.FontCallback;

/** Stand-in for the fonts library's runnable that hands the failure status to the callback. */
public final class FailureRunnable implements Runnable {
    private final FontCallback callback;
    private final int status;

    public FailureRunnable(FontCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
