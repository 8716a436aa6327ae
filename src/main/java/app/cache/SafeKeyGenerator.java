/*
 * Turns a Glide Key into a hex string of its digest for use as a disk cache name and remembers the
 * results in an LRU of up to 1000 entries. MessageDigest objects come from a thread-safe pool of
 * 10, so concurrent callers each hash with their own digest.
 */
package app.cache;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;

import K0.q_2;

public final class SafeKeyGenerator {
    public final LruCache sizeCache = new LruCache(1000L);
    public final Pools.Pool digestPool = FactoryPools.threadSafe(10, new n5.a(6));

    public final String computeHash(Key key) {
        PooledDigest pooledResult = (PooledDigest) this.digestPool.acquire();

        String hex;
        try {
            // The key writes its bytes into the borrowed digest. digest() returns the hash and
            // also resets the digest for the next borrower.
            key.updateDiskCacheKey(pooledResult.digest);
            byte[] digestBytes = pooledResult.digest.digest();
            char[] hexChars = q_2.b;
            // Hex-encodes the digest into the shared character buffer.
            synchronized (hexChars) {
                for (int i = 0; i < digestBytes.length; i++) {
                    byte value = digestBytes[i];
                    int index = i * 2;
                    char[] hexDigits = q_2.a;
                    // Each byte fills two slots, high nibble first, so byte 0xA3 reads q_2.a at
                    // index 10 and then at index 3.
                    hexChars[index] = hexDigits[(value & 0xff) >>> 4];
                    hexChars[index + 1] = hexDigits[value & 0xf];
                }
                hex = new String(hexChars);
            }
        } finally {
            // Releasing in finally puts the digest back into the pool even when the key's update
            // throws.
            this.digestPool.release(pooledResult);
        }

        return hex;
    }


    public final String getSafeKey(Key key) {
        String hash;
        synchronized (this.sizeCache) {
               hash = (String) this.sizeCache.get(key);
        }

        // The hash is computed outside the lock so a slow digest doesn't block other lookups. The
        // result is then stored again whether it was a hit or a miss.
        if (hash == null) {
            hash = this.computeHash(key);
        }

        synchronized (this.sizeCache) {
            this.sizeCache.put(key, hash);
            return hash;
        }
    }

}
