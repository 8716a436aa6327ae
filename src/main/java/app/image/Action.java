package app.image;

import app.imageloader.Request;

/**
 * One request for an image on behalf of a target: it is keyed by the request's cache key and
 * grouped by tag (for pause and resume).
 */
public class Action {
    public final ImageLoader imageLoader;
    public final Request request;
    public final String key;
    public final Object tag;
    private final Object target;
    /** Set when the action failed and waits to be replayed on reconnect. */
    public boolean willReplay;

    public Action(ImageLoader imageLoader, Request request, Object target, String key, Object tag) {
        this.imageLoader = imageLoader;
        this.request = request;
        this.target = target;
        this.key = key;
        this.tag = tag != null ? tag : this;
    }

    public Object getTarget() {
        return target;
    }
}
