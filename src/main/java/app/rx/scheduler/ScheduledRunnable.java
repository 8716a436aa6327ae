/*
 * Wraps a task posted to a Handler so it can be cancelled through Rx's Disposable and so its
 * failures go to RxJavaPlugins.
 */
package app.rx.scheduler;

import android.os.Handler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;
    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override // disposables.Disposable
    public final void dispose() {
        // Removes the pending post from the Handler queue; a run already in progress is not
        // stopped.
        this.handler.removeCallbacks(this);
        this.disposed = true;
    }

    @Override // disposables.Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable th) {
            // Errors are passed to RxJavaPlugins.onError instead of reaching the Handler's Looper.
            RxJavaPlugins.onError(th);
        }
    }
}
