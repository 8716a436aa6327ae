/*
 * An Rx Worker that posts tasks to a Handler and can cancel all of them at once. Each scheduled
 * task is wrapped in a ScheduledRunnable and tagged with this worker. dispose marks the worker as
 * disposed and removes every message that carries that tag.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.core.Scheduler.Worker;

public final class HandlerWorker extends Worker {
    /**
     * Volatile because dispose can run on a different thread from schedule.
     */
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override // reactive.Worker
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        // After dispose, new work is dropped and an empty Disposable is returned.
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        Message message = Message.obtain(this.handler, scheduledRunnable);
        // the worker is the message token, so dispose() removes all of its messages at once
        message.obj = this;
        this.handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
        // The second check covers a dispose that lands between the first check and the send; in
        // that case the runnable just posted is removed again.
        if (!this.disposed) {
            return scheduledRunnable;
        }
        this.handler.removeCallbacks(scheduledRunnable);
        return EmptyDisposable.INSTANCE;
    }

    @Override // disposables.Disposable
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override // disposables.Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }
}
