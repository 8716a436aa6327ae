/*
 * Mutable holder for one timeline thumbnail: bitmap, index, size, scale and horizontal placement.
 */
package app.thumbnail;

import android.graphics.Bitmap;

public final class ThumbnailFrame {
    public int height;
    public int index;
    public float scale;
    public float startX;
    public float thumbW;
    public Bitmap thumbnail;
    public int width;
}
