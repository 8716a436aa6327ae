package buffer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * State shared by the byte-buffer helpers of the bundled image loader.
 */
public final class BufferHelper {
    /** A scratch array kept for reuse between stream copies; empty until one is handed back. */
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private BufferHelper() {
    }
}
