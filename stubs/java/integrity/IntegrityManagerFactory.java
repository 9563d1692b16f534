package integrity;

import android.content.Context;

import java.util.function.Supplier;

/** Stand-in for Play Integrity's manager factory: it provides one manager over one client. */
public final class IntegrityManagerFactory {
    public final Supplier<IntegrityManager> managerProvider;

    public IntegrityManagerFactory(Context context) {
        IntegrityManager manager = new IntegrityManager(new IntegrityClient(context));
        managerProvider = () -> manager;
    }
}
