package app.image;

import android.graphics.Bitmap;

/** A cached bitmap with its size in bytes. */
public final class BitmapEntry {
    public final int byteCount;
    public final Bitmap bitmap;

    public BitmapEntry(int byteCount, Bitmap bitmap) {
        this.byteCount = byteCount;
        this.bitmap = bitmap;
    }
}
