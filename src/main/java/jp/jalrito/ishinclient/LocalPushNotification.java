/*
 * Schedules, cancels and displays local notifications. send stores the tag, title, message and
 * image path as extras on a broadcast intent aimed at LocalPushNotificationReceiver and sets an
 * RTC_WAKEUP alarm for it; cancel rebuilds an intent with the same type and cancels the matching
 * alarm. The intent type is set to the tag, so intents that differ only in tag are distinct
 * PendingIntents even though all use request code 0. showNotification later reads those extras,
 * applies icon and colour settings from the manifest meta-data, and posts the notification under
 * the tag. setContext must be called before send or cancel, because both use the static context.
 */
package jp.jalrito.ishinclient;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import channels.NotificationChannelBuilder;

import java.util.Calendar;

import org.cocos2dx.cpp.AppActivity;

public class LocalPushNotification {
    public static final String INTENT_TAG = "TAG";
    public static final String INTENT_TITLE = "TITLE";
    public static final String INTENT_MESSAGE = "MESSAGE";
    public static final String INTENT_IMAGEPATH = "IMAGEPATH";

    /**
     * Used by send and cancel; holds whichever context setContext was given last.
     */
    private static Context _context;

    /**
     * Sets context of this class.
     */
    public static void setContext(Context context)
    {
        _context = context;
    }
    
    /**
     * Intent matching ignores extras and compares component and type, so the tag alone finds the
     * alarm set by send; the PendingIntent is cancelled after the alarm.
     */
    public static void cancel(String tag)
    {
        Intent intent = new Intent(_context, LocalPushNotificationReceiver.class);
        intent.setType(tag);

        PendingIntent pendingIntent  = PendingIntent.getBroadcast(_context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        AlarmManager alarmmanager = (AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);
        alarmmanager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * timeSecond is seconds since the epoch; multiplying by 1000 gives milliseconds, for example
     * 1000 becomes 1,000,000 ms.
     */
    public static void send(String tag, long timeSecond, String title, String message, String imagePath)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeSecond * 1000L);

        // A time equal to now is skipped as well, so only strictly future times set an alarm.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
        {
            // do not set if specified time is before current time. 
            return;
        }

        Intent intent = new Intent(_context, LocalPushNotificationReceiver.class);
        intent.setType(tag);
        intent.putExtra(INTENT_TAG, tag);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_MESSAGE, message);
        intent.putExtra(INTENT_IMAGEPATH, imagePath);

        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent for the same tag, so scheduling a
        // tag again replaces its extras and its alarm instead of adding a second alarm.
        PendingIntent pendingIntent  = PendingIntent.getBroadcast(_context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        AlarmManager alarmmanager = (AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time; on Android 4.4 and later, set may
        // deliver the alarm later than requested.
        alarmmanager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Do notification of local push with bitmap.
     */
    public static void showNotification(Context context, Intent intent, Bitmap bitmap)
    {
        // A missing extra reads as null; a null tag posts the notification under id 0 with no tag.
        String tag = intent.getStringExtra(INTENT_TAG);
        String title = intent.getStringExtra(INTENT_TITLE);
        String message = intent.getStringExtra(INTENT_MESSAGE);

        NotificationCompat.Builder builder;

        // On Android 8.0 and later the builder comes from builderWithNotificationChannel, which
        // can still return a builder with no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            builder = builderWithNotificationChannel(context);
        }
        else
        {
            builder = new NotificationCompat.Builder(context, null);
        }
        
        PackageManager packageManager = context.getPackageManager();
        try
        {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            
            // The small icon comes from the meta-data key when it is present and otherwise from
            // the fixed resource id given here; the ticker, title and text are passed through
            // limitCharSequenceLength first.
            builder.mNotification.icon = appInfo.metaData != null && appInfo.metaData.containsKey("com.localpush.notification.icon") ? appInfo.metaData.getInt("com.localpush.notification.icon") : 2131558403;
            builder.mNotification.tickerText = NotificationCompat.Builder.limitCharSequenceLength(title);
            builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(message);
            
            if (appInfo.metaData != null && appInfo.metaData.containsKey("com.localpush.notification.icon.background.color"))
            {
                // The meta-data value is treated as a colour resource id and resolved with
                // getColor.
                builder.mColor = context.getColor(appInfo.metaData.getInt("com.localpush.notification.icon.background.color"));
            }

            // A large icon set here is replaced later when a non-null bitmap is supplied.
            if (appInfo.metaData != null && appInfo.metaData.containsKey("com.localhpush.notification.icon.large"))
            {
                int resId = appInfo.metaData.getInt("com.localhpush.notification.icon.large");
                Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), resId);
                builder.setLargeIcon(largeIcon);
            }
        }
        catch (PackageManager.NameNotFoundException ex)
        {

        }

        // Tapping the notification opens AppActivity; with request code 0 and FLAG_CANCEL_CURRENT,
        // each call replaces the content PendingIntent made by the previous one.
        Intent resultIntent = new Intent(context, AppActivity.class);
        builder.mContentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            // Before Android 8.0, defaults of 0 turn off the default sound, vibration and lights.
            builder.mNotification.defaults = 0;
        }

        builder.mNotification.when = System.currentTimeMillis();
        builder.setAutoCancel(true);

        Notification notification;

        // With a bitmap, the big-picture style shows the image when expanded and uses it as the
        // collapsed large icon; a null mBigLargeIcon with mBigLargeIconSet true hides the large
        // icon when expanded.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            pictureStyle.setBuilder(builder);
            pictureStyle.mPictureIcon = new IconCompat(IconCompat.TYPE_BITMAP);
            pictureStyle.mPictureIcon.mObj1 = bitmap;
            pictureStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            pictureStyle.mBigLargeIcon = null;
            pictureStyle.mBigLargeIconSet = true;

            builder.setLargeIcon(bitmap);
            builder.setStyle(pictureStyle);
            notification = builder.build();
        }
        else {
            // Without a bitmap, the big-text style shows the full message when the notification is
            // expanded.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            bigTextStyle.mBigText = NotificationCompat.Builder.limitCharSequenceLength(message);
            builder.setStyle(bigTextStyle);
            notification = builder.build();
        }

        NotificationManager notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification uses id 0, so the tag is what tells them apart, and posting the same
        // tag again replaces the earlier notification.
        notificationmanager.notify(tag, 0, notification);
    }

    /**
     * build notification builder with 'NotificationChannel'. 'NotificationChannel' is required at Android 8.0(Build.VERSION_CODES.OREO) and above.
     */
    private static NotificationCompat.Builder builderWithNotificationChannel(Context context)
    {
        // An absent or empty channel_id meta-data value makes this method return a builder with no
        // channel.
        String channelId = "";

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo.metaData != null && appInfo.metaData.containsKey("com.localpush.notification.channel_id")) {
                channelId = appInfo.metaData.getString("com.localpush.notification.channel_id");
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }

        if (channelId.isEmpty()) {
            // if not specified channel id, we are try to use deprecated notification builder.
            return new NotificationCompat.Builder(context, null);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // An existing channel is reused as it is, so the settings applied below take effect only
        // when the channel is first created.
        if (manager.getNotificationChannel(channelId) != null) {
            // created channel already
            return new NotificationCompat.Builder(context, channelId);
        }

        // This default name is used when the meta-data has no channel_name.
        String channelName = "Notification";

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo.metaData.containsKey("com.localpush.notification.channel_name")) {
                channelName = appInfo.metaData.getString("com.localpush.notification.channel_name");
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }

        // The new channel gets lights, vibration and private lockscreen visibility before it is
        // registered with the manager.
        NotificationChannel channel = NotificationChannelBuilder.newChannel(channelId, channelName);

        NotificationChannelBuilder.enableLights(channel);
        NotificationChannelSettings.enableVibration(channel);
        NotificationChannelSettings.setPublicLockscreenVisibility(channel);
        manager.createNotificationChannel(channel);

        return new NotificationCompat.Builder(context, channelId);
    }
}
