package text;

import encoding.Utf8Options;

import io.socket.utf8.UTF8Exception;

/**
 * The engine.io UTF-8 codec (engine.io-client's UTF8): text whose chars are single bytes of
 * UTF-8 is turned back into the string it encodes.
 */
public final class Utf8Codec {

    private Utf8Codec() {
    }

    /**
     * Decodes a byte string (one char per byte) as UTF-8. Malformed input throws UTF8Exception; so
     * does a surrogate code point when options are strict.
     */
    public static String decode(String byteString, Utf8Options options) throws UTF8Exception {
        boolean strict = options.strict;
        int length = byteString.length();
        StringBuilder out = new StringBuilder(length);
        int index = 0;
        while (index < length) {
            int byte1 = byteString.charAt(index++) & 0xff;
            int continuation;
            int codePoint;
            int min;
            if ((byte1 & 0x80) == 0) {
                out.appendCodePoint(byte1);
                continue;
            } else if ((byte1 & 0xe0) == 0xc0) {
                continuation = 1;
                codePoint = byte1 & 0x1f;
                min = 0x80;
            } else if ((byte1 & 0xf0) == 0xe0) {
                continuation = 2;
                codePoint = byte1 & 0x0f;
                min = 0x800;
            } else if ((byte1 & 0xf8) == 0xf0) {
                continuation = 3;
                codePoint = byte1 & 0x07;
                min = 0x10000;
            } else {
                throw new UTF8Exception("Invalid UTF-8 detected");
            }
            for (int i = 0; i < continuation; i++) {
                if (index >= length) {
                    throw new UTF8Exception("Invalid byte index");
                }
                int next = byteString.charAt(index++) & 0xff;
                if ((next & 0xc0) != 0x80) {
                    throw new UTF8Exception("Invalid continuation byte");
                }
                codePoint = (codePoint << 6) | (next & 0x3f);
            }
            if (codePoint < min || codePoint > 0x10ffff) {
                throw new UTF8Exception("Invalid UTF-8 detected");
            }
            if (!isValidScalar(codePoint, strict)) {
                throw new UTF8Exception("Lone surrogate U+" + Integer.toHexString(codePoint).toUpperCase()
                        + " is not a scalar value");
            }
            out.appendCodePoint(codePoint);
        }
        return out.toString();
    }

    /**
     * False for a surrogate code point (U+D800..U+DFFF) when strict; everything else is valid.
     */
    public static boolean isValidScalar(int codePoint, boolean strict) {
        return !(strict && codePoint >= 0xd800 && codePoint <= 0xdfff);
    }
}
