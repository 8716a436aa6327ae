/*
 * Immutable image loader settings built once from an ImageLoaderBuilder. The constructor casts the
 * builder's executors, bitmap pool, caches, decode options and state store to their concrete types
 * and copies the downsampling and cross-fade flags. Pool sizes and priority are fixed constants,
 * not builder values. Both StreamOpener instances wrap the memory cache and differ only in kind.
 */
package app.image;

import android.content.res.Resources;

import app.auth.ImageLoaderBuilder;
import app.cache.MemoryCache;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.state.StateStore;

import java.util.concurrent.ThreadPoolExecutor;

public final class ImageLoaderConfig {
    public final BitmapPool bitmapPool;        // Lapp/pool/BitmapPool;
    public final MemoryCache diskCache;        // Lapp/cache/MemoryCache;
    public final ThreadPoolExecutor diskExecutor;  // Ljava/util/concurrent/ThreadPoolExecutor;
    public final StreamOpener diskStreamOpener;    // Lapp/image/StreamOpener;
    public final ThreadPoolExecutor networkExecutor;   // Ljava/util/concurrent/ThreadPoolExecutor;
    public final StreamOpener networkStreamOpener;     // Lapp/image/StreamOpener;
    public final ImageDisplayOptions decodeConfig;     // Lapp/image/ImageDisplayOptions;
    public final boolean downsampling;         // Z
    public final boolean crossFade;            // Z
    public final MemoryCache memoryCache;      // Lapp/cache/MemoryCache;
    public final StateStore stateStore;        // Lapp/state/StateStore;
    public final int corePoolSize;             // I
    public final int maxPoolSize;              // I
    public final int priority;                 // I
    public final Resources resources;  // Landroid/content/res/Resources;

    public ImageLoaderConfig(ImageLoaderBuilder builder) {
        // Needs a non-null builder context; only its Resources are kept.
        this.resources = builder.context.getResources();
        // Each cast throws ClassCastException if the builder holds an object of another type; a
        // null value passes through unchanged.
        this.diskExecutor = (ThreadPoolExecutor)builder.diskExecutor;
        this.networkExecutor = (ThreadPoolExecutor)builder.networkExecutor;
        // Fixed at three core threads, three maximum threads and priority 1, whatever the builder
        // holds.
        this.corePoolSize = 3;
        this.maxPoolSize = 3;
        this.priority = 1;
        this.bitmapPool = (BitmapPool)builder.bitmapPool;
        this.diskCache = (MemoryCache)builder.diskCache;
        this.decodeConfig = (ImageDisplayOptions)builder.decodeConfig;
        this.memoryCache = (MemoryCache)builder.memoryCache;
        this.stateStore = (StateStore)builder.stateStore;
        this.downsampling = builder.downsampling;
        this.crossFade = builder.crossFade;
        // These run after memoryCache is assigned, so both openers get the cache rather than null;
        // kind 0 rejects the first two Scheme values and kind 1 wraps their streams.
        this.diskStreamOpener = new StreamOpener(this.memoryCache, 0);
        this.networkStreamOpener = new StreamOpener(this.memoryCache, 1);
    }
}
