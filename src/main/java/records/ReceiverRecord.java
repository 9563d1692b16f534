package records;

/**
 * Records for several owners. A queued local broadcast holds its intent and the receiver entries
 * it goes to.
 */
public final class ReceiverRecord {
    public final Object intent;
    public final Object receivers;

    public ReceiverRecord(Object intent, Object receivers) {
        this.intent = intent;
        this.receivers = receivers;
    }
}
