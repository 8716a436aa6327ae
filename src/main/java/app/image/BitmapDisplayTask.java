/*
 * Runnable that hands a loaded bitmap to its image target unless the load was cancelled or
 * superseded. The constructor pulls the target, cache key, memory policy and callback out of a
 * LayoutViewBinding. run then compares the key with the entry the CategoryListBinding's pending
 * map holds for the target's id.
 */
package app.image;

import android.graphics.Bitmap;

import app.binding2.CategoryListBinding;
import app.callback.LoadCallback;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import app.policy.MemoryPolicy;
import app.refund.LayoutViewBinding;
import app.target.ImageTarget;

import java.util.Map;

public final class BitmapDisplayTask implements Runnable {
    public final Bitmap bitmap;
    public final LoadCallback callback; //Lapp/callback/LoadCallback;
    public final CategoryListBinding cache; // Lapp/binding2/CategoryListBinding;
    public final String key;
    public final MemoryPolicy options; //Lapp/policy/MemoryPolicy;
    public final ImageTarget request; //Lapp/target/ImageTarget;

    public BitmapDisplayTask(Bitmap bitmap, LayoutViewBinding binding, CategoryListBinding cache, LoadedFrom loadedFrom) {
        this.bitmap = bitmap;
        Object request = binding.method;
        this.request = (ImageTarget) binding.payload;
        this.key = (String) binding.query;
        this.options = ((ImageDisplayOptions) binding.url).memoryPolicy;
        this.callback = (LoadCallback) binding.tid;
        this.cache = cache;
    }

    public final void run() {
        ImageTarget request = this.request;
        // A cancelled target is cleared without receiving the bitmap, and the callback is not
        // called.
        if (request.isCancelled()) {
            request.clear();
            return;
        }

        CategoryListBinding cache = this.cache;
        String key = this.key;
        cache.getClass();
        // A mismatch means the pending entry for this target holds another key or none, so this
        // bitmap is dropped and the target only cleared.
        if (!key.equals(((Map)cache.pending).get(request.getId()))) {
            request.clear();
            return;
        }

        this.options.getClass();
        Bitmap bitmap = this.bitmap;
        // The pending entry is removed only after the bitmap is set, and the callback fires last,
        // after the target is cleared.
        request.setBitmap(bitmap);

        ((Map)cache.pending).remove(request.getId());
        request.clear();
        this.callback.onLoaded(bitmap);
    }
}
