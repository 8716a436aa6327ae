package locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The shop module's language: stored in the default preferences under its own key (the shop
 * screens read it in attachBaseContext) and applied to a context's configuration.
 */
public final class LanguageHelper {

    public static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language.EComm";

    private LanguageHelper() {
    }

    /**
     * The stored shop language, or the device language when none is stored.
     */
    public static String getLanguage(Context context) {
        return preferences(context).getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Stores language (a null keeps the stored one) and returns a context whose configuration uses
     * it, layout direction included.
     */
    public static Context setLanguage(Context context, String language) {
        if (language == null) language = getLanguage(context);
        preferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
