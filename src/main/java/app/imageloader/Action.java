package app.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * One place an image goes once loaded. The target is held weakly, so a view that goes away does
 * not stay in memory because of a pending load.
 */
public abstract class Action {
    public final ImageLoader loader;
    public final Request request;
    public final String key;
    public final WeakReference<Object> target;
    public boolean cancelled;

    protected Action(ImageLoader loader, Request request, String key, Object target) {
        this.loader = loader;
        this.request = request;
        this.key = key;
        this.target = target == null ? null : new WeakReference<>(target);
    }

    public Object getTarget() {
        return target == null ? null : target.get();
    }

    /** loadedFrom: 1 memory, 2 disk, 3 network. */
    public abstract void complete(Bitmap result, int loadedFrom);

    public abstract void error(Exception e);

    public void cancel() {
        cancelled = true;
    }
}
