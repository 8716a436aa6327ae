/*
 * Moves a Single's terminal signal onto a Scheduler: onSuccess or onError stores the outcome and
 * then schedules this object, whose run delivers that outcome downstream.
 */
package rx.single;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

public final class ScheduledSingleObserver extends AtomicReference implements SingleObserver, Disposable, Runnable {
    private static final long serialVersionUID = 3528003840217436037L;
    public final SingleObserver downstream;
    public Throwable error;
    public final Scheduler scheduler;
    public Object result;

    public ScheduledSingleObserver(SingleObserver singleObserver, Scheduler scheduler) {
        this.downstream = singleObserver;
        this.scheduler = scheduler;
    }

    @Override // rxbase.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // rxbase.Disposable
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override // singles.SingleObserver
    public final void onError(Throwable throwable) {
        this.error = throwable;
        // replace swaps in the scheduled task's disposable, so a dispose after this point cancels
        // the pending delivery rather than the finished upstream.
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override // singles.SingleObserver
    public final void onSubscribe(Disposable disposable) {
        // Downstream receives this object rather than the upstream, so its dispose also reaches a
        // scheduled task.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override // singles.SingleObserver
    public final void onSuccess(Object value) {
        this.result = value;
        // The value is stored before scheduling so that run sees it when the task executes.
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override // java.lang.Runnable
    public final void run() {
        Throwable throwable = this.error;
        SingleObserver singleObserver = this.downstream;
        // A non-null error wins; otherwise the stored result is sent, so each run delivers one
        // terminal signal.
        if (throwable != null) {
            singleObserver.onError(throwable);
        } else {
            singleObserver.onSuccess(this.result);
        }
    }
}
