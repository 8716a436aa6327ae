/*
 * Either returns a resource unchanged (type 0, as in the shared INSTANCE) or, for any other type,
 * turns an animated drawable's buffer into a byte resource. extractByteArray reuses a buffer's
 * backing array only when the buffer is writable and the array exactly matches its contents;
 * transcode passes a read-only view, so that path always copies.
 */
package app.bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import buffer.ArraySlice;
import buffer.BufferHelper;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import glide.options.Options;

import com.bumptech.glide.load.engine.Resource;

public final class PassthroughTranscoder implements Transcoder {
    public static final PassthroughTranscoder INSTANCE = new PassthroughTranscoder(0);
    public final int type;

    public PassthroughTranscoder(int type) {
        super();
        this.type = type;
    }

    @Override // app.bitmap.Transcoder
    public final Resource transcode(Resource resource, Options options) {
        if (this.type != 0) {
            // Copies the raw data behind the animated drawable into a byte resource
            ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
            // The read-only view leaves the drawable's own buffer position untouched.
            return new BytesResource(PassthroughTranscoder.extractByteArray(buffer));
        }
        return resource;
    }

    private static byte[] extractByteArray(ByteBuffer buffer) {
        AtomicReference atomicReference = BufferHelper.bufferRef;
        ArraySlice arrayBuffer = null;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            arrayBuffer = new ArraySlice(array, arrayOffset, limit);
        }
        // Only a slice starting at offset 0 whose limit equals the array length is returned
        // without copying.
        if (arrayBuffer != null && arrayBuffer.offset == 0 && arrayBuffer.data.length == arrayBuffer.limit) {
            return buffer.array();
        }
        // A separate view is rewound to 0 and read for limit bytes, e.g. a limit of 1200 yields
        // 1200 bytes.
        ByteBuffer copy = buffer.asReadOnlyBuffer();
        byte[] result = new byte[copy.limit()];
        ((Buffer) copy).position(0);
        copy.get(result);
        return result;
    }
}
