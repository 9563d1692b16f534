package io.repro.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.repro.android.tracking.WebViewStandardEventPropertiesConverter;
import io.repro.android.user.UserProfileGender;
import io.repro.android.user.UserProfilePrefecture;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * This implements setWebViewClient trap trick
 */
final class WebViewTracker extends WebViewClient {
    /**
     * WebViewに対してJavaScriptからSDKのメソッドを呼び出すためのURLスキーム
     */
    private static String REPRO_SCHEME = "repro";

    /**
     * The client that was wrapped at construction. It may be null; every forwarding override
     * checks for that and falls back to the superclass behaviour, so a WebView with no prior
     * client still gets default handling.
     */
    private final WebViewClient mClient;

    /**
     * Keeps the given client, which may be null, so that every callback other than a repro URL
     * reaches it unchanged.
     */
    public WebViewTracker(WebViewClient client) {
        mClient = client;
    }

    public static void actualParseAndEvaluateReproWebViewUrl(Uri uri) {
        // `repro://<methodName>?data=<エンコード済みJSONオブジェクト文字列>`の形式で呼び出される
        // 1. 呼び出すSDKメソッド名: host部分
        // 2. 引数: queryのdata部分
        String methodName = uri.getHost();
        // Uri.getQueryParameter returns the percent-decoded value, so the page must URL-encode the
        // JSON text before placing it in the query.
        String arg = uri.getQueryParameter("data");
        // Only setUserProfile and deleteUserProfile read these segments; the track methods ignore
        // the path.
        List<String> pathSegments = uri.getPathSegments();
        callSDKMethod(methodName, arg, pathSegments);
    }

    /**
     * Maps the URL host to one handler, building a fresh JSONObject from the data string for each
     * case.
     */
    private static void callSDKMethod(String methodName, String arg, List<String> pathSegments) {
        // The catch below takes every failure in one place: bad JSON text, a JSONException
        // rethrown by a handler, or a null host (switching on a null String throws
        // NullPointerException). Each one goes to Assert.assertFailed, so none of them escapes
        // into the WebView callback.
        try {
            // A host that matches no case does nothing and logs nothing.
            switch (methodName) {
                case "track":
                    track(new JSONObject(arg));
                    break;

                // 以下はトラッキング用の標準イベント用のメソッド
                case "trackViewContent":
                    trackViewContent(new JSONObject(arg));
                    break;
                case "trackSearch":
                    trackSearch(new JSONObject(arg));
                    break;
                case "trackAddToCart":
                    trackAddToCart(new JSONObject(arg));
                    break;
                case "trackAddToWishlist":
                    trackAddToWishlist(new JSONObject(arg));
                    break;
                case "trackInitiateCheckout":
                    trackInitiateCheckout(new JSONObject(arg));
                    break;
                case "trackAddPaymentInfo":
                    trackAddPaymentInfo(new JSONObject(arg));
                    break;
                case "trackPurchase":
                    trackPurchase(new JSONObject(arg));
                    break;
                case "trackShare":
                    trackShare(new JSONObject(arg));
                    break;
                case "trackLead":
                    trackLead(new JSONObject(arg));
                    break;
                case "trackCompleteRegistration":
                    trackCompleteRegistration(new JSONObject(arg));
                    break;

                // 以下はユーザープロパティを設定する系のメソッド
                case "setUserProfile":
                    // The profile calls also receive the path segments, because the profile kind
                    // and the operation are encoded in the path, not in the JSON.
                    setUserProfile(pathSegments, new JSONObject(arg));
                    break;
                case "deleteUserProfile":
                    deleteUserProfile(pathSegments, new JSONObject(arg));
                    break;
            }
        } catch (Exception e) {
            Assert.assertFailed("Failed to call SDK method via WebView", e);
        }
    }

    /**
     * Deletes one profile entry, chosen by the path. "/custom" takes the key from the JSON, while
     * "/standard/<type>" needs no JSON fields at all.
     */
    private static void deleteUserProfile(List<String> pathSegments, JSONObject arg) {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling deleteUserProfile method via WebView: end user opted out.");
            return;
        }

        if (pathSegments.size() == 1 && ("custom".equals(pathSegments.get(0)))) {
            // パスが /custom の場合
            String key = arg.optString("key", null);
            // A JSON object without a "key" entry yields the null fallback, and the call is
            // skipped with a warning.
            if (key == null) {
                Log.w("deleteUserProfile/custom: the key was given null");
                return;
            }
            Repro.deleteUserProfile(key);
        } else if (pathSegments.size() == 2 && "standard".equals(pathSegments.get(0))) {
            // パスが /standard/:profileType の場合
            String profileType = pathSegments.get(1);
            // Matching is case-sensitive and exact, so "gender" in lowercase reaches the default
            // branch and is only logged.
            switch (profileType) {
                case "Prefecture":
                    Repro.deleteUserResidencePrefecture();
                    break;
                case "Gender":
                    Repro.deleteUserGender();
                    break;
                case "DateOfBirth":
                    Repro.deleteUserDateOfBirth();
                    break;
                case "EmailAddress":
                    Repro.deleteUserEmailAddress();
                    break;
                case "Age":
                    Repro.deleteUserAge();
                    break;
                default:
                    Log.w("deleteUserProfile/standard: invalid profile type " + profileType);
            }
        } else {
            Log.w("deleteUserProfile: invalid path segments");
        }
    }

    public static boolean isReproJavaScriptWebViewTrackingUrl(Uri uri) {
        return REPRO_SCHEME.equals(uri.getScheme());
    }

    /**
     * Handles "/custom/<type>" with no operation. It reads "key" and "value" from the JSON,
     * converts the value according to type, and makes a plain set call.
     */
    private static void setCustomUserProfile(String type, JSONObject arg) {
        String key = arg.optString("key", null);
        // This string is used only inside warning messages. The typed readers below take the value
        // from the JSON again on their own.
        String value = arg.optString("value", ""); // valueが含まれていないJSONのときの処理を簡単にするためこうしている
        if (key == null) {
            Log.w("setCustomUserProfile/" + type + ": the key was given null");
            return;
        }
        // The type segment picks the JSON reader and the Repro setter. An unknown type only logs a
        // warning.
        switch (type) {
            case "int":
                // Integer.MIN_VALUE marks a value that is missing or cannot be converted to a
                // number, so an actual value of Integer.MIN_VALUE is refused as well.
                int intValue = arg.optInt("value", Integer.MIN_VALUE);
                if (intValue == Integer.MIN_VALUE) {
                    Log.w("setCustomUserProfile/int: invalid value " + value);
                    return;
                }
                Repro.setIntUserProfile(key, intValue);
                break;
            case "double":
                // Double.MIN_VALUE, the smallest positive double and not a negative number, is the
                // marker for a missing or non-numeric value. Only a value exactly equal to it is
                // refused.
                double doubleValue = arg.optDouble("value", Double.MIN_VALUE);
                if (doubleValue == Double.MIN_VALUE) {
                    Log.w("setCustomUserProfile/double: invalid value " + value);
                    return;
                }
                Repro.setDoubleUserProfile(key, doubleValue);
                break;
            case "date":
                // The value is read as milliseconds since the epoch and wrapped in a Date.
                // Long.MIN_VALUE marks a missing or non-numeric value.
                long dateValue = arg.optLong("value", Long.MIN_VALUE);
                if (dateValue == Long.MIN_VALUE) {
                    Log.w("setCustomUserProfile/date: invalid value " + value);
                    return;
                }
                Repro.setDateUserProfile(key, new Date(dateValue));
                break;
            case "string":
                // Unlike the numeric cases, a missing string value is detected through the null
                // fallback.
                String stringValue = arg.optString("value", null);
                if (stringValue == null) {
                    Log.w("setCustomUserProfile/string: key or value was given null");
                    return;
                }
                Repro.setStringUserProfile(key, stringValue);
                break;
            default:
                Log.w("setCustomUserProfile: invalid type specified " + type);
                return;
        }
    }

    /**
     * Handles "/custom/<type>/<operation>". "onlyIfAbsent" reads "value" and supports int, double,
     * date and string. "increment" and "decrement" read "amount" and support only int and double.
     */
    private static void setCustomUserProfileWithOperation(String type, String operation, JSONObject arg) {
        String key = arg.optString("key", null);
        if (key == null) {
            Log.w("setCustomUserProfileWithOperation/" + type + ": the key was given null");
            return;
        }
        // The key is checked once, before the operation is chosen, so every operation branch can
        // rely on a non-null key.
        if ("onlyIfAbsent".equals(operation)) {
            switch (type) {
                case "int":
                    // The same Integer.MIN_VALUE marker as in setCustomUserProfile decides whether
                    // the value counts as absent.
                    int intValue = arg.optInt("value", Integer.MIN_VALUE);
                    if (intValue == Integer.MIN_VALUE) {
                        Log.w("onlySetIfAbsentCustomUserProfile/int: invalid value");
                        return;
                    }
                    Repro.onlySetIfAbsentIntUserProfile(key, intValue);
                    break;
                case "double":
                    double doubleValue = arg.optDouble("value", Double.MIN_VALUE);
                    if (doubleValue == Double.MIN_VALUE) {
                        Log.w("onlySetIfAbsentCustomUserProfile/double: invalid value");
                        return;
                    }
                    Repro.onlySetIfAbsentDoubleUserProfile(key, doubleValue);
                    break;
                case "date":
                    long dateValue = arg.optLong("value", Long.MIN_VALUE);
                    if (dateValue == Long.MIN_VALUE) {
                        Log.w("onlySetIfAbsentCustomUserProfile/date: invalid value");
                        return;
                    }
                    Repro.onlySetIfAbsentDateUserProfile(key, new Date(dateValue));
                    break;
                case "string":
                    String stringValue = arg.optString("value", null);
                    if (stringValue == null) {
                        Log.w("onlySetIfAbsentCustomUserProfile/string: key or value was given null");
                        return;
                    }
                    Repro.onlySetIfAbsentStringUserProfile(key, stringValue);
                    break;
                default:
                    Log.w("onlySetIfAbsentCustomUserProfile: invalid type specified " + type);
                    return;
            }
        } else if ("increment".equals(operation)) {
            // Increments exist only for numbers. A "date" or "string" type reaches the default
            // branch and logs a warning.
            switch (type) {
                case "int":
                    // The change is read from "amount", not "value", so a payload that sends only
                    // "value" is refused here.
                    int intAmount = arg.optInt("amount", Integer.MIN_VALUE);
                    if (intAmount == Integer.MIN_VALUE) {
                        Log.w("incrementCustomUserProfile/int: invalid amount");
                        return;
                    }
                    Repro.incrementIntUserProfileBy(key, intAmount);
                    break;
                case "double":
                    double doubleAmount = arg.optDouble("amount", Double.MIN_VALUE);
                    if (doubleAmount == Double.MIN_VALUE) {
                        Log.w("incrementCustomUserProfile/double: invalid amount");
                        return;
                    }
                    Repro.incrementDoubleUserProfileBy(key, doubleAmount);
                    break;
                default:
                    Log.w("incrementCustomUserProfile: invalid type specified " + type);
                    return;
            }
        } else if ("decrement".equals(operation)) {
            // Mirrors the increment branch, reading the same "amount" field and taking the same
            // two types.
            switch(type) {
                case "int":
                    int intAmount = arg.optInt("amount", Integer.MIN_VALUE);
                    if (intAmount == Integer.MIN_VALUE) {
                        Log.w("decrementCustomUserProfile/int: invalid amount");
                        return;
                    }
                    Repro.decrementIntUserProfileBy(key, intAmount);
                    break;
                case "double":
                    double doubleAmount = arg.optDouble("amount", Double.MIN_VALUE);
                    if (doubleAmount == Double.MIN_VALUE) {
                        Log.w("decrementCustomUserProfile/double: invalid amount");
                        return;
                    }
                    Repro.decrementDoubleUserProfileBy(key, doubleAmount);
                    break;
                default:
                    Log.w("decrementCustomUserProfile: invalid type specified " + type);
                    return;
            }
        } else {
            // Reached by any operation name other than the three above, whatever the type.
            Log.w("setCustomUserProfileWithOperation: invalid operation " + operation + " for type " + type);
        }
    }

    /**
     * Handles "/standard/<type>" with no operation. Each type has its own reader, and the
     * enum-backed fields map an integer code through fromInt.
     */
    private static void setStandardUserProfile(String type, JSONObject arg) {
        String value = arg.optString("value", ""); // valueが含まれていないJSONのときの処理をしやすいように
        switch (type) {
            case "Prefecture":
                // The prefecture arrives as an integer code that must first pass the MIN_VALUE
                // check and then the fromInt lookup.
                int prefecture = arg.optInt("value", Integer.MIN_VALUE);
                if (prefecture == Integer.MIN_VALUE) {
                    Log.w("setStandardUserProfile/Prefecture: invalid value " + value);
                    return;
                }
                // A null result from fromInt means the integer matches no enum constant; that is
                // logged and nothing is set.
                UserProfilePrefecture p = UserProfilePrefecture.fromInt(prefecture);
                if (p == null) {
                    Log.w("setStandardUserProfile/Prefecture: invalid value " + value);
                    return;
                }
                Repro.setUserResidencePrefecture(p);
                break;
            case "Gender":
                int gender = arg.optInt("value", Integer.MIN_VALUE);
                if (gender == Integer.MIN_VALUE) {
                    Log.w("setStandardUserProfile/Gender: invalid value " + value);
                    return;
                }
                UserProfileGender g = UserProfileGender.fromInt(gender);
                if (g == null) {
                    Log.w("setStandardUserProfile/Gender: invalid value " + value);
                    return;
                }
                Repro.setUserGender(g);
                break;
            case "DateOfBirth":
                // DateOfBirth uses the same millisecond-timestamp form as the custom date type.
                long dateValue = arg.optLong("value", Long.MIN_VALUE);
                if (dateValue == Long.MIN_VALUE) {
                    Log.w("setStandardUserProfile/DateOfBirth: invalid date value " + value);
                    return;
                }
                Repro.setUserDateOfBirth(new Date(dateValue));
                break;
            case "EmailAddress":
                // The email comes from the string read above with an empty fallback, so both a
                // missing field and an empty string are refused.
                if (value.isEmpty()) {
                    Log.w("setStandardUserProfile/EmailAddress: invalid value");
                    return;
                }
                Repro.setUserEmailAddress(value);
                break;
            case "Age":
                // Any int other than the marker is passed through; this method applies no range
                // check to age.
                int age = arg.optInt("value", Integer.MIN_VALUE);
                if (age == Integer.MIN_VALUE) {
                    Log.w("setStandardUserProfile/Age: invalid value " + value);
                    return;
                }
                Repro.setUserAge(age);
                break;
            default:
                Log.w("setStandardUserProfile: invalid type specified " + type);
                return;
        }
    }

    /**
     * Handles "/standard/<type>/<operation>". "onlyIfAbsent" takes any of the five standard types,
     * while increment and decrement are accepted only for Age.
     */
    private static void setStandardUserProfileWithOperation(String type, String operation, JSONObject arg) {
        if ("onlyIfAbsent".equals(operation)) {
            // As in setStandardUserProfile, this string feeds the log messages and doubles as the
            // EmailAddress value.
            String value = arg.optString("value", ""); // valueが含まれていないJSONのときの処理をしやすいように
            switch (type) {
                case "Prefecture":
                    int prefecture = arg.optInt("value", Integer.MIN_VALUE);
                    if (prefecture == Integer.MIN_VALUE) {
                        Log.w("onlySetIfAbsentStandardUserProfile/Prefecture: invalid value " + value);
                        return;
                    }
                    UserProfilePrefecture p = UserProfilePrefecture.fromInt(prefecture);
                    if (p == null) {
                        Log.w("onlySetIfAbsentStandardUserProfile/Prefecture: invalid value " + value);
                        return;
                    }
                    Repro.onlySetIfAbsentUserResidencePrefecture(p);
                    break;
                case "Gender":
                    int gender = arg.optInt("value", Integer.MIN_VALUE);
                    if (gender == Integer.MIN_VALUE) {
                        Log.w("onlySetIfAbsentStandardUserProfile/Gender: invalid value " + value);
                        return;
                    }
                    UserProfileGender g = UserProfileGender.fromInt(gender);
                    if (g == null) {
                        Log.w("onlySetIfAbsentStandardUserProfile/Gender: invalid value " + value);
                        return;
                    }
                    Repro.onlySetIfAbsentUserGender(g);
                    break;
                case "DateOfBirth":
                    long dateValue = arg.optLong("value", Long.MIN_VALUE);
                    if (dateValue == Long.MIN_VALUE) {
                        Log.w("onlySetIfAbsentStandardUserProfile/DateOfBirth: invalid date value " + value);
                        return;
                    }
                    Repro.onlySetIfAbsentUserDateOfBirth(new Date(dateValue));
                    break;
                case "EmailAddress":
                    if (value.isEmpty()) {
                        Log.w("onlySetIfAbsentStandardUserProfile/EmailAddress: invalid value");
                        return;
                    }
                    Repro.onlySetIfAbsentUserEmailAddress(value);
                    break;
                case "Age":
                    int age = arg.optInt("value", Integer.MIN_VALUE);
                    if (age == Integer.MIN_VALUE) {
                        Log.w("onlySetIfAbsentStandardUserProfile/Age: invalid value " + value);
                        return;
                    }
                    Repro.onlySetIfAbsentUserAge(age);
                    break;
                default:
                    Log.w("onlySetIfAbsentStandardUserProfile: invalid type specified " + type);
                    return;
            }
        } else if ("increment".equals(operation) && "Age".equals(type)) {
            // The change is read from "amount", with the same Integer.MIN_VALUE marker for missing
            // input.
            int amount = arg.optInt("amount", Integer.MIN_VALUE);
            if (amount == Integer.MIN_VALUE) {
                Log.w("incrementUserAge: invalid amount");
                return;
            }
            Repro.incrementUserAgeBy(amount);
        } else if ("decrement".equals(operation) && "Age".equals(type)) {
            int amount = arg.optInt("amount", Integer.MIN_VALUE);
            if (amount == Integer.MIN_VALUE) {
                Log.w("decrementUserAge: invalid amount");
                return;
            }
            Repro.decrementUserAgeBy(amount);
        } else {
            // Catches unknown operations and increment or decrement on any type other than Age.
            Log.w("setStandardUserProfileWithOperation: invalid operation " + operation + " for type " + type);
        }
    }

    /**
     * Routes by the number of path segments. Two segments mean a plain set, and three mean a set
     * with an operation. Example: ["standard", "Age", "increment"] calls
     * setStandardUserProfileWithOperation("Age", "increment", arg).
     */
    private static void setUserProfile(List<String> pathSegments, JSONObject arg) {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling setUserProfile method via WebView: end user opted out.");
            return;
        }

        // The first segment must be "standard" or "custom" in either form; anything else is only
        // logged.
        if (pathSegments.size() == 2) {
            // /standard/:profileType or /custom/:profileType の場合
            if ("standard".equals(pathSegments.get(0))) {
                setStandardUserProfile(pathSegments.get(1), arg);
            } else if ("custom".equals(pathSegments.get(0))) {
                setCustomUserProfile(pathSegments.get(1), arg);
            } else {
                Log.w("setUserProfile: invalid type specified " + pathSegments.get(0));
            }
        } else if (pathSegments.size() == 3) {
            // /standard/:profileType/:operation or /custom/:profileType/:operation の場合
            if ("standard".equals(pathSegments.get(0))) {
                setStandardUserProfileWithOperation(pathSegments.get(1), pathSegments.get(2), arg);
            } else if ("custom".equals(pathSegments.get(0))) {
                setCustomUserProfileWithOperation(pathSegments.get(1), pathSegments.get(2), arg);
            } else {
                Log.w("setUserProfile: invalid type specified " + pathSegments.get(0));
            }
        } else {
            // A URL with no path, or with more than three segments, ends here.
            Log.w("setUserProfile: invalid path segments count: " + pathSegments.size());
        }
    }

    /**
     * Records a custom event named by "name", with an optional "properties" object.
     */
    private static void track(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling track method via WebView: end user opted out.");
            return;
        }

        // getString throws JSONException when "name" is missing. The exception propagates to
        // callSDKMethod and is reported there.
        String eventName = arg.getString("name");
        // optJSONObject gives null when "properties" is absent or is not an object, so the event
        // is tracked with null properties.
        JSONObject properties = arg.optJSONObject("properties");
        Tracker.track(eventName, properties);

        Log.i("WebView: track " + eventName + " with " + properties);
    }

    /**
     * Standard-event handlers share one pattern. After the opt-in check,
     * WebViewStandardEventPropertiesConverter validates fields; a ConvertException is logged as an
     * error and drops the event.
     */
    private static void trackViewContent(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackViewContent method via WebView: end user opted out.");
            return;
        }

        try {
            String contentId = WebViewStandardEventPropertiesConverter.getStringProperty(arg, "contentId");
            // arg.get throws JSONException when "properties" is missing. That exception is not a
            // ConvertException, so it leaves this method and reaches the catch in callSDKMethod.
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToViewContentProperties(arg.get("properties"));
            Tracker.trackViewContent(contentId, properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Needs only a "properties" entry; a missing one fails through JSONException, the same as in
     * trackViewContent.
     */
    private static void trackSearch(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackSearch method via WebView: end user opted out.");
            return;
        }

        try {
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToSearchProperties(arg.get("properties"));
            Tracker.trackSearch(properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Like trackViewContent, it takes both a top-level "contentId" and a "properties" entry.
     */
    private static void trackAddToCart(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackAddToCart method via WebView: end user opted out.");
            return;
        }

        try {
            String contentId = WebViewStandardEventPropertiesConverter.getStringProperty(arg, "contentId");
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToAddToCartProperties(arg.get("properties"));
            Tracker.trackAddToCart(contentId, properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Follows the single-argument pattern of trackSearch.
     */
    private static void trackAddToWishlist(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackAddToWishlist method via WebView: end user opted out.");
            return;
        }

        try {
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToAddToWishlistProperties(arg.get("properties"));
            Tracker.trackAddToWishlist(properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Follows the single-argument pattern of trackSearch.
     */
    private static void trackInitiateCheckout(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackInitiateCheckout method via WebView: end user opted out.");
            return;
        }

        try {
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToInitiateCheckoutProperties(arg.get("properties"));
            Tracker.trackInitiateCheckout(properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Follows the single-argument pattern of trackSearch.
     */
    private static void trackAddPaymentInfo(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackAddPaymentInfo method via WebView: end user opted out.");
            return;
        }

        try {
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToAddPaymentInfoProperties(arg.get("properties"));
            Tracker.trackAddPaymentInfo(properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Needs the most input of the standard events: "contentId" at the top level, plus "value" and
     * "currency" inside "properties", and then the full property conversion.
     */
    private static void trackPurchase(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackPurchase method via WebView: end user opted out.");
            return;
        }

        try {
            String contentId = WebViewStandardEventPropertiesConverter.getStringProperty(arg, "contentId");
            // The amount and currency come from inside "properties", not from the top level. If
            // either check fails, the ConvertException skips the whole event.
            double value = WebViewStandardEventPropertiesConverter.getDoubleProperty(arg.get("properties"), "value");
            String currency = WebViewStandardEventPropertiesConverter.getStringProperty(arg.get("properties"), "currency");
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToPurchaseProperties(arg.get("properties"));
            Tracker.trackPurchase(contentId, value, currency, properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Follows the single-argument pattern of trackSearch.
     */
    private static void trackShare(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackShare method via WebView: end user opted out.");
            return;
        }

        try {
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToShareProperties(arg.get("properties"));
            Tracker.trackShare(properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Follows the single-argument pattern of trackSearch.
     */
    private static void trackLead(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackLead method via WebView: end user opted out.");
            return;
        }

        try {
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToLeadProperties(arg.get("properties"));
            Tracker.trackLead(properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * Last of the standard events; it follows the single-argument pattern of trackSearch.
     */
    private static void trackCompleteRegistration(JSONObject arg) throws JSONException {
        // web view からの利用にオプトインチェック
        if (!OptInStatus.isOptedIn()) {
            Log.v("Ignore calling trackCompleteRegistration method via WebView: end user opted out.");
            return;
        }

        try {
            JSONObject properties = WebViewStandardEventPropertiesConverter.convertToCompleteRegistrationProperties(arg.get("properties"));
            Tracker.trackCompleteRegistration(properties);
        } catch (WebViewStandardEventPropertiesConverter.ConvertException e) {
            Log.e("Didn't track standard event: " + e.getMessage());
            return;
        }
    }

    /**
     * From here on, overrides only delegate. Each passes its arguments unchanged to the wrapped
     * client when one exists, or else to the WebViewClient default.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (mClient != null) {
            mClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * Forwarding the messages untouched leaves the choice to resend or not with the wrapped client
     * or the default.
     */
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (mClient != null) {
            mClient.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (mClient != null) {
            mClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    /**
     * The lint suppression covers a callback added in a later API level. On older systems the
     * WebView does not call it.
     */
    @SuppressLint("NewApi")
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (mClient != null) {
            mClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mClient != null) {
            mClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mClient != null) {
            mClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * The certificate request is passed along without handling, so the wrapped client or the
     * default must proceed or cancel it.
     */
    @SuppressLint("NewApi")
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (mClient != null) {
            mClient.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    /**
     * The older error callback with an integer code. The WebResourceRequest overload further down
     * is forwarded separately.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mClient != null) {
            mClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * The auth handler goes to the wrapped client unchanged, so any credentials it supplies come
     * from that client.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (mClient != null) {
            mClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (mClient != null) {
            mClient.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (mClient != null) {
            mClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    /**
     * SSL errors are not handled here; the decision to proceed or cancel belongs to the wrapped
     * client or the default.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (mClient != null) {
            mClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (mClient != null) {
            mClient.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (mClient != null) {
            mClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (mClient != null) {
            mClient.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    /**
     * The return value is passed through, so a non-null response from the wrapped client replaces
     * the network load.
     */
    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (mClient != null) {
            return mClient.shouldInterceptRequest(view, request);
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * The URL-string overload for older API levels, forwarded the same way as the request overload
     * above.
     */
    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (mClient != null) {
            return mClient.shouldInterceptRequest(view, url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * The result of the wrapped client is returned unchanged; the WebView uses it to decide
     * whether to keep the key event.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (mClient != null) {
            return mClient.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    /**
     * The URL-string overload for older API levels. Together with the WebResourceRequest overload
     * below, it is where repro URLs are detected.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // The repro check comes before delegation, so a wrapped client never sees repro URLs and
        // cannot let the WebView try to load them.
        if (isReproJavaScriptWebViewTrackingUrl(uri)) {
            actualParseAndEvaluateReproWebViewUrl(uri);
            // Returning true tells the WebView that the URL was handled, so it does not navigate
            // to the custom scheme.
            return true;
        }

        if (mClient != null) {
            return mClient.shouldOverrideUrlLoading(view, url);
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * The request-based error callback, forwarded without change.
     */
    @SuppressLint("NewApi")
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (mClient != null) {
            mClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * The request overload, called on newer API levels. It repeats the repro check using the URI
     * the request already carries.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request already holds a parsed Uri, so no Uri.parse is needed, unlike in the string
        // overload.
        Uri uri = request.getUrl();
        if (isReproJavaScriptWebViewTrackingUrl(uri)) {
            actualParseAndEvaluateReproWebViewUrl(uri);
            return true;
        }

        if (mClient != null) {
            return mClient.shouldOverrideUrlLoading(view, request);
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
