package schedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.ExecutorService;

import rx.TaskWorker;

/**
 * A worker that runs its tasks on one loop of the pool (RxJava's EventLoopWorker). Disposing it
 * cancels the tasks it still has.
 */
public final class LoopWorker extends TaskWorker {
    private final ExecutorService loop;
    private volatile boolean disposed;
    private final CompositeDisposable tasks = new CompositeDisposable();

    public LoopWorker(WorkerPool pool) {
        this.loop = pool.nextLoop();
    }

    @Override
    public Disposable schedule(Runnable task) {
        if (disposed) {
            return Disposable.disposed();
        }
        Disposable d = Disposable.fromFuture(loop.submit(task));
        tasks.add(d);
        return d;
    }

    @Override
    public void dispose() {
        disposed = true;
        tasks.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
