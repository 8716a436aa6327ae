/*
 * A Single that completes at once with false and never signals an error.
 */
package rx.single;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.Single;

public final class EmptyFalseSingle extends Single {
    @Override // singles.SingleSource
    public final void subscribeActual(SingleObserver singleObserver) {
        // Rx requires onSubscribe before any terminal signal; the empty disposable has nothing to
        // cancel.
        singleObserver.onSubscribe(EmptyDisposable.INSTANCE);
        singleObserver.onSuccess(Boolean.FALSE);
    }
}
