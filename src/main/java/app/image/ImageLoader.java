package app.image;

import android.os.Handler;
import android.os.Looper;

/**
 * The image loader the dispatcher works for: whether it logs, and the main-thread handler that
 * receives finished work.
 */
public class ImageLoader {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile boolean loggingEnabled;
}
