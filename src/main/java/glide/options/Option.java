/*
 * Named option with a default value and a digest callback; options are identified by key alone, so
 * as keys in Options two options with the same key collide whatever their defaults or updaters.
 */
package glide.options;

import helpers.StringUtils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class Option {

    public static final EmptyUpdater EMPTY_UPDATER;
    public final DigestUpdater updater;

    /**
     * Filled lazily by Options.updateDigest with the key's bytes; volatile so a thread sees the
     * array once another thread has stored it.
     */
    public volatile byte[] keyBytes;

    public final String key;

    public final  Object value;

    static {
        EMPTY_UPDATER= new EmptyUpdater();
    }

    public Option(String key, @Nullable Object value, DigestUpdater digestUpdater) {
        // TextUtils.isEmpty also returns true for null, so both a null key and an empty key throw.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.value = value;
            this.updater = digestUpdater;
        }
    }

    /**
     * Arguments come value first, key second, the reverse of the constructor; the option gets the
     * shared EMPTY_UPDATER.
     */
    public static Option of(@Nullable Object value, String key) {
        return new Option(key, value, EMPTY_UPDATER);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return StringUtils.concat(new StringBuilder("Option{key='"), this.key, "'}");
    }

}
