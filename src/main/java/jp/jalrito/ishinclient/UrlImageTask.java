/*
 * Downloads an image in the background for a local notification and then shows that notification
 * through LocalPushNotificationReceiver. The receiver fills the public fields before calling
 * execute; doInBackground returns a Bitmap or null, and onPostExecute runs on the main thread.
 */
package jp.jalrito.ishinclient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;

public final class UrlImageTask extends AsyncTask {

    public Context context;
    public Intent intent;
    public String imageUrl;
    public com.facebook.appevents.MergedCallback callback;

    @Override
    public final Object doInBackground(Object[] params) {
        Bitmap bmp = null;

        String url = this.imageUrl;
        // A null or empty URL, or any failure while downloading or decoding, leaves the bitmap
        // null, which later selects the text style.
        if ( (url != null) && (url.length() != 0) )
        {
            try
            {
                URL aURL = new URL(url);
                InputStream is = FirebasePerfUrlConnection.openStream(aURL);
                bmp = BitmapFactory.decodeStream(is);
                is.close();

            } catch (Exception e) {}
        }
        return bmp;
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap resultBitmap = (Bitmap) result;

        // The notification is shown only when callback is set; the callback itself is never called
        // here.
        if (this.callback != null)
        {
            LocalPushNotificationReceiver.showBitmapNotification(this.context, this.intent, resultBitmap);
        }
    }
}
