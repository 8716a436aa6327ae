package logging;

import android.util.Log;

import app.config.DebugConfig;

/**
 * Log helpers that R8 split out of their callers ("outlined"). key and label are the labels of the
 * original call; they take no part in the message.
 */
public final class LogHelper {

    private LogHelper() {
    }

    /**
     * Logs prefix + json under tag unless logging is off, and returns the message.
     */
    public static String log(String prefix, Object json, String tag, String key, String label) {
        String message = prefix + json;
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }

    /**
     * Logs prefix + value under tag unless logging is off: (30, "PlanActivePeriod --> ", ...)
     * logs "PlanActivePeriod --> 30".
     */
    public static String logValue(Object value, String prefix, String tag, String key, String label) {
        String message = prefix + value;
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }
}
