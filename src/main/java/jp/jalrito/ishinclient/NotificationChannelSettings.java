/*
 * Turns on vibration and sets private lockscreen visibility on a notification channel before the
 * channel is created.
 */
package jp.jalrito.ishinclient;

import android.app.Notification;
import android.app.NotificationChannel;

public abstract class NotificationChannelSettings {
    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void setPublicLockscreenVisibility(NotificationChannel channel) {
        // VISIBILITY_PRIVATE hides the notification's content on a secure lockscreen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }
}
