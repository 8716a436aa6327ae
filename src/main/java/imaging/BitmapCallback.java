package imaging;

import android.graphics.Bitmap;

import profile.ProfileImageCallback;

/**
 * An image-load listener that ignores every event; subclasses override the ones they need.
 */
public abstract class BitmapCallback implements ProfileImageCallback {
    @Override
    public void showProgress() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
