/*
 * An Rx Scheduler that runs work on the thread of an Android Handler. createWorker gives each
 * caller its own HandlerWorker on the same Handler. scheduleDirect posts one delayed message and
 * returns the wrapping ScheduledRunnable, so the caller can cancel it.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Scheduler.Worker;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // reactive.Scheduler
    public final Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override // reactive.Scheduler
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        // Message.obtain with a Runnable sets it as the message callback, so the Handler runs it
        // once the delay, converted to milliseconds, has passed.
        this.handler.sendMessageDelayed(Message.obtain(this.handler, scheduledRunnable), timeUnit.toMillis(delay));
        return scheduledRunnable;
    }
}
