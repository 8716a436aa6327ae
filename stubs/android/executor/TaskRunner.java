// Stand-in for the background task runner of a library JS/RPC bridge (R8-renamed, not served by any
// package registry), with only what the merged app.dispatch2.ActionTask uses: runs tasks one after
// another on a background thread.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
