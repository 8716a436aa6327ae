/*
 * Holds one process-wide Context that callers must assign before use, and offers static helpers
 * for the system locale, for reading a Sentry event-drop reason from a Hint, and for fetching a
 * string resource in a chosen locale. appContext is the only shared state, and getAppContext and
 * get both throw while it is still null.
 */
package app.share

import android.content.Context
import android.content.res.Resources
import android.os.Build
import io.sentry.Hint
import io.sentry.hints.EventDropReason
import com.ralvodex.mzadyemen.activities.SplashScreenActivity
import java.util.Locale

object AppContext {
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    @JvmName("getAppContext")
    fun getAppContext(): Context {
        return appContext ?: throw NullPointerException("Context is null , must init first!")
    }

    /**
     * Same as getAppContext(): throws when appContext has not been assigned.
     */
    @JvmStatic
    fun get(): Context = getAppContext()

    @JvmStatic
    val systemLocale: Locale
        get() {
            // From Android N the configuration holds a locale list, whose first entry is the
            // primary system locale; older versions only have the single locale field.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales.get(0)
            } else {
                Resources.getSystem().configuration.locale
            }
        }

    @JvmStatic
    fun Hint.readEventDropReason(): EventDropReason? {
        // Looks up the hint entry under this key, typed as EventDropReason; the result is
        // nullable.
        return getAs("sentry:eventDropReason", EventDropReason::class.java)
    }

    @JvmStatic
    fun getLocalizedString(splashScreenActivity: SplashScreenActivity, strName:Int, locale: Locale): String {
        try {
            val resources: Resources = splashScreenActivity.resources
            val conf = resources.configuration;
            // Only Arabic and English are honored, so a language such as "fr" falls back to
            // English.
            if (arrayOf("ar","en").contains(locale.language))
                conf.setLocale(locale);
            else
                conf.setLocale(Locale.ENGLISH);
            return splashScreenActivity.createConfigurationContext(conf).getResources().getString(strName)
        }catch (e:Exception){
            return splashScreenActivity.getString(strName)
        }
    }
}
