package imaging;

import com.squareup.picasso.Cache;

/**
 * The image loader's counters: memory cache hits and misses, and bitmaps loaded.
 */
public final class ImageLoaderStats {
    public final Cache cache;
    public long hitCount;
    public long missCount;
    public long loadCount;

    public ImageLoaderStats(Cache cache) {
        this.cache = cache;
    }
}
