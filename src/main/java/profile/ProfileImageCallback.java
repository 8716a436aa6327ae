package profile;

import android.graphics.Bitmap;

/**
 * Listener of one image load through app.image.ImageLoader.displayImage: the load started, it
 * ended without a bitmap, or it delivered the bitmap.
 */
public interface ProfileImageCallback {
    void showProgress();

    void showContent();

    void onBitmapLoaded(Bitmap bitmap);
}
