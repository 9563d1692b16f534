/*
 * Signs the user in with a Google ID token through the AndroidX Credential Manager, clears the
 * stored credential state on sign-out, and reports sign-in results to native code. The constructor
 * builds a CredentialManagerImpl from the activity's application context and leaves the field null
 * if that throws; signIn and signOut both stop early in that case. signIn reads the server client
 * id from the manifest meta-data, pairs it with a hashed random nonce, and asks the matching
 * provider for a credential on a new single-thread executor, handing the result to a TaskListener.
 * handleSignInSuccess and every handleSignInFailure overload end by calling nativeOnSignInFinished
 * with either the ID token or null.
 */
package jp.jalrito.ishinclient;

import shared.CredentialManagerImpl;

import credentials.ClearCredentialRequest;
import credentials.Credential;
import credentials.CredentialManager;
import credentials.CredentialProvider;
import credentials.CustomCredential;
import credentials.GetCredentialRequest;
import credentials.GetCredentialResponse;

import credentialerrors.ClearProviderConfigurationException;
import credentialerrors.NoCredentialException;
import credentialerrors.CredentialException;
import credentialerrors.GetCredentialCustomException;
import credentialerrors.ProviderConfigurationException;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.CredentialCallback;
import collections.CollectionsKt;
import googleid.GoogleIdTokenCredential;
import googleid.GoogleSignInOption;
import listeners.TaskListener;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CredentialManagerHelper {
    private static final String TAG = "SignInActivity";
    /**
     * This is null when construction failed; signIn and signOut check it before doing anything
     * else.
     */
    CredentialManager _credentialManager;

    public CredentialManagerHelper() {
        try {
            this._credentialManager = new CredentialManagerImpl(Cocos2dxHelper.getActivity().getApplicationContext(), false);
        } catch (Exception e) {
            // The message is read and then discarded, so a failed construction leaves only the
            // null field behind.
            e.getMessage();
            this._credentialManager = null;
        }
    }

    public void signIn() throws PackageManager.NameNotFoundException {

        if (this._credentialManager == null) {
            // Native code receives a null token; the message text is not passed on.
            handleSignInFailure("Instance of Credential Manager didn't exist.");
            return;
        }

        final Activity activity = Cocos2dxHelper.getActivity();

        // The server client id comes from the application meta-data key
        // jp.jalrito.googlesignin.client_id in the manifest.
        String serverClientId = "";
        try {
            // A missing meta-data bundle or a missing package both end sign-in with a null token;
            // if the bundle lacks the key, getString returns null and that null becomes the client
            // id.
            ApplicationInfo app = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            if (bundle == null) {
                handleSignInFailure("jp.jalrito.googlesignin.client_id is not found");
                return;
            }
            serverClientId = bundle.getString("jp.jalrito.googlesignin.client_id");
        } catch (PackageManager.NameNotFoundException ex) {
            handleSignInFailure("jp.jalrito.googlesignin.client_id is not found");
            return;
        }

        // Every sign-in gets a fresh nonce, so each request carries a different value.
        String hashedNonce = generateNonce();
        GoogleSignInOption googleSignInOption = new GoogleSignInOption(serverClientId, hashedNonce);
        ArrayList<GoogleSignInOption> options = new ArrayList<GoogleSignInOption>();
        options.add(googleSignInOption);
        GetCredentialRequest getCredRequest = new GetCredentialRequest(CollectionsKt.toList(options));

        // A new single-thread executor is created on each call for the provider's callback work.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        TaskListener listener = new TaskListener(this, 27);
        // The provider is chosen for this request's option type; when none is found, the listener
        // gets a ProviderConfigurationException directly.
        CredentialProvider provider = CredentialManagerImpl.getProviderForRequest(new CredentialManagerImpl(activity, false), getCredRequest);
        if (provider == null) {
            listener.onError(new ProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", 2));
            return;
        }
        provider.onGetCredential(activity, getCredRequest, null, executor, listener);
    }

    /**
     * Clears the provider's stored credential state and sends the outcome to a CredentialCallback;
     * a missing manager is reported through the sign-in failure path, which gives native code a
     * null token.
     */
    public void signOut() throws PackageManager.NameNotFoundException {

        if (this._credentialManager == null) {
            handleSignInFailure("Instance of Credential Manager didn't exist");
            return;
        }


        ClearCredentialRequest clearRequest = new ClearCredentialRequest();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        CredentialCallback callback = new CredentialCallback(4);

        // The cast holds because the constructor only ever stores a CredentialManagerImpl or null,
        // and null has already returned above; the provider is found by the clear-credential-state
        // type string.
        CredentialProvider provider = CredentialManagerImpl.getProviderForType(
                new CredentialManagerImpl(((CredentialManagerImpl) this._credentialManager).context, false),
                "androidx.credentials.TYPE_CLEAR_CREDENTIAL_STATE");
        if (provider == null) {
            callback.onClearError(new ClearProviderConfigurationException("androidx.credentials.TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                    "clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
            return;
        }
        provider.onClearCredential(clearRequest, null, executor, callback);
    }

    private native static void nativeOnSignInFinished(String token);
    public native static void nativeOnSignOutFinished();

    /**
     * Hashes a random UUID string with SHA-256 and hex-encodes the digest: the 32 digest bytes
     * become 64 lowercase characters, each byte written as two digits, so 0x0f becomes "0f".
     */
    private String generateNonce() {
        String rawNonce = UUID.randomUUID().toString();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashedNonce = digest.digest(rawNonce.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : hashedNonce) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // without SHA-256 the unhashed value is used
            return rawNonce;
        } catch (Exception ex) {
            // Any other failure returns null, and that null reaches GoogleSignInOption as the
            // nonce.
            return null;
        }
    }

    /**
     * Every branch only reads the message, so every CredentialException, whatever its subtype,
     * ends with a null token for native code.
     */
    public void handleSignInFailure(CredentialException e) {
        if (e instanceof NoCredentialException) {
            e.getMessage();
        } else if (e instanceof GetCredentialCustomException) {
            e.getMessage();
        } else {
            e.getMessage();
        }

        nativeOnSignInFinished(null);
    }

    private void handleSignInFailure(String errorMessage) {
        nativeOnSignInFinished(null);
    }

    private void handleSignInFailure() {
        nativeOnSignInFinished(null);
    }

    /**
     * Only a CustomCredential of the Google ID token type yields a token; any other credential
     * class, another custom type, or data that createFrom cannot parse all give native code null.
     */
    public final void handleSignInSuccess(GetCredentialResponse result) {
        final Credential credential = result.credential;
        if (!(credential instanceof CustomCredential)) {
            handleSignInFailure("Received non-custom credential");
            return;
        } else {
            final CustomCredential customCredential = (CustomCredential) credential;
            if (!"com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(customCredential.type)) {
                handleSignInFailure();
            } else {
                // If the bundle cannot be parsed, sign-in is reported as failed.
                try {
                    GoogleIdTokenCredential idTokenCredential = GoogleIdTokenCredential.createFrom(customCredential.data);
                    // The raw ID token string goes to native code unverified.
                    nativeOnSignInFinished(idTokenCredential.idToken);
                } catch (Exception ex) {
                    handleSignInFailure();
                }
            }
        }
    }
}
