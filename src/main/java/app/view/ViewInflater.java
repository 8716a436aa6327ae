package app.view;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.DebugConfig;

/**
 * Helpers that R8 split out of their callers ("outlined"): a layout inflation and a response log.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * Inflates layout with parent's context into root (null for a detached row).
     */
    public static View b(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Logs prefix + json under tag unless logging is off, and returns the message. key and label
     * are the labels of the original call and are not logged.
     */
    public static String log(String prefix, Object json, String tag, String key, String label) {
        String message = prefix + json;
        if (!DebugConfig.loggingDisabled) Log.d(tag, message);
        return message;
    }
}
