// Stand-in for the log console of Huawei location-lite (com.huawei.location.lite.common.log, not
// served by the registry; R8 renamed its package): info lines under the caller's tag.
package report;

import android.util.Log;

public final class AppLogger {
    private AppLogger() {
    }

    /** Without the HMS log file writer there is nothing to set up. */
    public static void initialize() {
    }

    public static void info(String tag, String message) {
        Log.i("LocationLite", tag + ": " + message);
    }
}
