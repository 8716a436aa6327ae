package com.ralvodex.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors.
 */
public final class AppExecutors {

    /**
     * Pool for short background jobs (location lookups, thumbnail extraction).
     */
    public static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    private AppExecutors() {
    }
}
