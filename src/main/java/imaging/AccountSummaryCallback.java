package imaging;

import com.squareup.picasso.Cache;

/**
 * The image loader's counters: memory cache hits and misses, and bitmaps loaded.
 */
public final class AccountSummaryCallback {
    public final Cache cache;
    public long hitCount;
    public long missCount;
    public long loadCount;

    public AccountSummaryCallback(Cache cache) {
        this.cache = cache;
    }
}
