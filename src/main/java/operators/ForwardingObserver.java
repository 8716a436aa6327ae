// Stand-in for an obfuscated rxjava internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: an observer that passes events downstream and holds its upstream.
package operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class ForwardingObserver extends AtomicReference<Disposable> {
    /** Receives the events. */
    public MaybeObserver<Object> downstream;
}
