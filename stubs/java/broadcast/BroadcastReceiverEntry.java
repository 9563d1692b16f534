package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** Stand-in for the local broadcast manager's receiver entry; dead once unregistered. */
public final class BroadcastReceiverEntry {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean dead;

    BroadcastReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
