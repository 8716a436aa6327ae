// Stand-in for the LZMA decoder (Compression.LZMA.Decoder) of the LZMA SDK, which no package
// registry serves. Only what the app's LZMA length decoder reads: the range decoder it shares.
package lzma;

import rangecoder.RangeDecoder;

public class LzmaDecoder {
    public final RangeDecoder rangeDecoder = new RangeDecoder();
}
