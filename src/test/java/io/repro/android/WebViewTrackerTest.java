package io.repro.android;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackerTest {
    private final WebView view = new WebView(RuntimeEnvironment.getApplication());
    /**
     * No wrapped client is given, so this tracker answers false for URLs it does not handle, as
     * the last test checks.
     */
    private final WebViewTracker tracker = new WebViewTracker(null);

    @Before
    public void clearSdk() {
        OptInStatus.setOptedIn(true);
        Tracker.getEvents().clear();
        Repro.getCustomUserProfile().clear();
        Repro.getStandardUserProfile().clear();
    }

    /** Loads repro://{@code methodAndPath}?data={@code json} into the tracker; it must consume it. */
    private void load(String methodAndPath, String json) {
        // Uri.encode keeps the braces, quotes and colons of the JSON from breaking the query. The
        // tests write the JSON with single quotes and expect it to be read as written.
        assertTrue(tracker.shouldOverrideUrlLoading(view, "repro://" + methodAndPath + "?data=" + Uri.encode(json)));
    }

    private String profile() {
        // Joins the standard profile, a space and the custom profile, for example "{Gender=FEMALE}
        // {level=5}".
        return Repro.getStandardUserProfile() + " " + Repro.getCustomUserProfile();
    }

    @Test
    public void tracksAnEventWithItsProperties() {
        load("track", "{'name':'Gacha','properties':{'count':10}}");
        assertEquals("[Gacha {\"count\":10}]", Tracker.getEvents().toString());
    }

    @Test
    public void tracksEachStandardEventThroughItsConverter() {
        load("trackViewContent", "{'contentId':'c1','properties':{'value':1,'currency':'JPY','other':2}}");
        load("trackSearch", "{'properties':{'searchString':'sword'}}");
        load("trackAddToCart", "{'contentId':'c2','properties':{'contentName':'Sword'}}");
        load("trackAddToWishlist", "{'properties':{'contentId':'c3'}}");
        load("trackInitiateCheckout", "{'properties':{'numItems':2}}");
        load("trackAddPaymentInfo", "{'properties':{'contentCategory':'gem'}}");
        load("trackPurchase", "{'contentId':'c4','properties':{'value':120,'currency':'JPY','extras':{'a':1}}}");
        load("trackShare", "{'properties':{'serviceName':'line'}}");
        load("trackLead", "{'properties':{}}");
        load("trackCompleteRegistration", "{'properties':{'status':'done'}}");
        // Each standard event keeps only the properties its converter knows: ViewContent drops
        // "other", and a top-level contentId is placed ahead of value and currency.
        assertEquals("[ViewContent {\"contentId\":\"c1\",\"value\":1,\"currency\":\"JPY\"},"
                + " Search {\"searchString\":\"sword\"}, AddToCart {\"contentId\":\"c2\",\"contentName\":\"Sword\"},"
                + " AddToWishlist {\"contentId\":\"c3\"}, InitiateCheckout {\"numItems\":2},"
                + " AddPaymentInfo {\"contentCategory\":\"gem\"},"
                + " Purchase {\"contentId\":\"c4\",\"value\":120,\"currency\":\"JPY\",\"extras\":{\"a\":1}},"
                + " Share {\"serviceName\":\"line\"}, Lead {}, CompleteRegistration {\"status\":\"done\"}]",
                Tracker.getEvents().toString());
    }

    @Test
    public void aStandardEventMissingARequiredValueOrOfAWrongShapeTracksNothing() {
        // Five ways to be invalid: no contentId, no properties object, a purchase without
        // currency, Search without searchString, and properties given as an array. None of them
        // may add an event.
        load("trackViewContent", "{'properties':{}}");
        load("trackAddToCart", "{'contentId':'c2'}");
        load("trackPurchase", "{'contentId':'c4','properties':{'value':120}}");
        load("trackSearch", "{'properties':{'value':'cheap'}}");
        load("trackLead", "{'properties':[]}");
        assertEquals(0, Tracker.getEvents().size());
    }

    @Test
    public void setsTheUserProfile() {
        load("setUserProfile/custom/int", "{'key':'level','value':5}");
        load("setUserProfile/custom/string", "{'key':'name','value':'Ryoma'}");
        load("setUserProfile/custom/string/onlyIfAbsent", "{'key':'name','value':'Saigo'}");
        load("setUserProfile/custom/double/increment", "{'key':'rate','amount':1.5}");
        load("setUserProfile/custom/double/increment", "{'key':'rate','amount':1}");
        load("setUserProfile/standard/Prefecture", "{'value':13}");
        load("setUserProfile/standard/Age", "{'value':30}");
        load("setUserProfile/standard/Age/decrement", "{'amount':2}");
        // Traced: Age is set to 30 and then decremented by 2, giving 28. The rate starts absent
        // and gains 1.5 and then 1, giving 2.5. The onlyIfAbsent call leaves name as it was, and
        // Prefecture 13 is shown as TOKYO.
        String set = "{Prefecture=TOKYO, Age=28} {level=5, name=Ryoma, rate=2.5}";
        assertEquals(set, profile());

        // Each call below is invalid in one way: the type long, the profile kind player, no type,
        // a string for an int, Prefecture 48, value in place of amount, and an amount that is not
        // a number. The profile must stay exactly as it was.
        load("setUserProfile/custom/long", "{'key':'level','value':6}");
        load("setUserProfile/player/int", "{'key':'level','value':6}");
        load("setUserProfile/custom", "{'key':'level','value':6}");
        load("setUserProfile/custom/int", "{'key':'level','value':'six'}");
        load("setUserProfile/standard/Prefecture", "{'value':48}");
        load("setUserProfile/standard/Age/decrement", "{'value':2}");
        load("setUserProfile/custom/double/increment", "{'key':'rate','amount':'x'}");
        assertEquals(set, profile());
    }

    @Test
    public void deletesTheUserProfile() {
        load("setUserProfile/custom/int", "{'key':'level','value':5}");
        load("setUserProfile/standard/Gender", "{'value':2}");
        // A Gender value of 2 is expected to be shown as FEMALE.
        assertEquals("{Gender=FEMALE} {level=5}", profile());
        load("deleteUserProfile/custom", "{'key':'level'}");
        // A standard delete takes its field from the path, so empty data is enough.
        load("deleteUserProfile/standard/Gender", "{}");
        assertEquals("{} {}", profile());
    }

    @Test
    public void anOptedOutUserChangesNothing() {
        // While the user is opted out, track calls, standard events and profile writes are all
        // ignored, yet load still sees each URL consumed.
        OptInStatus.setOptedIn(false);
        load("track", "{'name':'Gacha'}");
        load("trackLead", "{'properties':{}}");
        load("setUserProfile/custom/int", "{'key':'level','value':5}");
        assertEquals(0, Tracker.getEvents().size());
        assertEquals("{} {}", profile());
    }

    @Test
    public void malformedDataIsReportedNotThrown() {
        load("track", "{'name':");
        // The truncated JSON produces a single ERROR log under the Repro tag instead of an
        // exception, and the URL still counts as consumed.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Repro").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("Failed to call SDK method via WebView", item.msg);
    }

    @Test
    public void otherUrlsGoToTheWrappedClientOrTheDefault() {
        // A one-element array lets the anonymous client record the URL it receives.
        String[] seen = new String[1];
        WebViewTracker wrapping = new WebViewTracker(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                seen[0] = url;
                return true;
            }
        });
        // The wrapped client's answer of true is passed back unchanged. The tracker without a
        // wrapped client answers false, which leaves the load to the WebView.
        assertTrue(wrapping.shouldOverrideUrlLoading(view, "https://example.com/"));
        assertEquals("https://example.com/", seen[0]);
        assertFalse(tracker.shouldOverrideUrlLoading(view, "https://example.com/"));
    }
}
