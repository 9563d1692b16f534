package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the cocos2d-x engine's helper: the running activity and its result listeners. */
public class Cocos2dxHelper {
    /**
     * Stays null unless set in-package; the engine's init(Activity) stores it.
     */
    static Activity sActivity;
    static final Set<OnActivityResultListener> sListeners = new LinkedHashSet<>();

    public interface OnActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void addOnActivityResultListener(OnActivityResultListener listener) {
        sListeners.add(listener);
    }
}
