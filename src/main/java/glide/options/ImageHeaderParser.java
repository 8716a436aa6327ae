/*
 * Declares header queries that return an image type or an int orientation, each from either a
 * ByteBuffer or an InputStream; the orientation calls also take an ArrayPool, and every method may
 * throw IOException.
 */
package glide.options;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ImageHeaderParser {

    int getOrientation(ByteBuffer byteBuffer, ArrayPool bufferPool) throws IOException;

    ImageType getType(ByteBuffer byteBuffer) throws IOException;

    ImageType getType(InputStream inputStream) throws IOException;

    int getOrientation(InputStream inputStream, ArrayPool bufferPool) throws IOException;


}
