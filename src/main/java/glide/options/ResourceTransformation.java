package glide.options;

import android.content.Context;

import resource.LoadedResource;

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
    LoadedResource transform(Context context, LoadedResource resource, int width, int height);
}
