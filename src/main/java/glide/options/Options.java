/*
 * Map from Option to value that can be fed into a message digest: each entry goes through its
 * option's own updater, and equality and hashing are delegated to the map.
 */
package glide.options;

import androidx.collection.ArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Resettable {

    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();


    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            CachedHashCodeArrayMap map = this.values;
            // Walks entries by index until the map's size is reached; an empty map returns at once
            // and leaves the digest untouched.
            if (i < map.size()) {
                Option option = (Option) map.keyAt(i);
                Object valueAt = map.valueAt(i);
                DigestUpdater updater = option.updater;
                // The key bytes are computed once and cached on the option.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Resettable.CHARSET);
                }
                // Each entry's updater receives the cached key bytes and the stored value, in the
                // map's index order.
                updater.updateDigest(option.keyBytes, valueAt, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final Object get(Option option) {
        ArrayMap map = this.values;
        // containsKey is checked first so that a stored null is returned as null instead of being
        // replaced by the option's default value.
        if (map.containsKey(option)) {
            return map.get(option);
        }
        return option.value;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
