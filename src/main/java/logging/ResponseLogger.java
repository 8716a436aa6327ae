package logging;

import android.util.Log;

import app.config.DebugConfig;

/**
 * Response log helpers that R8 split out of their callers ("outlined"). key and label are the
 * labels of the original call; they take no part in the message.
 */
public final class ResponseLogger {

    private ResponseLogger() {
    }

    /**
     * Returns prefix + response; the caller decides whether to log it.
     */
    public static String buildMessage(String prefix, Object response, String tag, String key, String label) {
        return prefix + response;
    }

    /**
     * Returns prefix + response; the caller decides whether to log it.
     */
    public static String formatMessage(String prefix, Object response, String tag, String key, String label) {
        return prefix + response;
    }

    /**
     * Logs prefix + response under tag unless logging is off, and returns the message.
     */
    public static String log(String prefix, Object response, String tag, String key, String label) {
        String message = prefix + response;
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }
}
