package q0;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to an image resource in use, kept with its key. For a memory-cacheable
 * resource the underlying resource is also held, so it can be cached once the last user lets go.
 */
public final class RefEntry extends WeakReference<EngineResource> {
    public final Key key;
    public final boolean cacheable;
    public Resource resource;

    public RefEntry(Key key, EngineResource referent, ReferenceQueue<? super EngineResource> queue) {
        super(referent, queue);
        this.key = key;
        this.cacheable = referent.isMemoryCacheable;
        this.resource = referent.isMemoryCacheable ? referent.resource : null;
    }
}
