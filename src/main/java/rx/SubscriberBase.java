package rx;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * A subscriber of the bundled RxJava code: the resources it holds, all released when it
 * unsubscribes.
 */
public abstract class SubscriberBase {
    public final CompositeDisposable subscriptions = new CompositeDisposable();
}
