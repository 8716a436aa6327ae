/*
 * Wraps a Glide resource with a user count kept under the object's lock. Calls must pair: acquire
 * raises the count, release lowers it and tells the listener at zero, and recycle is allowed only
 * once, at count zero. Class, value and size come straight from the wrapped resource.
 */
package q0;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A loaded image resource shared by the requests that use it, counted by acquire and release.
 * When the last user releases it, the listener is told so it can cache or recycle the resource.
 */
public final class EngineResource implements Resource {
    public final Resource resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final Key key;
    public final ResourceListener listener;
    /**
     * Number of current users; acquire, release and recycle read and change it only while holding
     * this object's monitor.
     */
    private int acquired;
    private boolean isRecycled;

    public EngineResource(Resource resource, boolean isMemoryCacheable, boolean isRecyclable, Key key,
            ResourceListener listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    public synchronized void acquire() {
        if (isRecycled) {
            throw new IllegalStateException("Cannot acquire a recycled resource");
        }
        acquired++;
    }

    public void release() {
        boolean release;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            // Decrement and test happen together under the lock, so with a count of 1 exactly one
            // caller sees 0; from 2 the count drops to 1 and no one is told.
            release = --acquired == 0;
        }
        // The listener is called after the lock is left, so it runs without holding this object's
        // monitor.
        if (release) {
            listener.onReleased(key, this);
        }
    }

    @NonNull
    @Override
    public Class getResourceClass() {
        return resource.getResourceClass();
    }

    @NonNull
    @Override
    public Object get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        if (isRecycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        isRecycled = true;
        // A wrapper that is not recyclable is only marked recycled, which makes later acquire
        // calls throw; the wrapped resource is left as it is.
        if (isRecyclable) {
            resource.recycle();
        }
    }
}
