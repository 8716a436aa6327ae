/*
 * Runs image loads on a fixed-size pool whose thread count can be changed at runtime.
 */
package app.image;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The image loads' thread pool; its size follows the network type. */
public class ImageExecutorService extends ThreadPoolExecutor {

    public ImageExecutorService() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    }

    public void setThreadCount(int threadCount) {
        // Raising the maximum first keeps core never above maximum: going 3 to 4 sets max 4, then
        // core 4; going 4 to 2 lowers core to 2, then max to 2.
        if (threadCount > getMaximumPoolSize()) {
            setMaximumPoolSize(threadCount);
        }
        setCorePoolSize(threadCount);
        setMaximumPoolSize(threadCount);
    }
}
