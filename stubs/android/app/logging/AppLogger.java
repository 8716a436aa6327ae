// Stand-in for the log console of Huawei location-lite (not served by the registry; R8 renamed its
// package): info, debug and error lines under the caller's tag.
package app.logging;

import android.util.Log;

public final class AppLogger {
    private AppLogger() {
    }

    /** Without the HMS log file writer there is nothing to prepare. */
    public static void prepare() {
    }

    public static void info(String tag, String message) {
        Log.i("LocationLite", tag + ": " + message);
    }

    public static void debug(String tag, String message) {
        Log.d("LocationLite", tag + ": " + message);
    }

    public static void error(String tag, String message) {
        Log.e("LocationLite", tag + ": " + message);
    }
}
