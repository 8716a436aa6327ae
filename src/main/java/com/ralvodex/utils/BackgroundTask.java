/*
 * Runs a task in three hops. execute posts to the main thread, where onPreExecute runs.
 * doInBackground then runs on this instance's single worker thread, and its result is posted back
 * to the main thread for onPostExecute. BackgroundTaskRunnable carries each hop, with its mode
 * picking the step. publishProgress likewise delivers values to onProgressUpdate on the main
 * thread.
 */
package com.ralvodex.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public abstract class BackgroundTask {

    private Handler handler;
    private ExecutorService executor;

    public BackgroundTask() {
        // A single thread runs queued work one at a time, in submission order. The thread ends
        // when idle and is recreated for later work.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new DaemonThreadFactory());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public void onPreExecute() {
    }

    public void execute() {
        execute(null);
    }

    public abstract Object doInBackground(final Object param);

    public abstract void onPostExecute(final Object result);

    public void onProgressUpdate(final @NotNull Object result) {
    }

    public void publishProgress(final @NotNull Object progress) {
        getHandler().post(new BackgroundTaskRunnable(this, progress, 0));
    }

    /**
     * Runs on the main thread through mode 1. onPreExecute completes before the work is queued, so
     * it finishes before doInBackground starts. After shutDown, the executor rejects the
     * submission with RejectedExecutionException.
     */
    public static void startTask(final BackgroundTask task, final Object param) {
        task.onPreExecute();
        task.executor.execute(new BackgroundTaskRunnable(task, param, 2));
    }

    public void execute(final Object param) {
        getHandler().post(new BackgroundTaskRunnable(this, param, 1));
    }

    /**
     * Created on first use and bound to the main looper, so posted runnables run on the UI thread
     * whichever thread posts them.
     */
    public Handler getHandler() {
        if (handler == null) {
            synchronized (BackgroundTask.class) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        return handler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public boolean isCancelled() {
        return executor == null || executor.isTerminated() || executor.isShutdown();
    }

    /**
     * shutdownNow interrupts a running doInBackground and drops queued work. A result already
     * posted to the handler still reaches onPostExecute.
     */
    public void shutDown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
