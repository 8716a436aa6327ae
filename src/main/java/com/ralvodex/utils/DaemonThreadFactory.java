/*
 * Creates daemon threads, so idle worker threads from task executors do not keep the process alive
 * when it exits.
 */
package com.ralvodex.utils;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
