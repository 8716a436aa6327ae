package app.cache;

import java.io.InputStream;

/**
 * Where the image loader gets an image's bytes from, by the image's address.
 */
public interface MemoryCache {
    InputStream openStream(String path);
}
