package credentials;

import android.content.Context;
import android.os.CancellationSignal;

import credentialerrors.CredentialException;
import credentialerrors.NoCredentialException;

import java.util.concurrent.Executor;

/**
 * Stand-in for the platform's credential provider (Android 14 and later). This device has no
 * Google account: a sign-in fails with NoCredentialException unless a test's own call sets the
 * credential to answer with. Clearing the state succeeds at once. Both answer on the executor.
 */
public final class CredentialProvider {
    /** The credential a sign-in answers with; null: no account. */
    public Credential credential;

    /** Receives a sign-in's outcome. */
    public interface Callback {
        void onResult(GetCredentialResponse response);

        void onError(CredentialException e);
    }

    /** Receives the outcome of clearing the credential state. */
    public interface ClearCallback {
        void onClearResult();

        void onClearError(CredentialException e);
    }

    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, Callback callback) {
        // The request's options are ignored here, so any credential set answers every request;
        // Credential Manager answers only with a credential matching one of the request's options.
        Credential answer = credential;
        executor.execute(() -> {
            if (answer == null) {
                callback.onError(new NoCredentialException("No credentials available"));
            } else {
                callback.onResult(new GetCredentialResponse(answer));
            }
        });
    }

    public void onClearCredential(ClearCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, ClearCallback callback) {
        executor.execute(callback::onClearResult);
    }
}
