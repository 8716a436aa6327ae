package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import K0.m_2;

import q0.A_2;
import q0.p_2;

public final class ResourceLruCache extends m_2 {
  public p_2 pool;

  public ResourceLruCache(long size) {
    super(size);
  }

  @Override
  public final int b(@Nullable Object item) {
    A_2 value = (A_2) item;
    // A missing value still counts as size 1, never 0.
    return value == null ? 1 : value.getSize();
  }

  @Override
  public final void c(@NonNull Object key, @Nullable Object item) {
    A_2 oldValue = (A_2) item;
    if (pool != null && oldValue != null) {
      // Hands the value back to the pool only when both a pool and a value exist.
      pool.e.u(oldValue, true);
    }
  }

  // Levels follow the ComponentCallbacks2 trim levels.
  public final void trimMemory(int level) {
    // Level 40 and up empties the cache; 20 and up, or exactly 15, halves it.
    if (level >= 40) {
      this.e(0L);
    } else if (level >= 20 || level == 15) {
      long maxSize;
      synchronized (this) {
        // The limit b is read under this object's lock.
        maxSize = this.b;
      }
      this.e(maxSize / (long) 2);
    }
  }
}
