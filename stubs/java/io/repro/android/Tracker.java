package io.repro.android;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Repro SDK's event tracker: each tracked event is kept, in order, with its
 * properties, for sending (no Repro server here). A standard event's own arguments (contentId,
 * value, currency) come first in its kept properties.
 */
public final class Tracker {
    /** A tracked event as it is kept for sending. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return name + " " + properties;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();

    private Tracker() {
    }

    /** The events kept for sending, oldest first. */
    public static List<Event> getEvents() {
        return EVENTS;
    }

    public static void track(String name, JSONObject properties) {
        keep(name, properties);
    }

    public static void trackViewContent(String contentId, JSONObject properties) {
        keep("ViewContent", properties, "contentId", contentId);
    }

    public static void trackSearch(JSONObject properties) {
        keep("Search", properties);
    }

    public static void trackAddToCart(String contentId, JSONObject properties) {
        keep("AddToCart", properties, "contentId", contentId);
    }

    public static void trackAddToWishlist(JSONObject properties) {
        keep("AddToWishlist", properties);
    }

    public static void trackInitiateCheckout(JSONObject properties) {
        keep("InitiateCheckout", properties);
    }

    public static void trackAddPaymentInfo(JSONObject properties) {
        keep("AddPaymentInfo", properties);
    }

    public static void trackPurchase(String contentId, double value, String currency, JSONObject properties) {
        keep("Purchase", properties, "contentId", contentId, "value", value, "currency", currency);
    }

    public static void trackShare(JSONObject properties) {
        keep("Share", properties);
    }

    public static void trackLead(JSONObject properties) {
        keep("Lead", properties);
    }

    public static void trackCompleteRegistration(JSONObject properties) {
        keep("CompleteRegistration", properties);
    }

    /** Keeps the event with the given key/value pairs followed by a copy of its properties. */
    private static void keep(String name, JSONObject properties, Object... pairs) {
        JSONObject kept = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                kept.put((String) pairs[i], pairs[i + 1]);
            }
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    kept.put(key, properties.get(key));
                }
            }
        } catch (JSONException e) {
            Assert.assertFailed("Didn't track " + name, e);
            return;
        }
        EVENTS.add(new Event(name, kept));
    }
}
