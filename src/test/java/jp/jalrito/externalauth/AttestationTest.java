/*
 * Checks the Play Integrity and SafetyNet helpers by the lines they send to the native game. Each
 * test starts AppActivity and resets the static values the helpers read:
 * IntegrityVerifier.certificate, the token IntegrityTokenTask returns, and k.jws. A test installs
 * packages with chosen versions and signatures, which lets it pass or fail each check on the way
 * to a token. request and the SafetyNet calls then report either the answer or a named failure.
 */
package jp.jalrito.externalauth;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.google.android.gms.internal.h.k;

import integrity.IntegrityManagerHolder;
import integrity.IntegrityTokenTask;
import integrityservice.IntegrityVerifier;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.NativeLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttestationTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        IntegrityVerifier.certificate = new byte[] {1, 2};
        IntegrityTokenTask.token = null;
        k.jws = null;
    }

    private static void install(String name, int version, int certificate) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = version;
        // The signature bytes are {1, certificate}, so passing 2 matches
        // IntegrityVerifier.certificate and any other value does not.
        info.signatures = new Signature[] {new Signature(new byte[] {1, (byte) certificate})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The game's last line once the helper answers a request for nonce. */
    private static String request(String nonce) throws InterruptedException {
        IntegrityManagerHolder.instance = null;
        int before = NativeLog.lines().size();
        new PlayIntegrityHelper().sendPlayIntegrityAPI(nonce);
        List<String> lines = NativeLog.lines();
        // The answer may arrive later, so this polls every 10 ms, up to 500 times, until a new
        // line appears, and then returns the newest line.
        for (int i = 0; i < 500 && lines.size() == before; i++) {
            Thread.sleep(10);
            lines = NativeLog.lines();
        }
        return lines.get(lines.size() - 1);
    }

    @Test
    public void integrityTokenReachesTheGame() throws Exception {
        install("com.android.vending", 82380000, 2);
        IntegrityTokenTask.token = "token";
        assertEquals("nativeOnReceivedPlayIntegrityResponse(token)", request("bm9uY2U"));
        IntegrityTokenTask.token = "";
        // An empty token is refused as failed client validation, with nothing after the colon.
        assertEquals("nativeOnFailedPlayIntegrityRequest(Failed client validation: )", request("bm9uY2U"));
    }

    @Test
    public void integrityFailuresNameTheirCode() throws Exception {
        // Traced: with no store installed the failure is PLAY_STORE_NOT_FOUND. Version 82379999,
        // or certificate byte 3, both give PLAY_STORE_VERSION_OUTDATED, so 82380000 with byte 2 is
        // the lowest store accepted.
        assertEquals("nativeOnFailedPlayIntegrityRequest(PLAY_STORE_NOT_FOUND)", request("bm9uY2U"));
        install("com.android.vending", 82379999, 2);
        assertEquals("nativeOnFailedPlayIntegrityRequest(PLAY_STORE_VERSION_OUTDATED)", request("bm9uY2U"));
        install("com.android.vending", 82380000, 3);
        assertEquals("nativeOnFailedPlayIntegrityRequest(PLAY_STORE_VERSION_OUTDATED)", request("bm9uY2U"));
        install("com.android.vending", 82380000, 2);
        // A nonce containing "=" fails the nonce check. The valid nonce with the token left null
        // gives GOOGLE_SERVER_UNAVAILABLE.
        assertEquals("nativeOnFailedPlayIntegrityRequest(NONCE_IS_NOT_BASE)", request("a=b"));
        assertEquals("nativeOnFailedPlayIntegrityRequest(GOOGLE_SERVER_UNAVAILABLE)", request("bm9uY2U"));
    }

    @Test
    public void availabilityFollowsPlayServices() {
        // Traced: without Play services both statuses are 1. Services version 12999999 gives Play
        // Integrity status 2 and no SafetyNet, and version 13000000 makes Play Integrity available
        // and SafetyNet status 0.
        assertEquals(1, PlayIntegrityHelper.getPlayIntegrityAvailabilityStatus());
        assertEquals(1, SafetyNetHelper.getSafetyNetAvailalityStatus());
        install("com.google.android.gms", 12999999, 0);
        assertEquals(2, PlayIntegrityHelper.getPlayIntegrityAvailabilityStatus());
        assertEquals(false, SafetyNetHelper.isAvailableAPI());
        install("com.google.android.gms", 13000000, 0);
        assertEquals(true, PlayIntegrityHelper.isAvailableAPI());
        assertEquals(0, SafetyNetHelper.getSafetyNetAvailalityStatus());
    }

    @Test
    public void attestationReachesTheGame() {
        String payload = Base64.encodeToString("{\"nonce\":\"n\"}".getBytes(), Base64.NO_WRAP);
        String error = Base64.encodeToString("{\"error\":\"e\"}".getBytes(), Base64.NO_WRAP);
        // With k.jws null, the first call reports NETWORK_ERROR. A three-part value whose payload
        // holds a nonce goes to the game whole. A payload holding an error, a value with only two
        // parts, and the final value each fail client validation and echo the value they were
        // given.
        new SafetyNetHelper().sendAttestationAPI("data");
        k.jws = "h." + payload + ".s";
        new SafetyNetHelper().sendAttestationAPI("data");
        k.jws = "h." + error + ".s";
        new SafetyNetHelper().sendAttestationAPI("data");
        k.jws = "h." + payload;
        new SafetyNetHelper().sendAttestationAPI("data");
        k.jws = "aGVhZGVy.Q.sig";
        new SafetyNetHelper().sendAttestationAPI("data");
        assertEquals("[nativeOnFailedAttestationRequest(NETWORK_ERROR: The SafetyNet server cannot be reached), "
                + "nativeOnReceivedAttestationResponse(h." + payload + ".s), "
                + "nativeOnFailedAttestationRequest(Failed client validation: h." + error + ".s), "
                + "nativeOnFailedAttestationRequest(Failed client validation: h." + payload + "), "
                + "nativeOnFailedAttestationRequest(Failed client validation: aGVhZGVy.Q.sig)]",
                NativeLog.lines().toString());
    }
}
