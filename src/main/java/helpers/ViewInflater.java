package helpers;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import app.config.DebugConfig;

/**
 * Helpers that R8 split out of their callers ("outlined"): response log lines and a layout
 * inflation. In the log helpers key and label are the labels of the original call; they take no
 * part in the message.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * Logs prefix + response under tag unless logging is off, and returns the message.
     */
    public static String logResponse(String prefix, Object response, String tag, String key, String label) {
        String message = prefix + response;
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }

    /**
     * Logs prefix + value under tag unless logging is off: ("12", "VIDEO_ID ", "VIDEO", ...) logs
     * "VIDEO_ID 12".
     */
    public static String logDebug(Object value, String prefix, String tag, String key, String label) {
        String message = prefix + value;
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }

    /**
     * Returns prefix + json; the caller decides whether to log it.
     */
    public static String formatJsonLog(String prefix, Object json, String tag, String key, String label) {
        return prefix + json;
    }

    /**
     * Logs prefix + json under tag unless logging is off, and returns the message.
     */
    public static String logJson(String prefix, Object json, String tag, String key, String label) {
        String message = prefix + json;
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }

    /**
     * Checks that parent is not null (name is the parameter name reported if it is), then
     * inflates layout with parent's context into root.
     */
    public static View inflate(ViewGroup parent, String name, int layout, ViewGroup root, boolean attachToRoot) {
        Objects.requireNonNull(parent, name);
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
