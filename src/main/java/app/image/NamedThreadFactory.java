/*
 * Thread factory that names threads from a prefix, a pool number, "-thread-" and a per-factory
 * thread number, and gives each thread a fixed priority. The static counter gives each factory its
 * own pool number.
 */
package app.image;

import androidx.compose.foundation.layout.i;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final String namePrefix;

    public final int priority;

    public NamedThreadFactory(int priority, String name) {
        this.priority = priority;
        this.group = Thread.currentThread().getThreadGroup();
        StringBuilder nameBuilder = i.x(name);
        nameBuilder.append(poolCounter.getAndIncrement());
        nameBuilder.append("-thread-");
        this.namePrefix = nameBuilder.toString();
    }

    public final Thread newThread(Runnable runnable) {
        // For example, a factory that drew pool number 2 names its third thread with the prefix
        // ending in "2-thread-" followed by 3.
        String nameString = this.namePrefix + this.threadCounter.getAndIncrement();

        // Stack size 0 keeps the VM default; threads join the group of the thread that built the
        // factory.
        Thread thread = new Thread(this.group, runnable, nameString, 0L);
        // A new thread inherits daemon status from its creator, so it is reset to non-daemon here.
        if(thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setPriority(this.priority);
        return thread;
    }
}
