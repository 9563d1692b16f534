package fonts;

import callbacks.FontCallback;

/** Stand-in for the fonts library's runnable that hands the typeface to the callback. */
public final class ResultRunnable implements Runnable {
    private final FontCallback callback;
    private final Object typeface;

    public ResultRunnable(int kind, FontCallback callback, Object typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
