package app.auth;

import android.content.Context;

/**
 * Collects the image loader's settings before its configuration is made from them.
 */
public final class ImageLoaderBuilder {
    public final Context context;
    public Object diskExecutor;
    public Object networkExecutor;
    public Object bitmapPool;
    public Object diskCache;
    public Object decodeConfig;
    public Object memoryCache;
    public Object stateStore;
    public boolean downsampling;
    public boolean crossFade;

    public ImageLoaderBuilder(Context context) {
        this.context = context.getApplicationContext();
    }
}
