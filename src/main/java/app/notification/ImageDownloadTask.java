/*
 * Downloads an image in the background and hands the bitmap to the notification callback on
 * completion, with the launcher icon as fallback.
 */
package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ralvodex.utils.BackgroundTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import com.ralvodex.mzadyemen.R;

public final class ImageDownloadTask extends BackgroundTask {
    public Context context;
    public FcmNotificationBuilder callback;

    @Override // com.ralvodex.utils.BackgroundTask
    public final Object doInBackground(Object param) {
        String url = (String) param;
        if (!TextUtils.isEmpty(url)) {
            try {
                // The connection is wrapped by Firebase Performance instrumentation before use.
                HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                // decodeStream returns null for data that is not a decodable image, and that null
                // reaches the callback.
                return BitmapFactory.decodeStream(httpURLConnection.getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached for an empty or null URL, or after an IOException.
        return BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher);
    }

    @Override // com.ralvodex.utils.BackgroundTask
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        try {
            // Any exception from building or posting the notification is printed and swallowed.
            this.callback.getFCMToken(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
