package u1;

import android.util.Base64;

/**
 * Base64 decoding with the android.util.Base64 flags (8 is URL_SAFE).
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] decode(int flags, String text) {
        return Base64.decode(text, flags);
    }
}
