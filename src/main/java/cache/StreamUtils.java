package cache;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Stream helper.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Reads the stream to its end, discarding the bytes, and closes it.
     */
    public static void consume(ByteArrayInputStream stream) {
        stream.skip(stream.available());
        try {
            stream.close();
        } catch (IOException ignored) {
            // closing a byte-array stream does nothing
        }
    }
}
