package schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The fixed set of single-thread executors an event-loop scheduler hands to its workers in
 * turn (RxJava's FixedSchedulerPool).
 */
public final class WorkerPool {
    private final ExecutorService[] loops;
    private long next;

    public WorkerPool(int size) {
        loops = new ExecutorService[size];
        for (int i = 0; i < size; i++) {
            loops[i] = Executors.newSingleThreadExecutor();
        }
    }

    /** The next executor, round robin. */
    public synchronized ExecutorService nextLoop() {
        return loops[(int) (next++ % loops.length)];
    }
}
