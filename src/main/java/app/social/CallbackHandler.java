/*
 * Each constructor fixes kind and target together, and handleMessage casts target by kind, so the
 * two must stay paired. Kind 0 uses the no-argument Handler constructor and runs on the creating
 * thread's looper; kinds 1 and 2 run on the looper passed in. Kind 2 shares pendingBroadcasts and
 * lock with its LocalBroadcastManager.
 */
package app.social;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import broadcast.BroadcastReceiverEntry;
import broadcast.LocalBroadcastManager;

import com.loopj.android.http.AsyncHttpResponseHandler;

import records.ReceiverRecord;

import java.util.ArrayList;

import org.cocos2dx.cpp.AppActivity;

/**
 * Handler for three owners, picked by kind. Kind 0 sets system UI visibility on the activity, kind
 * 1 forwards to AsyncHttpResponseHandler, and kind 2 delivers queued local broadcasts.
 */
public final class CallbackHandler extends Handler {
    /**
     * Only the constructors set this to 0, 1 or 2; any value other than 0 or 1 falls into the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public CallbackHandler(AppActivity appActivity) {
        super();
        this.kind = 0;
        this.target = appActivity;
    }

    public CallbackHandler(LocalBroadcastManager localBroadcastManager, Looper looper) {
        super(looper);
        this.kind = 2;
        this.target = localBroadcastManager;
    }

    public CallbackHandler(AsyncHttpResponseHandler responseHandler, Looper looper) {
        super(looper);
        this.kind = 1;
        this.target = responseHandler;
    }

    @Override
    public final void handleMessage(Message message) {
        ReceiverRecord[] records;
        int count;
        switch (this.kind) {
            case 0:
                // Hide the system bars in immersive sticky mode.
                ((AppActivity) this.target).decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                return;
            case 1:
                ((AsyncHttpResponseHandler) this.target).handleMessage(message);
                return;
            default:
                // Only this message.what drains the queue.
                if (message.what == LocalBroadcastManager.MSG_EXEC_PENDING_BROADCASTS) {
                    LocalBroadcastManager localBroadcastManager = (LocalBroadcastManager) this.target;
                    // Drain the pending broadcasts and deliver them to their live receivers.
                    while (true) {
                        // The lock is held only while copying and clearing the list, so onReceive
                        // runs without it; broadcasts queued meanwhile are picked up on the next
                        // pass of the while loop.
                        synchronized (localBroadcastManager.lock) {
                            count = localBroadcastManager.pendingBroadcasts.size();
                            // The loop's sole exit is an empty pending list, so the method returns
                            // only after everything queued has been delivered.
                            if (count <= 0) {
                                return;
                            }
                            // For example, 3 pending records give an array of 3, and the shared
                            // list is emptied before any delivery.
                            records = new ReceiverRecord[count];
                            localBroadcastManager.pendingBroadcasts.toArray(records);
                            localBroadcastManager.pendingBroadcasts.clear();
                        }
                        for (int index = 0; index < count; index++) {
                            ReceiverRecord receiverRecord = records[index];
                            int size = ((ArrayList) receiverRecord.receivers).size();
                            for (int receiverIndex = 0; receiverIndex < size; receiverIndex++) {
                                BroadcastReceiverEntry broadcastReceiverEntry = (BroadcastReceiverEntry) ((ArrayList) receiverRecord.receivers).get(receiverIndex);
                                // Entries flagged dead are skipped, but their records are still
                                // consumed.
                                if (!broadcastReceiverEntry.dead) {
                                    // Every live receiver gets the manager's appContext and the
                                    // record's intent.
                                    broadcastReceiverEntry.receiver.onReceive(localBroadcastManager.appContext, (Intent) receiverRecord.intent);
                                }
                            }
                        }
                    }
                } else {
                    // Any message.what other than MSG_EXEC_PENDING_BROADCASTS goes to the base Handler.
                    super.handleMessage(message);
                    return;
                }
        }
    }
}
