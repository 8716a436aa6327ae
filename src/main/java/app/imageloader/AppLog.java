package app.imageloader;

import android.util.Log;

/**
 * The image loader's log lines: owner, verb, request id and extras in aligned columns.
 */
public final class AppLog {
    public static final String TAG = "Picasso";

    private AppLog() {
    }

    public static void log(String owner, String verb, String logId) {
        logWithExtras(owner, verb, logId, "");
    }

    public static void logWithExtras(String owner, String verb, String logId, String extras) {
        Log.d(TAG, String.format("%1$-11s %2$-12s %3$s %4$s", owner, verb, logId, extras));
    }
}
