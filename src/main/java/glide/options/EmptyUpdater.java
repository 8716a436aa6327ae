package glide.options;

import java.security.MessageDigest;

/**
 * The updater of options that do not take part in the cache key: it adds nothing to the digest.
 */
public final class EmptyUpdater implements DigestUpdater {
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // Leaves the digest unchanged.
    }
}
