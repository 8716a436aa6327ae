package app.image;

import android.util.LruCache;

/** The memory cache's map: bitmaps by key, bounded by their total size in bytes. */
public class BitmapLruCache extends LruCache<String, BitmapEntry> {

    public BitmapLruCache(int maxSizeBytes) {
        super(maxSizeBytes != 0 ? maxSizeBytes : 1);
    }

    @Override
    protected int sizeOf(String key, BitmapEntry value) {
        return value.byteCount;
    }
}
