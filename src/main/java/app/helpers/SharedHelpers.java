package app.helpers;

import android.util.Log;

import app.config.DebugConfig;

/**
 * Log helpers that R8 split out of MessageHandler ("outlined"). They build the message from their
 * arguments and write it with Log.d unless logging is off.
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /**
     * Logs prefix + value under tag, e.g. ("", {"a":1}, "noty1data", ...) logs {"a":1}. The last
     * two arguments are the key and value labels of the original call and are not logged.
     */
    public static String putEntry(String prefix, Object value, String tag, String key, String label) {
        String message = prefix + value;
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }

    /**
     * Appends what to builder and logs the result under tag: ("msg.what=", "NLPClient", 0) logs
     * "msg.what=0".
     */
    public static String logWhat(StringBuilder builder, String tag, int what) {
        builder.append(what);
        String message = builder.toString();
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }
}
