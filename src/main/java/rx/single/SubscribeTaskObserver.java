package rx.single;

import disposables.DisposableHelper;
import disposables.SequentialTask;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * Subscribes to the source only when run, so scheduling this Runnable moves the subscription onto
 * the scheduler's thread.
 */
public final class SubscribeTaskObserver extends AtomicReference implements SingleObserver, Disposable, Runnable {
    private static final long serialVersionUID = 7000911171163930287L;
    public final SingleObserver downstream;
    public final SingleSource source;
    public final SequentialTask task;

    public SubscribeTaskObserver(SingleObserver singleObserver, SingleSource singleSource) {
        this.downstream = singleObserver;
        this.source = singleSource;
        this.task = new SequentialTask();
    }

    @Override // rxbase.Disposable
    public final void dispose() {
        // Disposes both the upstream held here and the pending task.
        DisposableHelper.dispose(this);
        SequentialTask sequentialTask = this.task;
        // getClass throws NullPointerException if task is null, before the dispose call.
        sequentialTask.getClass();
        DisposableHelper.dispose(sequentialTask);
    }

    @Override // singles.SingleObserver
    public final void onError(Throwable throwable) {
        this.downstream.onError(throwable);
    }

    @Override // singles.SingleObserver
    public final void onSubscribe(Disposable disposable) {
        // The downstream's onSubscribe is not called from here.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override // singles.SingleObserver
    public final void onSuccess(Object value) {
        this.downstream.onSuccess(value);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.source.subscribe(this);
    }
}
