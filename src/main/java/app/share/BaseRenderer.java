package app.share;

import android.content.Context;

import locale.LanguageHelper;

/**
 * One R8-merged class with two uses. As the base of the panorama renderables (RenderableElement)
 * it calls initialize() when an element is created, so every element starts from its initial
 * values. Its static part keeps the shop module's language: applyLanguage stores it (the splash
 * screen keeps it equal to the app language) and getLanguage reads it back.
 */
public abstract class BaseRenderer {

    public BaseRenderer() {
        initialize();
    }

    /**
     * Sets the element's initial values; subclasses extend it.
     */
    public void initialize() {
    }

    /**
     * The stored shop language ("ar", "en"), or the device language when none is stored.
     */
    public static String getLanguage(Context context) {
        return LanguageHelper.getLanguage(context);
    }

    /**
     * Stores language as the shop language.
     */
    public static void applyLanguage(Context context, String language) {
        LanguageHelper.setLanguage(context, language);
    }
}
