/*
 * Robolectric tests for local broadcast delivery and for CallbackHandler forwarding a message to a
 * response handler. Receivers append "name:action" to heard. Nothing is delivered until the main
 * looper is idled, so each test checks the order and liveness seen at delivery time.
 */
package app.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import broadcast.LocalBroadcastManager;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Logs the name with the action, then runs then; that lets a receiver send a new broadcast
     * while it is being delivered.
     */
    private BroadcastReceiver receiver(String name, Runnable then) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(name + ":" + intent.getAction());
                then.run();
            }
        };
    }

    @Test
    public void deliversQueuedBroadcastsToLiveReceiversOnly() {
        LocalBroadcastManager manager = new LocalBroadcastManager(RuntimeEnvironment.getApplication());
        BroadcastReceiver gone = receiver("gone", () -> { });
        // live sends "second" from inside its own delivery of "first".
        manager.registerReceiver(receiver("live", () -> manager.sendBroadcast(new Intent("second"))), new IntentFilter("first"));
        manager.registerReceiver(receiver("late", () -> { }), new IntentFilter("second"));
        manager.registerReceiver(gone, new IntentFilter("first"));
        manager.sendBroadcast(new Intent("first"));
        // Unregistered after queuing: its entry is dead and skipped.
        manager.unregisterReceiver(gone);
        shadowOf(Looper.getMainLooper()).idle();
        // "second" is delivered after "first" finishes, to late only, and gone never hears
        // "first".
        assertEquals("[live:first, late:second]", heard.toString());
    }

    @Test
    public void kindOneForwardsTheMessageToTheResponseHandler() {
        AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
            @Override
            public void handleMessage(Message message) {
                heard.add("what=" + message.what);
            }
        };
        // Built with a response handler and a looper, CallbackHandler passes the message on with
        // what unchanged, here 4.
        new CallbackHandler(responseHandler, Looper.getMainLooper()).sendEmptyMessage(4);
        // Delivery happens on the main looper, so the handler sees nothing until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[what=4]", heard.toString());
    }
}
