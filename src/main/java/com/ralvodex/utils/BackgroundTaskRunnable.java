/*
 * Carries one step of a BackgroundTask between threads. value holds the parameter, progress value
 * or result, depending on mode.
 */
package com.ralvodex.utils;

public final class BackgroundTaskRunnable implements Runnable {
    public final int mode;
    public final BackgroundTask task;
    public final Object value;

    // 0: progress update, 1: start, 2: background work, otherwise: post-execute
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                task.onProgressUpdate(value);
                break;

            case 1:
                BackgroundTask.startTask(task, value);
                break;

            case 2:
                Object object = task.doInBackground(value);
                // Mode 3 sends the result back through the main-thread handler, so onPostExecute
                // runs on the UI thread rather than on the worker.
                task.getHandler().post(new BackgroundTaskRunnable(task, object, 3));
                break;

            default:
                task.onPostExecute(value);
                break;

        }
    }
    public BackgroundTaskRunnable(BackgroundTask task, Object value, int mode) {

        this.mode = mode;
        this.task = task;
        this.value = value;

    }
}
