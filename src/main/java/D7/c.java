// Stand-in for an obfuscated socket.io-client internal (R8 name: its event thread), with only what
// the merged app.runtime.DispatchTask uses: run a task on the one event thread, now or next.
package D7;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c {
    private static final ExecutorService EVENT_THREAD = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "EventThread"));

    private c() {
    }

    /** Runs the task on the event thread. */
    public static void a(Runnable task) {
        EVENT_THREAD.execute(task);
    }

    /** Runs the task on the event thread after what is already queued. */
    public static void b(Runnable task) {
        EVENT_THREAD.execute(task);
    }
}
