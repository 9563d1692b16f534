package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.social.CallbackHandler;

import java.util.ArrayList;
import java.util.List;

import records.ReceiverRecord;

/**
 * Stand-in for androidx's local broadcast manager: a sent broadcast is queued with the receivers
 * whose filter matches its action, and CallbackHandler kind 2 delivers the queue on the main
 * thread (message MSG_EXEC_PENDING_BROADCASTS). An unregistered receiver's entry is marked dead.
 */
public final class LocalBroadcastManager {
    public static final int MSG_EXEC_PENDING_BROADCASTS = 1;

    public final Object lock = new Object();
    public final ArrayList<ReceiverRecord> pendingBroadcasts = new ArrayList<>();
    public final Context appContext;
    private final List<BroadcastReceiverEntry> entries = new ArrayList<>();
    private final CallbackHandler handler;

    /**
     * The constructor is public here, whereas androidx's manager is shared as one instance through
     * getInstance.
     */
    public LocalBroadcastManager(Context context) {
        appContext = context.getApplicationContext();
        handler = new CallbackHandler(this, context.getMainLooper());
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (lock) {
            entries.add(new BroadcastReceiverEntry(filter, receiver));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (lock) {
            for (BroadcastReceiverEntry entry : entries) {
                if (entry.receiver == receiver) {
                    entry.dead = true;
                }
            }
            entries.removeIf(entry -> entry.dead);
        }
    }

    public boolean sendBroadcast(Intent intent) {
        synchronized (lock) {
            ArrayList<BroadcastReceiverEntry> receivers = new ArrayList<>();
            for (BroadcastReceiverEntry entry : entries) {
                // This matches on action alone, whereas androidx runs the full IntentFilter.match
                // over type, scheme, data and categories, so here an intent lacking a filter's
                // category still reaches it.
                if (entry.filter.hasAction(intent.getAction())) {
                    receivers.add(entry);
                }
            }
            if (receivers.isEmpty()) {
                return false;
            }
            pendingBroadcasts.add(new ReceiverRecord(intent, receivers));
            if (!handler.hasMessages(MSG_EXEC_PENDING_BROADCASTS)) {
                handler.sendEmptyMessage(MSG_EXEC_PENDING_BROADCASTS);
            }
            return true;
        }
    }
}
