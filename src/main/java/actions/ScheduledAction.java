package actions;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.SubscriberBase;
import rx.TaskWorker;

/**
 * The task a subscribe-on operator of the bundled RxJava code schedules on a worker: it subscribes
 * the upstream subscriber to the source on the worker's thread, and once it has run (or is
 * disposed) it releases the worker. action is the source, which has to be a Runnable subscription
 * task.
 */
public final class ScheduledAction implements Runnable, Disposable {
    public final SubscriberBase upstream;
    public final TaskWorker worker;
    public final Object action;
    private final AtomicBoolean done = new AtomicBoolean();

    public ScheduledAction(SubscriberBase upstream, TaskWorker worker, Object action) {
        this.upstream = upstream;
        this.worker = worker;
        this.action = action;
    }

    @Override
    public void run() {
        if (done.get()) {
            return;
        }
        try {
            ((Runnable) action).run();
        } finally {
            dispose();
        }
    }

    @Override
    public void dispose() {
        if (done.compareAndSet(false, true)) {
            worker.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return done.get();
    }
}
