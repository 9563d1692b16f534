/*
 * Checks that CredentialManagerHelper reports sign-in and sign-out to the native game. Each test
 * starts AppActivity and installs a new CredentialProvider in CredentialManagerImpl, then sets the
 * credential that provider returns. The helper must pass on the ID token only from a credential of
 * the GOOGLE_ID type that carries one, and report null in every other case.
 */
package jp.jalrito.ishinclient;

import android.content.Context;
import android.os.Bundle;

import credentials.CredentialProvider;
import credentials.CustomCredential;

import googleid.GoogleIdTokenCredential;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.CredentialManagerImpl;

import testing.NativeLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CredentialManagerHelperTest {
    /**
     * A credential must have this exact type for its token to be reported.
     */
    private static final String GOOGLE_ID = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";

    private CredentialManagerHelper helper;

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        CredentialManagerImpl.provider = new CredentialProvider();
        helper = new CredentialManagerHelper();
    }

    /** The game's last line once it has count lines: the provider answers on its own thread. */
    private static String line(int count) throws InterruptedException {
        List<String> lines = NativeLog.lines();
        // Polls every 10 ms, up to 500 times. If the count never arrives, get throws instead of
        // failing an assertion.
        for (int i = 0; i < 500 && lines.size() < count; i++) {
            Thread.sleep(10);
            lines = NativeLog.lines();
        }
        return lines.get(count - 1);
    }

    private static CustomCredential credential(String type) {
        Bundle data = new Bundle();
        // The data holds the text "token" under the ID_TOKEN key, which is what a successful
        // sign-in must report.
        data.putString(GoogleIdTokenCredential.ID_TOKEN, "token");
        return new CustomCredential(type, data);
    }

    @Test
    public void signInAndOutReachTheGame() throws Exception {
        CredentialManagerImpl.provider.credential = credential(GOOGLE_ID);
        helper.signIn();
        assertEquals("nativeOnSignInFinished(token)", line(1));
        helper.signOut();
        assertEquals("nativeOnSignOutFinished()", line(2));
    }

    @Test
    public void failedSignInsReportNoToken() throws Exception {
        // A null token is reported for no credential, a credential of another type, the right type
        // without a token, no provider at all, and cleared app metadata. Sign-out still reports
        // between these failures.
        helper.signIn();
        assertEquals("nativeOnSignInFinished(null)", line(1));
        CredentialManagerImpl.provider.credential = credential("other");
        helper.signIn();
        assertEquals("nativeOnSignInFinished(null)", line(2));
        CredentialManagerImpl.provider.credential = new CustomCredential(GOOGLE_ID, new Bundle());
        helper.signIn();
        assertEquals("nativeOnSignInFinished(null)", line(3));
        CredentialManagerImpl.provider = null;
        helper.signIn();
        assertEquals("nativeOnSignInFinished(null)", line(4));
        helper.signOut();
        assertEquals("nativeOnSignOutFinished()", line(5));
        Context context = RuntimeEnvironment.getApplication();
        // With the app's manifest metadata removed, sign-in must still report, and the token is
        // null.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = null;
        helper.signIn();
        assertEquals("nativeOnSignInFinished(null)", line(6));
    }
}
