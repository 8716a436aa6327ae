/*
 * Runs ApiCallback.onStart when executed, so the call can be posted to a handler or executor. All
 * three switch branches make the same call, so mode does not change behavior.
 */
package com.ralvodex.utils;

public final class OnStartRunnable implements Runnable {
    public final int mode;
    public final com.ralvodex.utils.ApiCallback callback;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onStart();
                break;

            case 1:
                callback.onStart();
                break;

            default:
                callback.onStart();
                break;

        }
    }
    public OnStartRunnable(final com.ralvodex.utils.ApiCallback callback, int mode) {

        this.mode = mode;
        this.callback = callback;

    }
}
