package rx;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A worker of the bundled RxJava schedulers: runs the tasks it is given, in order, until it is
 * disposed.
 */
public abstract class TaskWorker implements Disposable {
    public abstract Disposable schedule(Runnable task);
}
