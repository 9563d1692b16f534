/*
 * An interface through which a remote service reports sign-in and sign-out status results.
 */
package signin.internal;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onSignInComplete(Status status);

    void onSignOutComplete(Status status);
}
