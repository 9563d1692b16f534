package io.repro.android.tracking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Repro SDK's converter of a WebView's standard event properties: the properties
 * must be a JSON object; each property the event knows is checked for its type ("value" and
 * "numItems" numbers, "extras" an object, the rest strings) and copied, others are left out.
 */
public final class WebViewStandardEventPropertiesConverter {
    /** Properties of a wrong shape or missing a required value. */
    public static final class ConvertException extends Exception {
        public ConvertException(String message) {
            super(message);
        }
    }

    private WebViewStandardEventPropertiesConverter() {
    }

    /** The required string {@code key} of the JSON object {@code json}. */
    public static String getStringProperty(Object json, String key) throws ConvertException {
        Object value = getRequired(json, key);
        if (!(value instanceof String)) {
            throw new ConvertException(key + " must be a string");
        }
        return (String) value;
    }

    /** The required number {@code key} of the JSON object {@code json}. */
    public static double getDoubleProperty(Object json, String key) throws ConvertException {
        Object value = getRequired(json, key);
        if (!(value instanceof Number)) {
            throw new ConvertException(key + " must be a number");
        }
        return ((Number) value).doubleValue();
    }

    public static JSONObject convertToViewContentProperties(Object json) throws ConvertException, JSONException {
        return convert(json, "value", "currency", "contentName", "contentCategory", "extras");
    }

    public static JSONObject convertToSearchProperties(Object json) throws ConvertException, JSONException {
        return convert(json, "value", "currency", "contentId", "contentCategory", "searchString", "extras");
    }

    public static JSONObject convertToAddToCartProperties(Object json) throws ConvertException, JSONException {
        return convert(json, "value", "currency", "contentName", "contentCategory", "extras");
    }

    public static JSONObject convertToAddToWishlistProperties(Object json) throws ConvertException, JSONException {
        return convert(json, "value", "currency", "contentId", "contentName", "contentCategory", "extras");
    }

    public static JSONObject convertToInitiateCheckoutProperties(Object json) throws ConvertException, JSONException {
        return convert(json, "value", "currency", "contentId", "contentName", "contentCategory", "numItems",
                "extras");
    }

    public static JSONObject convertToAddPaymentInfoProperties(Object json) throws ConvertException, JSONException {
        return convert(json, "value", "currency", "contentId", "contentCategory", "extras");
    }

    /** Purchase's value and currency are required; they are the event's own arguments, not copied. */
    public static JSONObject convertToPurchaseProperties(Object json) throws ConvertException, JSONException {
        getDoubleProperty(json, "value");
        getStringProperty(json, "currency");
        return convert(json, "contentName", "contentCategory", "numItems", "extras");
    }

    public static JSONObject convertToShareProperties(Object json) throws ConvertException, JSONException {
        return convert(json, "contentId", "contentName", "serviceName", "extras");
    }

    public static JSONObject convertToLeadProperties(Object json) throws ConvertException, JSONException {
        return convert(json, "value", "currency", "contentName", "contentCategory", "extras");
    }

    public static JSONObject convertToCompleteRegistrationProperties(Object json)
            throws ConvertException, JSONException {
        return convert(json, "value", "currency", "contentName", "status", "extras");
    }

    private static JSONObject toObject(Object json) throws ConvertException {
        if (!(json instanceof JSONObject)) {
            throw new ConvertException("properties must be a JSON object");
        }
        return (JSONObject) json;
    }

    private static Object getRequired(Object json, String key) throws ConvertException {
        JSONObject object = toObject(json);
        if (object.isNull(key)) {
            throw new ConvertException(key + " is required");
        }
        return object.opt(key);
    }

    /** Copies the given optional keys of {@code json}, each checked for its type. */
    private static JSONObject convert(Object json, String... keys) throws ConvertException, JSONException {
        JSONObject object = toObject(json);
        JSONObject properties = new JSONObject();
        for (String key : keys) {
            if (object.isNull(key)) {
                continue;
            }
            if ("value".equals(key)) {
                properties.put(key, getDoubleProperty(object, key));
            } else if ("numItems".equals(key)) {
                properties.put(key, (int) getDoubleProperty(object, key));
            } else if ("extras".equals(key)) {
                JSONObject extras = object.optJSONObject(key);
                if (extras == null) {
                    throw new ConvertException("extras must be a JSON object");
                }
                properties.put(key, extras);
            } else {
                properties.put(key, getStringProperty(object, key));
            }
        }
        return properties;
    }
}
