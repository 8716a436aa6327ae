package app.listeners;

import android.graphics.Bitmap;

import bitmap.BitmapCallback;

/**
 * A download callback whose implementers name the delivery onBitmapLoaded.
 */
public interface ResponseListener extends BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    @Override
    default void onBitmapReady(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }
}
