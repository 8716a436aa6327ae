// Stand-in for ML Kit Translation (com.google.mlkit:translate is not served by the registry):
// translates text from the source to the target language of its options.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

public interface Translator {
    Task<Void> downloadModelIfNeeded();

    Task<String> translate(String text);
}
