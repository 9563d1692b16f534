package integrity;

/** Stand-in for Play Integrity's manager: it holds the client requests go through. */
public final class IntegrityManager {
    public final IntegrityClient client;

    public IntegrityManager(IntegrityClient client) {
        this.client = client;
    }
}
