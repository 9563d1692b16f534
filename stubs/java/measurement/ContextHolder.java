package measurement;

import android.content.Context;

/** Stand-in for the component runtime's holder of the application context. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
