// Stand-in for ML Kit Translation (com.google.mlkit:translate is not served by the registry):
// hands out translators. No translation model can be had here (none is served, and nothing is
// downloaded), so getting the model and translating both fail with "model not available", and the
// app takes its failure path.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            @Override
            public Task<Void> downloadModelIfNeeded() {
                return Tasks.forException(modelNotAvailable());
            }

            @Override
            public Task<String> translate(String text) {
                return Tasks.forException(modelNotAvailable());
            }

            private Exception modelNotAvailable() {
                return new IllegalStateException("Translation model not available: "
                        + options.sourceLanguage + " -> " + options.targetLanguage);
            }
        };
    }
}
