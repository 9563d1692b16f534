/*
 * Requests a device attestation and reports the outcome to native code. sendAttestationAPI builds
 * a nonce from the post data, a timestamp and random bytes, and reads an optional API key from
 * manifest meta-data. It then sends the request and registers a success listener and a failure
 * listener on the returned task. The JWS goes to nativeOnReceivedAttestationResponse only if
 * validateJWS accepts it; rejected tokens and request failures go to
 * nativeOnFailedAttestationRequest.
 */
package jp.jalrito.externalauth;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.api.e;
import com.google.android.gms.common.c_2;
import com.google.android.gms.common.internal.q;
import com.google.android.gms.d.d;
import com.google.android.gms.d.h;
import com.google.android.gms.internal.h.k;
import com.google.android.gms.safetynet.a_2;
import com.google.android.gms.safetynet.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxHelper;

public class SafetyNetHelper {
	private static final String TAG = SafetyNetHelper.class.getSimpleName();
	private final Random mRandom = new SecureRandom();

	/**
	 * Puts 24 fresh random bytes before the data's bytes in the platform default charset, so "abc"
	 * gives a 27-byte nonce; returns null if a write throws IOException.
	 */
	private byte[] getRequestNonce(String data) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] nonce = new byte[24];
		mRandom.nextBytes(nonce);

		try {
			bytes.write(nonce);
			bytes.write(data.getBytes());
		} catch (IOException e) {
			return null;
		}

		return bytes.toByteArray();
	}

	public static int getSafetyNetAvailalityStatus() {
		Activity activity = Cocos2dxHelper.getActivity();
		int result = c_2.a().a(activity, 13000000);
		return result;
	}

	public static boolean isAvailableAPI() {
		int result = getSafetyNetAvailalityStatus();
		// Only a status of zero counts as available.
		return result == 0;
	}

	// Native Methods
	private static native void nativeOnReceivedAttestationResponse(String response);
	private static native void nativeOnFailedAttestationRequest(String reason);

	/**
	 * Accepts a token only when it has at least three dot-separated parts and its second part
	 * Base64-decodes to JSON with no top-level "error" field. Null or empty input, bad Base64 and
	 * unparsable JSON all return false. Since split drops trailing empty strings, "h.p." yields
	 * two parts and is rejected.
	 */
	private boolean validateJWS(String jwsResult) {
		if (jwsResult == null || jwsResult.isEmpty()) {
			return false;
		}

		final String[] jwtParts = jwsResult.split("\\.", 0);
		if (jwtParts.length < 3) {
			return false;
		}

		final String payload = jwtParts[1];

		ObjectMapper objectMapper = new ObjectMapper();
		boolean hasError;
		try {
			byte[] payloadBytes = Base64.decode(payload, Base64.DEFAULT);
			String payloadDetail = new String(payloadBytes);
			hasError = objectMapper.readTree(payloadDetail).has("error");
		} catch (Exception e) {
			return false;
		}

		if (hasError) {
			return false;
		}

		return true;
	}

	public void sendAttestationAPI(String postData) {
		final Activity activity = Cocos2dxHelper.getActivity();

		e mGoogleApiClient = a_2.a(activity);

		String apiKey = null;

		try {
			ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(
			                                      activity.getPackageName(), PackageManager.GET_META_DATA);

			// apiKey stays null when the package lookup fails or there is no meta-data, and the
			// request is still sent.
			apiKey = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("jp.jalrito.external-auth.safetynet.apikey");
		} catch (PackageManager.NameNotFoundException e) {
			apiKey = null;
		}

		// The timestamp varies the nonce source for repeated post data: "id=1" at 5000 ms gives
		// "id=1:5000".
		String nonceSource = postData + ":" + System.currentTimeMillis();
		final byte[] nonce = getRequestNonce(nonceSource);

		h result = q.a(
		                               k.a(mGoogleApiClient.g, nonce, apiKey),
		                               new b_2.a_2());

		result.a(activity, new com.google.android.gms.d.e() {
			@Override
			public final void a(Object response) {
				// The token is checked before native code sees it; a rejected token is passed on,
				// prefixed, as the failure reason.
				String resultJws = ((b_2.a_2) response).a.b();
				if (validateJWS(resultJws)) {
					nativeOnReceivedAttestationResponse(resultJws);
				} else {
					nativeOnFailedAttestationRequest("Failed client validation: " + resultJws);
				}
			}
		});

		result.a(activity, new d() {
			@Override
			public final void a(Exception e) {
				String errorMessage;
				// b_2 exceptions get a two-part reason joined by ": "; any other exception passes
				// its own message, which can be null.
				if (e instanceof com.google.android.gms.common.api.b_2) {
					com.google.android.gms.common.api.b_2 apiException = (com.google.android.gms.common.api.b_2) e;
					errorMessage = com.google.android.gms.common.api.d.a(apiException.a()) + ": " + apiException.b();
				} else {
					errorMessage = e.getMessage();
				}

				nativeOnFailedAttestationRequest(errorMessage);
			}
		});
	}
}
