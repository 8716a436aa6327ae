package app.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import profile.ProfileImageCallback;

/**
 * The image loader the dispatcher works for: whether it logs, and the main-thread handler that
 * receives finished work.
 */
public class ImageLoader {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile boolean loggingEnabled;

    private static ImageLoader instance;

    /** The shared loader. */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Loads uri into target through Universal Image Loader, telling callback when the load
     * starts, when it ends without a bitmap (failed or cancelled) and when the bitmap arrives.
     */
    public void displayImage(String uri, ImageAware target, DisplayImageOptions options,
                             final ProfileImageCallback callback) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, target, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        callback.showProgress();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        callback.showContent();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        callback.showContent();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        callback.onBitmapLoaded(loadedImage);
                    }
                });
    }
}
