package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Stand-in for the platform-API helpers that make a notification channel and set it up. */
public final class NotificationChannelBuilder {
    public static NotificationChannel newChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Turns the notification light on. */
    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }
}
