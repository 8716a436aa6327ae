package app.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bitmap.BitmapCallback;
import com.ralvodex.mzadyemen.App;
import profile.ProfileImageCallback;

/**
 * The image loader the dispatcher works for: whether it logs, and the main-thread handler that
 * receives finished work. Made with a kind it is one of several callbacks: kind 8 receives the
 * panorama image ImagePanaromaActivity downloaded, stores it under the file name in item and hands
 * it to the activity (owner) on the main thread.
 */
public class ImageLoader implements BitmapCallback {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile boolean loggingEnabled;

    private static ImageLoader instance;

    public final int kind;
    public final Object owner;
    public final Object item;

    public ImageLoader() {
        this(0, null, null);
    }

    public ImageLoader(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    /**
     * Kind 8, on the download thread: the image is stored in the app's external files directory
     * under the file name, so the next opening finds it there, then handed to owner on the main
     * thread (null when the download failed).
     */
    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        if (kind != 8) {
            return;
        }
        final BitmapCallback activity = (BitmapCallback) owner;
        if (bitmap != null) {
            String name = (String) item;
            File file = new File(App.appContext.getExternalFilesDir(null), name);
            Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mainHandler.post(() -> activity.onBitmapReady(bitmap));
    }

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
