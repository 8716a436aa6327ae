package app.image;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.Future;

/**
 * The work of loading one image, run on the dispatcher's executor. Several actions for the same
 * key share one hunter: the first in action, the others in actions.
 */
public abstract class BitmapHunter implements Runnable {
    public final ImageLoader imageLoader;
    public final String key;
    public Action action;
    public List<Action> actions;
    public NetworkRequestHandler requestHandler;
    public Future<?> future;
    public Bitmap result;
    public Exception exception;
    public int retryCount;
    public int networkPolicy;

    public BitmapHunter(ImageLoader imageLoader, Action action, NetworkRequestHandler requestHandler, int retryCount) {
        this.imageLoader = imageLoader;
        this.action = action;
        this.key = action.key;
        this.requestHandler = requestHandler;
        this.retryCount = retryCount;
    }

    /** Takes the action off this hunter. */
    public void detach(Action detached) {
        if (action == detached) {
            action = null;
        } else if (actions != null) {
            actions.remove(detached);
        }
    }

    /** Cancels the load, but only once no action is left waiting for it. */
    public boolean cancel() {
        return action == null
                && (actions == null || actions.isEmpty())
                && future != null
                && future.cancel(false);
    }

}
