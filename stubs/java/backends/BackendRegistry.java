package backends;

import android.content.Context;

/** Stand-in for datatransport's backend registry over a context and a creation context factory. */
public final class BackendRegistry {
    public final Context context;
    public final CreationContextFactory creationContextFactory;

    public BackendRegistry(Context context, CreationContextFactory creationContextFactory) {
        this.context = context;
        this.creationContextFactory = creationContextFactory;
    }
}
