package glide.options;

import androidx.annotation.NonNull;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decoders are typed by their source. handles() and decode() receive the same Options, and either
 * one may throw IOException.
 */
public interface ResourceDecoder <T>{
    /**
     * Returns a decoded resource for the given source and size.
     *
     * @param source   The resource to decode.
     * @param width    The requested width.
     * @param height   The requested height.
     * @param options  The options to apply when decoding.
     */
    Resource decode(@NonNull T source, int width, int height, @NonNull Options options)
            throws IOException;

    /**
     * Returns whether this decoder handles the given source.
     *
     * @param source   The resource that might be decoded.
     * @param options  The options to apply when decoding.
     */
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;
}
