package billinglog;

import transport.Transport;

/** Stand-in for Play Billing's log sink: it sends each message on its transport unless disabled. */
public final class BillingLogSink {
    public Transport transport;
    public boolean disabled;

    public BillingLogSink(int kind) {
    }

    public void log(Object message) {
        if (!disabled) {
            transport.send(message);
        }
    }
}
