package app.image;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

/**
 * The image loader's background side: hunters by key, paused tags and actions, failed actions
 * kept for replay, and the batch of finished hunters sent to the main thread (what 8). Its handler
 * (app.dispatch.MessageHandler kind 2) runs the messages.
 */
public abstract class Dispatcher {
    /** Delay before a batch of finished hunters goes to the main thread. */
    private static final int BATCH_DELAY = 200;

    public final Context context;
    public final ExecutorService service;
    public final Handler mainThreadHandler;
    public final MemoryCache memoryCache;
    public final boolean scansNetworkChanges;
    public final Map<String, BitmapHunter> hunterMap = new LinkedHashMap<>();
    public final Map<Object, Action> failedActions = new WeakHashMap<>();
    public final Map<Object, Action> pausedActions = new WeakHashMap<>();
    public final Set<Object> pausedTags = new LinkedHashSet<>();
    public final List<BitmapHunter> batch = new ArrayList<>(4);
    /** The dispatcher thread's handler. */
    public Handler handler;

    public Dispatcher(Context context, ExecutorService service, Handler mainThreadHandler, MemoryCache memoryCache,
            boolean scansNetworkChanges) {
        this.context = context;
        this.service = service;
        this.mainThreadHandler = mainThreadHandler;
        this.memoryCache = memoryCache;
        this.scansNetworkChanges = scansNetworkChanges;
    }

    /** Starts or joins the hunter for the action's key. */
    public abstract void performSubmit(Action action, boolean dismissFailed);

    /** Ends the hunter with its error, keeping its actions for replay when asked. */
    public abstract void performError(BitmapHunter hunter, boolean willReplay);

    /** Queues a finished hunter; the batch goes out (what 7) once BATCH_DELAY has passed. */
    public void addToBatch(BitmapHunter hunter) {
        if (hunter.future != null && hunter.future.isCancelled()) {
            return;
        }
        if (hunter.result != null) {
            hunter.result.prepareToDraw();
        }
        batch.add(hunter);
        if (handler != null && !handler.hasMessages(7)) {
            handler.sendEmptyMessageDelayed(7, BATCH_DELAY);
        }
    }

    /** The memory cache; lruCache holds the bitmaps. */
    public static final class MemoryCache {
        public final BitmapLruCache lruCache;

        public MemoryCache(BitmapLruCache lruCache) {
            this.lruCache = lruCache;
        }
    }
}
