/*
 * Static app-wide slots for a Context and a listener list, plus a helper that measures space left
 * in a layout row.
 */
package app.share;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import layouter.LayoutParams;

public abstract class AppContextHolder {
    public static Context appContext;
    public static CopyOnWriteArrayList listeners;

    public static int getRemainingSpace(LayoutParams layoutParams) {
        // Example: bounds 0..100 with rowLength 60 leave 40.
        return layoutParams.bounds.end() - layoutParams.bounds.start() - layoutParams.rowLength;
    }
}
