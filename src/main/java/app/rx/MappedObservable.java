/*
 * Builds an Observable whose subscription depends on kind. With kind 0 a MapSingleObserver
 * subscribes to a single source, maps its success to a source and passes that source's events
 * downstream. Any other kind applies the mapper to source as a plain value and subscribes the
 * downstream to the result. The mapper runs again for each subscription.
 */
package app.rx;

import io.reactivex.rxjava3.functions.Function;

import video.player.RxPreconditions;

import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;

import com.google.firebase.inappmessaging.internal.g_2;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class MappedObservable extends Observable {
    public final Object source;
    public final Function mapper;
    public final int kind;

    public MappedObservable(Object source, Function mapper, int kind) {
        super();
        this.kind = kind;
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Observer downstream) {
        switch (kind) {
            case 0:
                MapSingleObserver mapSingleObserver = new MapSingleObserver(downstream, (g_2) mapper);
                // The downstream gets the observer as its Disposable before the single is
                // subscribed, so it can cancel even before the single emits.
                downstream.onSubscribe(mapSingleObserver);
                ((SingleSource) source).subscribe(mapSingleObserver);
                return;
            default:
                ObservableSource next;
                try {
                    // Anything thrown by the mapper, the precondition check or the cast lands in
                    // the catch, where EmptyDisposable.error calls onSubscribe and then onError on
                    // the downstream.
                    Object mapped = mapper.apply(source);
                    RxPreconditions.requireNonNull(mapped, "The mapper returned a null ObservableSource");
                    next = (ObservableSource) mapped;
                } catch (Throwable th) {
                    EmptyDisposable.error(th, downstream);
                    return;
                }
                // A Callable result is read at once instead of subscribed: null completes with no
                // items, and any other value is emitted through ScalarDisposable, whose run()
                // sends onNext then onComplete unless disposed.
                if (next instanceof Callable) {
                    Object u;
                    try {
                        u = ((Callable) next).call();
                    } catch (Throwable th) {
                        // Like a mapper failure, a failure in call() goes downstream only.
                        EmptyDisposable.error(th, downstream);
                        return;
                    }
                    if (u == null) {
                        downstream.onSubscribe(EmptyDisposable.INSTANCE);
                        downstream.onComplete();
                    } else {
                        ScalarDisposable newSource = new ScalarDisposable(downstream, u);
                        downstream.onSubscribe(newSource);
                        newSource.run();
                    }
                } else {
                    ((Observable) next).subscribe(downstream);
                }
        }
    }
}
