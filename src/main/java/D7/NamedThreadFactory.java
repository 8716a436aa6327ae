package D7;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes background threads for the image loader; the kind picks the name. Kind 1 is the thread
 * that clears released in-use resources ("glide-active-resources").
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name = kind == 1 ? "glide-active-resources" : "glide-thread-" + kind;
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, name);
    }
}
