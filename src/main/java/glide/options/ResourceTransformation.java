package glide.options;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * As a Resettable, each transformation also supplies updateDigest(MessageDigest).
 */
public interface ResourceTransformation extends Resettable{
    /**
     * Returns a resource made from the given one for the given size.
     *
     * @param resource The resource to transform.
     * @param width    The requested width.
     * @param height   The requested height.
     */
    Resource transform(Context context, Resource resource, int width, int height);
}
