package app.crypto;

import android.util.Base64;

/**
 * Huawei UCS Base64 helper (R8-merged): decoder.decode(data, flags) is android.util.Base64.decode.
 */
public final class Base64Utils {
    public static final Decoder decoder = new Decoder();

    private Base64Utils() {
    }

    public static final class Decoder {
        public byte[] decode(byte[] input, int flags) {
            return Base64.decode(input, flags);
        }
    }
}
