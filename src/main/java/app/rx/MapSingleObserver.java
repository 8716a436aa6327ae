/*
 * Subscribes to a single value, maps it to an observable source and then relays that source's
 * items, error and completion to the downstream Observer. One object observes both stages and also
 * serves as the downstream's Disposable. It holds whichever upstream Disposable is current, so
 * disposing it cancels the Single before success and the mapped source after it.
 */
package app.rx;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.exceptions.Exceptions;

import com.google.firebase.inappmessaging.internal.g_2;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class MapSingleObserver extends AtomicReference<Disposable> implements Observer, SingleObserver, Disposable {
    private static final long serialVersionUID = -8948264376121066672L;
    public final Observer downstream;
    public final g_2 mapper;

    public MapSingleObserver(Observer actual, g_2 mapper) {
        this.downstream = actual;
        this.mapper = mapper;
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onSubscribe(Disposable d) {
        // replace stores the new Disposable without disposing the old one, so the inner source's
        // Disposable takes over from the Single's after success; if this is already disposed, the
        // incoming one is disposed at once.
        DisposableHelper.replace(this, d);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onNext(Object value) {
        this.downstream.onNext(value);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override // io.reactivex.rxjava3.core.SingleObserver
    public void onSuccess(Object value) {
        ObservableSource o;
        // A mapper failure is sent to onError, and no mapped source is subscribed.
        // The cast below is outside the try, so a result that is not an ObservableSource throws instead
        // of reaching onError.
        try {
            o = (ObservableSource) this.mapper.apply(value);
        } catch (Throwable e) {
            // Errors that RxJava treats as fatal are rethrown here instead of being sent
            // downstream.
            Exceptions.throwIfFatal(e);
            this.downstream.onError(e);
            return;
        }
        ((Observable) o).subscribe(this);
    }

    @Override // io.reactivex.rxjava3.disposables.Disposable
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // io.reactivex.rxjava3.disposables.Disposable
    public boolean isDisposed() {
        // get() is the current upstream Disposable, and it reads as disposed only once dispose()
        // has marked this reference.
        return DisposableHelper.isDisposed(get());
    }
}
