/*
 * Requests a Play Integrity token for a nonce and declares the native entry points that receive a
 * token or an error message. sendPlayIntegrityAPI builds one shared IntegrityManagerFactory under
 * a lock and then runs its checks in order: the integrity service must be bound, the Play Store
 * must be installed, enabled, correctly signed and at least version code 82380000, and the nonce
 * must decode as URL-safe Base64. Failing a check gives a task built by K1_2.h from an
 * IntegrityApiException carrying the matching code. Passing every check posts the request to the
 * service's handler. Success and failure listeners are then attached to whichever task resulted,
 * scoped to the current Cocos2d-x activity.
 */
package jp.jalrito.externalauth;

import shared.ClickListener;

import tasks.IntegrityTask;

import integrity.IntegrityApiException;
import integrity.IntegrityManager;
import integrity.IntegrityManagerFactory;
import integrity.IntegrityClient;
import integrity.IntegrityTokenRequest;
import integrity.IntegrityManagerHolder;
import integrity.IntegrityTokenTask;

import integrityservice.IntegrityService;
import integrityservice.IntegrityCallback;
import integrityservice.IntegrityRequestRunnable;
import integrityservice.IntegrityVerifier;

import listeners.TaskListener;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.cocos2dx.lib.Cocos2dxHelper;

public class PlayIntegrityHelper {
    private static final String TAG = "PlayIntegrityHelper";

    public static native void nativeOnReceivedPlayIntegrityResponse(String token);

    public static native void nativeOnFailedPlayIntegrityRequest(String errorMessage);

    /**
     * Asks GoogleApiAvailability about Google Play services for the current activity;
     * isAvailableAPI treats only 0 as available.
     */
    public static int getPlayIntegrityAvailabilityStatus() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        Activity activity = Cocos2dxHelper.getActivity();
        return googleApiAvailability.isGooglePlayServicesAvailable(activity);
    }

    public static boolean isAvailableAPI() {
        return getPlayIntegrityAvailabilityStatus() == 0;
    }

    /**
     * Accepts any non-null, non-empty string; the token's content and format are not inspected.
     */
    public final boolean validateJWT(String jwt) {
        if ((jwt == null) || jwt.isEmpty()) {
            return false;
        }
        return true;
    }
    public void sendPlayIntegrityAPI(String hashedClientID) {
        final Activity activity = Cocos2dxHelper.getActivity();
        Context context = activity.getApplicationContext();

        IntegrityManagerFactory factory;
        // The holder's single factory is created once under the class lock, so concurrent calls
        // share it; the given context is used only when getApplicationContext returns null.
        synchronized (IntegrityManagerHolder.class) {
            if (IntegrityManagerHolder.instance == null) {
                Context appContext = context.getApplicationContext();
                IntegrityManagerHolder.instance = new IntegrityManagerFactory(appContext != null ? appContext : context);
            }
            factory = IntegrityManagerHolder.instance;
        }
        IntegrityManager integrityManager = (IntegrityManager) factory.managerProvider.get();

        // A null nonce throws at once instead of reaching the failure listener.
        if (hashedClientID == null) {
            throw new NullPointerException("Null nonce");
        }
        IntegrityTokenRequest request = new IntegrityTokenRequest(hashedClientID);

        IntegrityClient client = integrityManager.client;
        IntegrityService service = client.service;
        IntegrityTask integrityTokenResponse;
        // With no bound service, the Play Store checks below are skipped entirely.
        if (service == null) {
            // PLAY_STORE_NOT_FOUND
            integrityTokenResponse = K1_2.h(new IntegrityApiException(-2, null));
        } else {
            IntegrityCallback verifierCallback = IntegrityVerifier.callback;
            int playStoreVersion = 0;
            // playStoreVersion stays 0 when the package is missing, disabled, has no
            // ApplicationInfo or fails the signature check, so the version check below rejects it.
            try {
                // 64: request the package signatures
                PackageInfo packageInfo = client.context.getPackageManager().getPackageInfo("com.android.vending", 64);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null && applicationInfo.enabled && IntegrityVerifier.hasValidSignature(packageInfo.signatures)) {
                    playStoreVersion = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            // For example, version code 82379999 is rejected with -14, while 82380000 goes on to
            // the nonce check.
            if (playStoreVersion < 82380000) {
                // PLAY_STORE_VERSION_OUTDATED
                integrityTokenResponse = K1_2.h(new IntegrityApiException(-14, null));
            } else {
                byte[] nonceBytes = null;
                IntegrityApiException nonceError = null;
                try {
                    // 10: URL-safe alphabet without line wrapping
                    nonceBytes = Base64.decode(request.nonce, 10);
                } catch (IllegalArgumentException e) {
                    // NONCE_IS_NOT_BASE
                    nonceError = new IntegrityApiException(-13, e);
                }
                if (nonceError != null) {
                    integrityTokenResponse = K1_2.h(nonceError);
                } else {
                    // The request is logged and posted to the service handler only when every
                    // check has passed; the method returns before any token arrives, so the
                    // outcome is seen only through the listeners below.
                    client.logger.log("requestIntegrityToken(%s)", new Object[]{request});
                    TaskCompletionSource source = new TaskCompletionSource();
                    IntegrityTokenTask tokenTask = new IntegrityTokenTask(client, source, nonceBytes, source, request);
                    service.getHandler().post(new IntegrityRequestRunnable(service, source, source, tokenTask));
                    integrityTokenResponse = source.a;
                }
            }
        }

        // Activity-scoped listeners are removed by the Tasks library when the activity stops; both
        // are attached whether the task has already failed or is still pending.
        integrityTokenResponse.addOnSuccessListener(
                activity,
                new TaskListener(this, 1)
        );
        integrityTokenResponse.addOnFailureListener(
                activity,
                new ClickListener(14)
        );
    }
}
