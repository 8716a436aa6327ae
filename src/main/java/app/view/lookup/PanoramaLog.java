package app.view.lookup;

import android.util.Log;

/**
 * Log lines of the panorama view, tagged with the method they come from.
 */
public final class PanoramaLog {
    public static final String TAG = "PanoramaGL";

    private PanoramaLog() {
    }

    public static void log(String method, String message) {
        Log.d(TAG, method + ": " + message);
    }

    /** The named class, or null when it cannot be loaded. */
    public static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static void warn(String method, String message) {
        Log.w(TAG, method + ": " + message);
    }

    public static void error(String method, Throwable error) {
        Log.e(TAG, method + ": " + error, error);
    }
}
