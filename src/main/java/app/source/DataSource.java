package app.source;

import java.io.InputStream;

/**
 * Opens the bytes behind an image address.
 */
public interface DataSource {
    InputStream openStream(String path);
}
