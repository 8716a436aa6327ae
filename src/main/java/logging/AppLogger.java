package logging;

import android.util.Log;

import app.config.DebugConfig;

/**
 * The log console of the bundled Huawei location-lite code (R8-merged): one line per call under
 * the caller's tag, written unless logging is off.
 */
public final class AppLogger {
    private static final String TAG = "LocationLite";

    private AppLogger() {
    }

    public static void debug(String tag, String message) {
        if (!DebugConfig.loggingDisabled) Log.d(TAG, tag + ": " + message);
    }

    public static void log(String tag, String message) {
        if (!DebugConfig.loggingDisabled) Log.i(TAG, tag + ": " + message);
    }

    public static void warn(String tag, String message) {
        if (!DebugConfig.loggingDisabled) Log.w(TAG, tag + ": " + message);
    }

    public static void error(String tag, String message) {
        if (!DebugConfig.loggingDisabled) Log.e(TAG, tag + ": " + message);
    }

    /**
     * Ends a batch of lines. Every line above goes straight to the system log, so nothing is
     * held back here.
     */
    public static void flush() {
    }

    /**
     * Marks that a receiver callback ran; the calling method is named in the line.
     */
    public static void trace() {
        if (!DebugConfig.loggingDisabled) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            Log.v(TAG, stack.length > 1 ? stack[1].toString() : "trace");
        }
    }
}
