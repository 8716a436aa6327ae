package app.image;

import app.policy.MemoryPolicy;

/**
 * How one image is shown: the drawable for a failed load (0 for none) and how the bitmap is put on
 * the target.
 */
public final class ImageDisplayOptions {
    public int drawableId;
    public MemoryPolicy memoryPolicy = new MemoryPolicy(0);
}
