package schedulers;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The bundled event-loop scheduler (RxJava's computation scheduler): one pool of single-thread
 * loops, one loop per worker.
 */
public final class LoopScheduler {
    public final AtomicReference<WorkerPool> pool =
            new AtomicReference<>(new WorkerPool(Math.max(1, Runtime.getRuntime().availableProcessors())));
}
