// Stand-in for ML Kit Translation (com.google.mlkit:translate is not served by the registry):
// language codes. fromLanguageTag gives the ISO 639 language code of a BCP-47 tag, or null when
// the tag names no known language.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class TranslateLanguage {
    private static final Set<String> LANGUAGES = new HashSet<>(Arrays.asList(Locale.getISOLanguages()));

    private TranslateLanguage() {
    }

    public static String fromLanguageTag(String languageTag) {
        if (languageTag == null) {
            return null;
        }
        String language = Locale.forLanguageTag(languageTag).getLanguage();
        return LANGUAGES.contains(language) ? language : null;
    }
}
