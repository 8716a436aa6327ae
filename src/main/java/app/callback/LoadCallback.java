package app.callback;

import android.graphics.Bitmap;

/**
 * Told how an image load ended.
 */
public interface LoadCallback {
    void onLoaded(Bitmap bitmap);

    void onFailed();
}
