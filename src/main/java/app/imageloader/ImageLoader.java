package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import java.util.WeakHashMap;

import app.clicks.ActionHandler;
import dispatch.Dispatcher;
import imaging.ImageLoaderStats;

/**
 * The image loader: a memory cache, a dispatcher that loads in the background, and the actions
 * waiting per target.
 */
public final class ImageLoader {
    /** The main-thread handler that gets finished loads back from the dispatcher. */
    public static final Handler HANDLER = new ActionHandler(Looper.getMainLooper(), 3);

    public final Context context;
    public final Dispatcher dispatcher;
    public final Cache cache;
    public final Picasso.RequestTransformer requestTransformer;
    public final ImageLoaderStats stats;
    public final WeakHashMap<Object, Action> targetToAction = new WeakHashMap<>();
    public volatile boolean loggingEnabled;

    public ImageLoader(Context context, Dispatcher dispatcher, Cache cache,
            Picasso.RequestTransformer requestTransformer, ImageLoaderStats stats) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.requestTransformer = requestTransformer;
        this.stats = stats;
        dispatcher.loader = this;
    }

    /** The bitmap cached under the key, or null; hits and misses are counted. */
    public Bitmap getCachedBitmap(String key) {
        Bitmap cached = cache.get(key);
        if (cached != null) {
            stats.hitCount++;
        } else {
            stats.missCount++;
        }
        return cached;
    }

    /** Drops the action waiting for this target, and tells the dispatcher it is no longer wanted. */
    public void cancelExistingRequest(Object target) {
        Action action = targetToAction.remove(target);
        if (action != null) {
            action.cancel();
            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(2, action));
        }
    }

    /** Hands the result to the action, unless it was cancelled meanwhile. */
    public void deliverAction(Bitmap result, int loadedFrom, Action action, Exception e) {
        if (action.cancelled) {
            return;
        }
        Object target = action.getTarget();
        if (target != null) {
            targetToAction.remove(target);
        }
        if (result != null) {
            action.complete(result, loadedFrom);
            if (loggingEnabled) {
                AppLog.logWithExtras("Main", "completed", action.request.logId(), "from " + loadedFrom);
            }
        } else {
            action.error(e);
            if (loggingEnabled) {
                AppLog.logWithExtras("Main", "errored", action.request.logId(), String.valueOf(e));
            }
        }
    }
}
