package androidx.compose.ui.platform;

import android.util.Log;

/**
 * String helpers R8 outlined from the app's code into a class it named "j" in this package:
 * turning counts into label text and logging a value after a prefix.
 */
public final class j {
    private j() {
    }

    /** The text of value after prefix, e.g. f(12, "") is "12". */
    public static String f(int value, String prefix) {
        return prefix + value;
    }

    /** Logs prefix followed by value under tag. */
    public static void r(int value, String prefix, String tag) {
        Log.d(tag, prefix + value);
    }
}
