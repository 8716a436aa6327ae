package v4;

import android.graphics.Bitmap;

import bitmap.BitmapCallback;

/**
 * A download callback whose implementers name the delivery onImageReceived.
 */
public interface ResponseListener extends BitmapCallback {
    void onImageReceived(Bitmap bitmap);

    @Override
    default void onBitmapReady(Bitmap bitmap) {
        onImageReceived(bitmap);
    }
}
