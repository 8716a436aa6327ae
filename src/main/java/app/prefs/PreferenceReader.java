package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads a string from the app's default shared preferences.
 */
public final class PreferenceReader {

    private PreferenceReader() {
    }

    /**
     * The stored string for key, or "" when none is stored.
     */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
