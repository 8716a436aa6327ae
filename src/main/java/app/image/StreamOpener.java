/*
 * DataSource that opens streams through a MemoryCache and treats the Scheme constants with ordinal
 * 0 and 1 differently by kind. Kind 0 refuses those schemes with IllegalStateException. Every
 * other kind opens all paths and wraps streams for those schemes in a WrappedInputStream with
 * argument 1.
 */
package app.image;

import app.cache.MemoryCache;
import app.source.DataSource;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import app.stream.WrappedInputStream;

import java.io.InputStream;

public final class StreamOpener implements DataSource {

    public final int kind;
    public final MemoryCache delegate;

    public StreamOpener(MemoryCache memoryCache, int kind) {
        this.kind = kind;
        this.delegate = memoryCache;
    }

    @Override
    public final InputStream openStream(String path) {
        switch (this.kind) {
            case 0:
                // The scheme check comes before the delegate call, so kind 0 never opens a stream
                // it then rejects.
                int ordinal = Scheme.ofUri(path).ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    throw new IllegalStateException();
                }
                return this.delegate.openStream(path);
            default:
                // Here the stream is opened first, so a failure in the delegate surfaces before
                // any scheme check.
                InputStream openStream = this.delegate.openStream(path);
                int ordinal2 = Scheme.ofUri(path).ordinal();
                if(ordinal2 == 0 || ordinal2 == 1) {
                    openStream = new WrappedInputStream(openStream, 1);
                }
                return openStream;
        }
    }
}
