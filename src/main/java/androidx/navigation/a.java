package androidx.navigation;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * The app's outlined one-line helpers that the shrinker placed under this package name.
 */
public final class a {

    /** Whether the current language is the given one, e.g. y("ar") in the Arabic UI. */
    public static boolean y(String language) {
        return Locale.getDefault().getLanguage().equals(language);
    }

    /** A map holding one entry. */
    public static HashMap k(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** Logs the error's message after the given prefix. */
    public static void u(Exception e, StringBuilder prefix, String tag) {
        prefix.append(e.getMessage());
        Log.e(tag, prefix.toString());
    }
}
