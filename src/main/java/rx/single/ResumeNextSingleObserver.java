/*
 * Forwards a Single's success downstream and, on error, switches to a fallback SingleSource read
 * from the ViewSnapshotCallable's source field. The class itself is the AtomicReference holding
 * the current upstream disposable, so disposing it cancels either the original source or the
 * fallback.
 */
package rx.single;

import io.reactivex.rxjava3.internal.observers.ResumeSingleObserver;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.exceptions.CompositeException;

import video.player.ViewSnapshotCallable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

public final class ResumeNextSingleObserver extends AtomicReference implements SingleObserver, Disposable {
    private static final long serialVersionUID = -5314538511045349925L;
    public final SingleObserver downstream;
    public final ViewSnapshotCallable resumeFunction;

    public ResumeNextSingleObserver(SingleObserver singleObserver, ViewSnapshotCallable viewSnapshotCallable) {
        this.downstream = singleObserver;
        this.resumeFunction = viewSnapshotCallable;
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
    public final void onError(Throwable error) {
        SingleObserver singleObserver = this.downstream;
        SingleSource singleSource;
        try {
            // The cast throws if source is not a SingleSource; the caught failure is combined with
            // the original error.
            singleSource = (SingleSource) this.resumeFunction.source;
        } catch (Throwable resumeError) {
            // Fatal errors such as VirtualMachineError are rethrown rather than combined.
            Exceptions.throwIfFatal(resumeError);
            singleObserver.onError(new CompositeException(error, resumeError));
            return;
        }
        // ResumeSingleObserver swaps this reference to the fallback's disposable, so dispose stays
        // effective after the switch.
        singleSource.subscribe(new ResumeSingleObserver(this, singleObserver));
    }

    @Override // singles.SingleObserver
    public final void onSubscribe(Disposable disposable) {
        // setOnce rejects a second upstream, so downstream sees onSubscribe only once.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override // singles.SingleObserver
    public final void onSuccess(Object value) {
        this.downstream.onSuccess(value);
    }
}
