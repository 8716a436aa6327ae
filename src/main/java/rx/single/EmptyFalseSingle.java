package rx.single;

import disposables.EmptyDisposable;

import singles.SingleObserver;
import singles.SingleSource;

/**
 * Completes every subscriber at once with false. onSubscribe always comes before onSuccess.
 */
public final class EmptyFalseSingle extends SingleSource {
    @Override // singles.SingleSource
    public final void subscribeActual(SingleObserver singleObserver) {
        singleObserver.onSubscribe(EmptyDisposable.INSTANCE);
        singleObserver.onSuccess(Boolean.FALSE);
    }
}
