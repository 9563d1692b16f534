package transport;

import android.content.Context;

import destinations.Destinations;

/** Stand-in for datatransport's runtime: set up once with the application context. */
public final class TransportHub {
    private static TransportHub instance;
    public final Context context;

    private TransportHub(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null) {
            instance = new TransportHub(application);
        }
    }

    public static synchronized TransportHub getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public TransportFactory newFactory(Destinations destination) {
        return new TransportFactory(destination);
    }
}
