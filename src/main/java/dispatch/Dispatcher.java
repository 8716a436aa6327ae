/*
 * Routes image loads through two threads. Messages posted to handler run on a dedicated
 * HandlerThread, and a load message passes its action to submit, which downloads and decodes on
 * the executor service. Each finished load, successful or not, comes back to mainHandler as one
 * hunter carrying either a bitmap or an exception.
 */
package dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Downloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

import app.imageloader.Action;
import app.imageloader.BitmapHunter;
import app.imageloader.ImageLoader;
import imaging.ImageLoaderStats;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the image loader's work off the main thread. Its handler takes: 1 an action to load, 2 an
 * action no longer wanted, 9 the new active network (obj), 10 airplane mode on or off (arg1).
 * Finished loads go back to the main handler as message 8 with a list of hunters.
 */
public final class Dispatcher {
    public final Context context;
    public final ExecutorService service;
    public final Handler mainHandler;
    public final Downloader downloader;
    public final Cache cache;
    public final ImageLoaderStats stats;
    public final Handler handler;
    public ImageLoader loader;
    /**
     * These two fields are written only by the handler thread; volatile lets other threads read
     * the latest value without locking.
     */
    public volatile boolean airplaneMode;
    public volatile NetworkInfo networkInfo;

    public Dispatcher(Context context, ExecutorService service, Handler mainHandler, Downloader downloader,
            Cache cache, ImageLoaderStats stats) {
        this.context = context;
        this.service = service;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
        // The thread is started before getLooper is called, because getLooper only returns a
        // looper once the thread is running.
        HandlerThread thread = new HandlerThread("Picasso-Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        submit((Action) msg.obj);
                        break;
                    case 2:
                        // The action is already marked cancelled; its result is dropped on delivery.
                        break;
                    case 9:
                        networkInfo = (NetworkInfo) msg.obj;
                        break;
                    case 10:
                        airplaneMode = msg.arg1 == 1;
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void submit(Action action) {
        // Cancellation is checked once, when the message is handled; an action cancelled after
        // this point still runs its download.
        if (action.cancelled) {
            return;
        }
        service.execute(() -> {
            // The hunter is created before the download so that a failure can be recorded on it
            // and still sent back.
            BitmapHunter hunter = new BitmapHunter(action.loader, action);
            try {
                Response response = downloader.load(new okhttp3.Request.Builder().url(action.request.uri.toString()).build());
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A failed or bodiless response is closed here, since the stream block below
                    // is never reached for it; its code goes into the message, for example "HTTP
                    // 404".
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream stream = body.byteStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    if (bitmap == null) {
                        throw new IOException("Failed to decode stream.");
                    }
                    hunter.result = bitmap;
                    // The value is 2 when OkHttp answered from its cache (cacheResponse is
                    // non-null) and 3 otherwise.
                    hunter.loadedFrom = response.cacheResponse() != null ? 2 : 3;
                    // The cache and the load count change only after a bitmap was decoded, so a
                    // failed load leaves both untouched.
                    cache.set(action.key, bitmap);
                    stats.loadCount++;
                }
            } catch (IOException | RuntimeException e) {
                hunter.exception = e;
            }
            mainHandler.sendMessage(mainHandler.obtainMessage(8, Collections.singletonList(hunter)));
        });
    }
}
