/*
 * Adapts one target to two callback interfaces: call passes a value to a static GalleryHelper
 * method picked by kind, and onComplete hands a finished Task to the target; each cast throws if
 * the runtime type does not match.
 */
package com.ralvodex.models;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import callbacks.ValueCallback;

public final class ListenerDispatcher implements ValueCallback, OnCompleteListener {
    public final int kind;
    public final Object target;

    public ListenerDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    public final void call(Object obj) {
        switch (this.kind) {
             case 0:
                GalleryHelper.onItemsLoaded((GalleryHelper) this.target, (List) obj);
                return;
            // Every kind other than 0 reaches here, so obj must then be a Throwable.
            default:
                GalleryHelper.onLoadFailed((GalleryHelper) this.target, (Throwable) obj);
                return;
        }
    }

    /**
     * Ignores kind. The target must be a TokenFetchTask (PushNotificationManager$2), or the cast throws.
     */
    public final void onComplete(Task task) {
        ((TokenFetchTask) this.target).handleTokenTask(task);
    }
}
