package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream over another one. Kind 1 makes skip go on until the requested count is skipped
 * or the stream ends, as slow network streams often skip less than asked.
 */
public final class WrappedInputStream extends FilterInputStream {
    public final int kind;

    public WrappedInputStream(InputStream in, int kind) {
        super(in);
        this.kind = kind;
    }

    @Override
    public long skip(long n) throws IOException {
        if (kind != 1) {
            return super.skip(n);
        }
        long totalSkipped = 0L;
        while (totalSkipped < n) {
            long skipped = in.skip(n - totalSkipped);
            if (skipped == 0L) {
                // Nothing skipped: read one byte to see whether the stream has ended.
                if (read() < 0) {
                    break;
                }
                skipped = 1L;
            }
            totalSkipped += skipped;
        }
        return totalSkipped;
    }
}
