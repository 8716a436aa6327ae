package app.imageloader;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One load in progress or done: the request, the actions waiting for it and how it ended.
 */
public final class BitmapHunter {
    public final ImageLoader loader;
    public final Request data;
    public Action action;
    public ArrayList<Action> actions;
    public Bitmap result;
    public int loadedFrom;
    public Exception exception;

    public BitmapHunter(ImageLoader loader, Action action) {
        this.loader = loader;
        this.action = action;
        this.data = action.request;
    }
}
