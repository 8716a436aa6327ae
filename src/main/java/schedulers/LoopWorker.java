package schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import rx.TaskWorker;

/**
 * A worker that runs its tasks on one loop of the pool (RxJava's EventLoopWorker). Disposing it
 * cancels the tasks it still has.
 */
public final class LoopWorker extends TaskWorker {
    private final ExecutorService loop;
    private volatile boolean disposed;

    public LoopWorker(WorkerPool pool) {
        this.loop = pool.nextLoop();
    }

    @Override
    public Disposable schedule(Runnable task) {
        if (disposed) {
            return Disposable.disposed();
        }
        Future<?> future = loop.submit(task);
        return Disposable.fromFuture(future);
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
