package app.image;

import android.util.Log;

import java.util.List;

/** Log lines of the image dispatcher: thread, verb, request ids and details in columns. */
public final class ImageUtils {
    private static final String TAG = "Picasso";

    private ImageUtils() {
    }

    public static void log(String owner, String verb, String logId) {
        logDetailed(owner, verb, logId, "");
    }

    public static void logDetailed(String owner, String verb, String logId, String extras) {
        Log.d(TAG, String.format("%1$-11s %2$-12s %3$s %4$s", owner, verb, logId, extras));
    }

    /** The log ids of every request the hunter serves, after prefix. */
    public static String getLogIdsForHunter(BitmapHunter hunter, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        Action action = hunter.action;
        if (action != null) {
            builder.append(action.request.logId());
        }
        List<Action> actions = hunter.actions;
        if (actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                if (i > 0 || action != null) {
                    builder.append(", ");
                }
                builder.append(actions.get(i).request.logId());
            }
        }
        return builder.toString();
    }
}
