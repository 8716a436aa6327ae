// Stand-in for the range decoder (RangeCoder.Decoder with BitTreeDecoder) of the LZMA SDK, which
// no package registry serves. Only what the app's LZMA length decoder calls: initBitModels,
// decodeBit and decodeBitTree, working as in the SDK.
package rangecoder;

import java.io.IOException;
import java.io.InputStream;

public class RangeDecoder {
    private static final int TOP_MASK = ~((1 << 24) - 1);
    private static final int NUM_BIT_MODEL_TOTAL_BITS = 11;
    private static final int BIT_MODEL_TOTAL = 1 << NUM_BIT_MODEL_TOTAL_BITS;
    private static final int NUM_MOVE_BITS = 5;

    private int range;
    private int code;
    private InputStream stream;

    /** Starts decoding the stream: reads the five header bytes of the range coder. */
    public void init(InputStream stream) throws IOException {
        this.stream = stream;
        code = 0;
        range = -1;
        for (int i = 0; i < 5; i++) {
            code = (code << 8) | stream.read();
        }
    }

    /** Sets every probability to one half. */
    public static void initBitModels(short[] probs) {
        for (int i = 0; i < probs.length; i++) {
            probs[i] = (short) (BIT_MODEL_TOTAL >>> 1);
        }
    }

    /** Decodes one bit with the probability at index, and adapts that probability. */
    public int decodeBit(short[] probs, int index) throws IOException {
        int prob = probs[index];
        int newBound = (range >>> NUM_BIT_MODEL_TOTAL_BITS) * prob;
        if ((code ^ 0x80000000) < (newBound ^ 0x80000000)) {
            range = newBound;
            probs[index] = (short) (prob + ((BIT_MODEL_TOTAL - prob) >>> NUM_MOVE_BITS));
            normalize();
            return 0;
        }
        range -= newBound;
        code -= newBound;
        probs[index] = (short) (prob - (prob >>> NUM_MOVE_BITS));
        normalize();
        return 1;
    }

    /**
     * Decodes a symbol of log2(probs.length) bits, most significant first, with a bit tree over
     * probs (index 0 unused).
     */
    public int decodeBitTree(short[] probs) throws IOException {
        int numBitLevels = Integer.numberOfTrailingZeros(probs.length);
        int m = 1;
        for (int bitIndex = numBitLevels; bitIndex != 0; bitIndex--) {
            m = (m << 1) + decodeBit(probs, m);
        }
        return m - (1 << numBitLevels);
    }

    private void normalize() throws IOException {
        if ((range & TOP_MASK) == 0) {
            code = (code << 8) | stream.read();
            range <<= 8;
        }
    }
}
