package bitmap;

import android.graphics.Bitmap;

/**
 * Receives the bitmap an ImageDownloadTask fetched, or null when the download or decoding failed.
 * It is called on the download thread.
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
