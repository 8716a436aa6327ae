/*
 * A ThreadPoolExecutor with nothing added: the constructor passes every argument unchanged to the
 * superclass, so pool sizes, keep-alive, queue and thread factory are the caller's choice.
 */
package imaging;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The image loader's thread pool.
 */
public final class ImageLoaderExecutor extends ThreadPoolExecutor {
    public ImageLoaderExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
