package imaging;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the image loader's worker threads: named "Picasso-Idle", at background priority.
 */
public final class LoaderThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "Picasso-Idle");
    }
}
