/*
 * Forwards the credential provider's clear outcome to the game. Success and failure both end in
 * the same sign-out native, so the game always hears that sign-out finished whatever happened to
 * the stored credential.
 */
package callbacks;

import credentialerrors.CredentialException;
import credentials.CredentialProvider;

import jp.jalrito.ishinclient.CredentialManagerHelper;

/** The project's credential callbacks, picked by kind: 4 answers CredentialManagerHelper's sign-out. */
public final class CredentialCallback implements CredentialProvider.ClearCallback {
    /**
     * Neither callback below branches on kind; both behave the same for any value stored here.
     */
    public final int kind;

    public CredentialCallback(int kind) {
        this.kind = kind;
    }

    /** Kind 4: the credential state is cleared; the game is told it is signed out. */
    @Override
    public void onClearResult() {
        CredentialManagerHelper.nativeOnSignOutFinished();
    }

    /** Kind 4: the game has no sign-out failure callback, so a failed clear ends its sign-out too. */
    @Override
    public void onClearError(CredentialException e) {
        CredentialManagerHelper.nativeOnSignOutFinished();
    }
}
