/*
 * Clears the stored sign-in preferences through the singleton helper, then checks the tracked
 * clients, and then notifies ApiManager of sign-out. The clients are checked while holding the
 * set's lock.
 */
package signin.internal;

import android.content.Context;

import apiclient.ApiManager;

import client.TrackedClient;

import java.util.Iterator;
import java.util.Set;

import logging.TagLogger;

public abstract class SignInUtils {
    public static final TagLogger logger = new TagLogger("GoogleSignInCommon", new String[0]);

    public static void clearSignInState(Context context) {
        DelegatingHelper.getInstance(context).clearPreferences();
        Set set = TrackedClient.instances;
        synchronized (set) {
            Iterator it = set.iterator();
            // Any tracked client makes this throw, so notifySignOut runs only when the set is
            // empty.
            if (it.hasNext()) {
                it.next();
                throw new UnsupportedOperationException();
            }
        }
        ApiManager.notifySignOut();
    }
}
