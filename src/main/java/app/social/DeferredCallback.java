/*
 * Defers one of three actions to run later, chosen by the constructor used. Kind 0 shows the
 * GoogleApiAvailability error dialog for value with request code 100001. Kind 1 walks a copy of
 * the callback list, and the default kind passes value to a ResultCallback.
 */
package app.social;

import android.app.Activity;

import androidx.emoji2.text.f_2;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.measurement.K1_2;

import results.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DeferredCallback(Activity activity, int value) {
        kind = 0;
        target = activity;
        this.value = value;
    }

    public DeferredCallback(List list, int value, Throwable throwable) {
        kind = 1;
        K1_2.d(list, "initCallbacks cannot be null");
        // Copying the list means later changes to the caller's list do not affect which callbacks
        // run.
        target = new ArrayList(list);
        this.value = value;
    }

    public DeferredCallback(ResultCallback resultCallback, int value) {
        kind = 2;
        this.value = value;
        // A null callback throws here, before target is assigned.
        Objects.requireNonNull(resultCallback);
        target = resultCallback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = 0;
        switch (kind) {
            case 0:
                GoogleApiAvailability.getInstance().showErrorDialogFragment((Activity) this.target, this.value, 100001);
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int state = this.value;
                // Only state 1 calls a on each callback; any other value just calls getClass on
                // each element, which throws NullPointerException on a null entry.
                if (state != 1) {
                    while (index < size) {
                        f_2 initCallback = (f_2) arrayList.get(index);
                        initCallback.getClass();
                        index++;
                    }
                    return;
                }
                while (index < size) {
                    ((f_2) arrayList.get(index)).a();
                    index++;
                }
                return;
            default:
                ((ResultCallback) this.target).onResult(this.value);
                return;
        }
    }
}
