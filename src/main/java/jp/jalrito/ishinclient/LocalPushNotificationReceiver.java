package jp.jalrito.ishinclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a scheduled notification, trying the image path first as an app asset and then as a URL.
 */
public class LocalPushNotificationReceiver extends BroadcastReceiver
{
    /**
     * Called from UrlImageTask
     */
    public static void showBitmapNotification(Context context, Intent intent, Bitmap bitmap)
    {
        LocalPushNotificationReceiver.notifyWithBitmap(context, intent, bitmap);
    }

    /**
     * Do notification of local push with bitmap.
     */
    private static void notifyWithBitmap(Context context, Intent intent, Bitmap bitmap)
    {
        LocalPushNotification.showNotification(context, intent, bitmap);
    }

    /**
     * Attempts to show notification with image from local assets.
     */
    private boolean showLocalImageNotification(Context context, Intent intent, String imagePath)
    {
        // Only failing to open the asset returns false; an asset that does not decode still posts
        // the notification, without a picture.
        AssetManager assetManager = context.getAssets();
        try
        {
            InputStream assetStream  = assetManager.open(imagePath);
            Bitmap bitmap = BitmapFactory.decodeStream(assetStream);
            assetStream.close();

            LocalPushNotification.showNotification(context, intent, bitmap);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Attempts to show notification with image from url.
     */
    private void showUrlImageNotification(Context context, Intent intent, String imagePath)
    {
        com.facebook.appevents.MergedCallback callback = new com.facebook.appevents.MergedCallback(23);
        // The download runs off the main thread; the notification is posted when it finishes,
        // text-only if no image was obtained.
        UrlImageTask urlImageTask = new UrlImageTask();
        urlImageTask.context = context;
        urlImageTask.intent = intent;
        urlImageTask.imageUrl = imagePath;
        urlImageTask.callback = callback;
        urlImageTask.execute(new String[0]);
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        String imagePath = intent.getStringExtra(LocalPushNotification.INTENT_IMAGEPATH);

        // An empty path means no image, and the notification is posted at once.
        if (imagePath.isEmpty()) {
            // do not use image at this notification.
            LocalPushNotification.showNotification(context, intent, null);

        } else {

            if (showLocalImageNotification(context, intent, imagePath)) {
                // show a notification with local image.
                return;

            }

            // show a notification with image to download from url.
            showUrlImageNotification(context, intent, imagePath);
        }
    }
}
