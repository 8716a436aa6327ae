package decoding;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered stream whose buffer and mark limit can be read and changed from outside, so a decoder
 * can keep a mark valid over everything already buffered.
 */
public class MarkableBufferedStream extends BufferedInputStream {
    public MarkableBufferedStream(InputStream in, int size) {
        super(in, size);
    }

    public byte[] getBuffer() {
        return buf;
    }

    public int getMarkLimit() {
        return marklimit;
    }

    public void setMarkLimit(int markLimit) {
        this.marklimit = markLimit;
    }
}
