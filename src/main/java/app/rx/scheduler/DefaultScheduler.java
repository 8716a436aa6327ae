/*
 * Holds one HandlerScheduler bound to the main thread's Looper, created when the class loads.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class DefaultScheduler {
    public static final HandlerScheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
