package com.beldetro.pro.uikit;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;

/**
 * App language and day/night state.
 * <p>
 * The chosen language is kept in the default shared preferences under
 * "Locale.Helper.Selected.Language" (the shop module keeps its own under the same name plus
 * ".EComm"). Every activity's attachBaseContext passes its base through onAttach, which applies
 * that language to a configuration context and to Locale.getDefault(), which many screens read.
 * <p>
 * The theme choice itself lives in the "com.jalnerio.www" file ("IS_OPEN_THEMES" holds the
 * AppCompatDelegate night mode, "theme_mode_auto" the automatic flag) and is applied through
 * AppCompatDelegate; the night checks here read that applied mode, so they also work on an
 * activity that is not attached yet (BaseActivity reads isNightMode in a field initializer).
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * Applies the saved language, or the device language when none was chosen, to the given
     * base context. Nothing is written.
     */
    public static Context onAttach(Context context) {
        return updateResources(context, getLanguage(context));
    }

    /**
     * The saved app language ("ar" or "en"); the device language when none has been chosen.
     */
    public static String getLanguage(Context context) {
        return getPreferences(context).getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Saves the language and returns a context whose configuration uses it. A null language keeps
     * the current one.
     */
    public static Context setLocale(Context context, String language) {
        if (language == null) language = getLanguage(context);
        getPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        return updateResources(context, language);
    }

    /**
     * True when the app currently runs in night mode: the mode set on AppCompatDelegate, or the
     * system's night state when the app follows the system.
     */
    public static boolean isNightMode(Context context) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) return true;
        if (mode == AppCompatDelegate.MODE_NIGHT_NO) return false;
        return isAutomaticNight();
    }

    /**
     * The night state automatic mode would pick: the system's own day/night setting.
     */
    public static boolean isAutomaticNight() {
        int uiMode = Resources.getSystem().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The AppCompatDelegate night mode for a night state.
     */
    public static int getThemeMode(boolean night) {
        return night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
