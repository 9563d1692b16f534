/*
 * Routes the results of asynchronous requests back to the helper passed in as owner. A
 * PlayIntegrityHelper receives the integrity token; a CredentialManagerHelper receives credential
 * results and errors. The token is checked with the helper's validateJWT before the game sees it.
 * A rejected token is reported as a failure whose message carries the token text.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import credentialerrors.CredentialException;
import credentials.CredentialProvider;
import credentials.GetCredentialResponse;

import jp.jalrito.externalauth.PlayIntegrityHelper;
import jp.jalrito.ishinclient.CredentialManagerHelper;

/**
 * The project's task listeners, picked by kind: 1 takes Play Integrity's token for
 * PlayIntegrityHelper, 27 a Google sign-in's outcome for CredentialManagerHelper.
 */
public final class TaskListener implements OnSuccessListener<Object>, CredentialProvider.Callback {
    public final Object owner;
    public final int kind;

    public TaskListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 1: a token the helper accepts reaches the game; any other fails the request. */
    @Override
    public void onSuccess(Object result) {
        // The cast assumes the task yields a String; any other result type throws
        // ClassCastException here.
        String token = (String) result;
        // owner must be a PlayIntegrityHelper for this path. Both natives are static, so the
        // instance is used only for validation.
        if (((PlayIntegrityHelper) owner).validateJWT(token)) {
            PlayIntegrityHelper.nativeOnReceivedPlayIntegrityResponse(token);
        } else {
            PlayIntegrityHelper.nativeOnFailedPlayIntegrityRequest("Failed client validation: " + token);
        }
    }

    /** Kind 27: the credential goes to the helper. */
    @Override
    public void onResult(GetCredentialResponse response) {
        ((CredentialManagerHelper) owner).handleSignInSuccess(response);
    }

    /** Kind 27: so does the error. */
    @Override
    public void onError(CredentialException e) {
        ((CredentialManagerHelper) owner).handleSignInFailure(e);
    }
}
