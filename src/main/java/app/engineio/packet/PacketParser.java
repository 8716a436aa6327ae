/*
 * Converts packets to and from a wire form in which the first character or byte is the numeric
 * type and the rest is the payload. The static block numbers seven type names from 0 to 6 in
 * packetTypes and builds packetTypeNames as the reverse lookup. decode and decodeBinary read
 * through the reverse map, and encode reads through the forward one. Text can optionally go
 * through UTF-8 on both sides, using the shared non-strict encodeOptions. encode spreads each code
 * point into one char per UTF-8 byte, and decode passes text through Utf8Codec.decode. encode
 * hands its result to a callback instead of returning it.
 */
package app.engineio.packet;

import androidx.compose.foundation.layout.i;

import encoding.Utf8Options;

import io.socket.utf8.UTF8Exception;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import text.Utf8Codec;

public abstract class PacketParser {
    /**
     * Decimal digit count of Integer.MAX_VALUE, which is 10.
     */
    public static final int maxIntLength = String.valueOf(Integer.MAX_VALUE).length();
    public static final com.huawei.location.a packetTypes;
    public static final HashMap packetTypeNames;
    public static final Packet errorPacket;
    public static final Utf8Options encodeOptions;

    static {
        com.huawei.location.a types = new com.huawei.location.a();
        types.put("open", 0);
        types.put("close", 1);
        types.put("ping", 2);
        types.put("pong", 3);
        types.put("message", 4);
        types.put("upgrade", 5);
        types.put("noop", 6);
        packetTypes = types;
        packetTypeNames = new HashMap<>();
        // Reverse lookup from number to name, so decode can turn the leading digit back into a
        // name; its size of 7 bounds the digits decode accepts.
        for (Map.Entry entry : (Set<Map.Entry>) packetTypes.entrySet()) {
            packetTypeNames.put(entry.getValue(), entry.getKey());
        }
        // Returned by decode for every input it rejects, so callers always get this one shared
        // object for a parse failure.
        errorPacket = new Packet("error", "parser error");
        encodeOptions = new Utf8Options(0);
        // The non-strict setting applies both when decoding and when encode decides whether to
        // replace a three-byte code point.
        encodeOptions.strict = false;
    }

    public static Packet decode(String str, boolean decodeUtf8) {
        String substring;
        if (str == null) {
            return errorPacket;
        }
        int numericValue = -1;
        try {
            // The type is read from the first char before any UTF-8 decoding; getNumericValue
            // gives -1 or -2 for chars with no plain numeric value and 10 or more for letters, so
            // all of these fail the checks below.
            numericValue = Character.getNumericValue(str.charAt(0));
        } catch (IndexOutOfBoundsException unused) {
            // an empty string keeps the invalid type and ends as the error packet
        }
        if (decodeUtf8) {
            try {
                // A decode failure turns the whole input into the error packet.
                str = Utf8Codec.decode(str, encodeOptions);
            } catch (UTF8Exception unused) {
                return errorPacket;
            }
        }
        if (numericValue >= 0) {
            HashMap typeNames = packetTypeNames;
            // Only digits 0 to 6 name a type: for example "4hello" gives type message with data
            // "hello", while "7x" gives the error packet.
            if (numericValue < typeNames.size()) {
                // A lone type digit, such as "2" for ping, yields null data rather than an empty
                // string.
                if (str.length() > 1) {
                    substring = str.substring(1);
                } else {
                    substring = null;
                }
                return new Packet((String) typeNames.get(Integer.valueOf(numericValue)), substring);
            }
        }
        return errorPacket;
    }

    public static Packet decodeBinary(byte[] bytes) {
        // The first byte is the type number and the rest is copied out as the payload; an empty
        // array throws here, and a one-byte array gives an empty payload.
        byte type = bytes[0];
        byte[] payload = new byte[bytes.length - 1];
        System.arraycopy(bytes, 1, payload, 0, payload.length);
        return new Packet((String) packetTypeNames.get(Integer.valueOf(type)), payload);
    }

    public static void encode(Packet packet, boolean encodeUtf8, EncodeCallback callback) {
        Object data = packet.data;
        boolean isBinary = data instanceof byte[];
        String type = packet.type;
        int offset = 0;
        HashMap types = packetTypes;
        // Byte payloads skip text handling and get the type number as one leading byte; the packet
        // type must be a known name, or unboxing the null lookup result throws.
        if (isBinary) {
            byte[] bytes = (byte[]) data;
            byte[] encoded = new byte[bytes.length + 1];
            encoded[0] = ((Integer) types.get(type)).byteValue();
            System.arraycopy(bytes, 0, encoded, 1, bytes.length);
            callback.onEncoded(encoded);
            return;
        }
        // The text form starts with the type number in decimal, which is one digit for the seven
        // known types.
        String result = String.valueOf(types.get(type));
        Object payload = packet.data;
        // Without data the result is just the digit, such as "2" for ping.
        if (payload != null) {
            StringBuilder builder = i.x(result);
            String text = String.valueOf(payload);
            if (encodeUtf8) {
                // each code point becomes its UTF-8 bytes, one char per byte
                boolean strict = encodeOptions.strict;
                int length = text.length();
                // Code points are collected first, so a surrogate pair is handled as one value.
                int codePointCount = text.codePointCount(0, length);
                int[] codePoints = new int[codePointCount];
                int count = 0;
                while (offset < length) {
                    int codePointAt = text.codePointAt(offset);
                    codePoints[count] = codePointAt;
                    offset += Character.charCount(codePointAt);
                    count++;
                }
                StringBuilder encodedText = new StringBuilder();
                int index = -1;
                while (++index < codePointCount) {
                    int codePoint = codePoints[index];
                    StringBuilder bytes = new StringBuilder();
                    String chunk;
                    // Below 0x80 the code point is its own single byte.
                    if ((codePoint & ~0x7f) == 0) {
                        chunk = bytes.append(Character.toChars(codePoint)).toString();
                    } else {
                        // Each branch appends the leading bytes, and the shared line after them
                        // adds the final continuation byte; for example é (0xE9) gives 0xC3 then
                        // 0xA9.
                        if ((codePoint & ~0x7ff) == 0) {
                            bytes.append(Character.toChars(codePoint >> 6 & 0x1f | 0xc0));
                        } else if ((~0xffff & codePoint) == 0) {
                            // Three-byte values that Utf8Codec.isValidScalar rejects under the
                            // strict flag become U+FFFD before they are encoded.
                            if (!Utf8Codec.isValidScalar(codePoint, strict)) {
                                codePoint = 65533;
                            }
                            bytes.append(Character.toChars(codePoint >> 12 & 0xf | 0xe0));
                            bytes.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        } else if ((~0x1fffff & codePoint) == 0) {
                            bytes.append(Character.toChars(codePoint >> 18 & 7 | 0xf0));
                            bytes.append(Character.toChars(codePoint >> 12 & 0x3f | 0x80));
                            bytes.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        }
                        chunk = bytes.append(Character.toChars(codePoint & 0x3f | 0x80)).toString();
                    }
                    encodedText.append(chunk);
                }
                text = encodedText.toString();
            }
            result = builder.append(text).toString();
        }
        // The callback runs on the caller's thread before encode returns.
        callback.onEncoded(result);
    }
}
