/*
 * Mutable holder of image load settings with defaults: both caches off, three retries, zero sample
 * size, recycling off and no loading or fallback drawables. The constructor sets inPurgeable and
 * inInputShareable to true on the shared BitmapFactory.Options.
 */
package app.image;

import android.graphics.BitmapFactory;

import app.policy.MemoryPolicy;

public final class ImageLoadOptions {
    public boolean cacheInMemory = false;
    public boolean cacheOnDisk = false;
    public int maxRetries = 3;
    public final BitmapFactory.Options BitmapOptions = new BitmapFactory.Options();
    public boolean recycleEnabled = false;
    public int sampleHeight = 0;
    public int sampleWidth = 0;
    public final MemoryPolicy memoryPolicy = new MemoryPolicy(0);
    /** Drawable shown while the image loads, and the one shown when it fails (0: none). */
    public int loadingImageRes = 0;
    public int fallbackImageRes = 0;

    public ImageLoadOptions() {
        BitmapOptions.inPurgeable = true;
        BitmapOptions.inInputShareable = true;
    }
}
