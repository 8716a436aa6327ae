package security;

import java.security.SecureRandom;

/**
 * Random bytes for keys and IVs.
 */
public final class SecureRandomBytes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SecureRandomBytes() {
    }

    /**
     * count bytes from a SecureRandom, e.g. 12 for an AES-GCM IV.
     */
    public static byte[] generate(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
