/*
 * Defers subscribing to a SingleSource until run is called, then passes its success or error
 * straight downstream. This object holds the upstream disposable itself and also owns a
 * SequentialDisposable, and dispose clears both.
 */
package rx.single;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

public final class SubscribeTaskObserver extends AtomicReference implements SingleObserver, Disposable, Runnable {
    private static final long serialVersionUID = 7000911171163930287L;
    public final SingleObserver downstream;
    public final SingleSource source;
    /**
     * Created empty here; dispose disposes it along with the upstream.
     */
    public final SequentialDisposable task;

    public SubscribeTaskObserver(SingleObserver singleObserver, SingleSource singleSource) {
        this.downstream = singleObserver;
        this.source = singleSource;
        this.task = new SequentialDisposable();
    }

    @Override // rxbase.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
        SequentialDisposable sequentialTask = this.task;
        sequentialTask.getClass();
        DisposableHelper.dispose(sequentialTask);
    }

    @Override // rxbase.Disposable
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override // singles.SingleObserver
    public final void onError(Throwable throwable) {
        this.downstream.onError(throwable);
    }

    @Override // singles.SingleObserver
    public final void onSubscribe(Disposable disposable) {
        // Only stores the upstream so dispose can reach it; downstream is not signalled from here.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override // singles.SingleObserver
    public final void onSuccess(Object value) {
        this.downstream.onSuccess(value);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Subscribes this object to the source on whichever thread executes run.
        this.source.subscribe(this);
    }
}
