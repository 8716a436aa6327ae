/*
 * Keeps Glide Resources in an LRU whose budget is counted in each resource's own size. Evicted
 * resources go to the optional pool listener, and trimMemory shrinks the cache according to a trim
 * level.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.LruCache;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;

public final class ResourceLruCache extends LruCache {
  public ResourceRemovedListener pool;

  public ResourceLruCache(long size) {
    super(size);
  }

  @Override
  public final int getSize(@Nullable Object item) {
    Resource value = (Resource) item;
    // A null item is charged a size of 1 rather than 0.
    return value == null ? 1 : value.getSize();
  }

  @Override
  public final void onItemEvicted(@NonNull Object key, @Nullable Object item) {
    Resource oldValue = (Resource) item;
    // With no listener set, evicted resources are simply dropped.
    if (pool != null && oldValue != null) {
      pool.onResourceRemoved(oldValue);
    }
  }

  // Levels follow the ComponentCallbacks2 trim levels.
  public final void trimMemory(int level) {
    // Level 40 or higher empties the cache. Level 20 or higher, or exactly 15, trims to half the
    // current max, so a 100-unit cap trims to 50. Any other level leaves the cache unchanged.
    if (level >= 40) {
      this.trimToSize(0L);
    } else if (level >= 20 || level == 15) {
      long maxSize;
      synchronized (this) {
        maxSize = this.getMaxSize();
      }
      this.trimToSize(maxSize / (long) 2);
    }
  }
}
