/*
 * Asks Facebook's on-device ModelManager to classify a text for integrity and reports whether the
 * predicted label is anything other than "none". Each step is wrapped in CrashShieldHandler
 * checks. An instance already flagged as crashing returns false at once, and caught errors go to
 * the handler instead of propagating.
 */
package app.cache2;

import androidx.annotation.NonNull;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class IntegrityDetector {
    public static final IntegrityDetector INSTANCE = new IntegrityDetector();
    public static boolean detected;
    public static boolean checked;

    // Returns true unless the model classifies the text as "none".
    public final boolean detect(@NonNull String text) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        boolean shielded;
        try {
            shielded = CrashShieldHandler.isObjectCrashing(this);
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
            return false;
        }
        String info = null;
        if (!shielded) {
            try {
                // The model takes a dense float row next to the text. Here that row is 30 zeros,
                // given as a single-row batch together with a single text.
                float[] input = new float[30];
                for (int i = 0; i < input.length; i++) {input[i] = (float)0.0;}
                ModelManager runner = ModelManager.INSTANCE;
                String[] result = runner.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{input}, new String[]{text});
                // A null result, or a null first label, is turned into "none", which makes the
                // final comparison return false.
                if (result != null) {
                    info = result[0];
                    if (info == null) {
                        info = "none";
                    }
                } else {
                    info = "none";
                }
            } catch (Throwable e) {
                try {
                    CrashShieldHandler.handleThrowable(e, this);
                } catch (Throwable e2) {
                    CrashShieldHandler.handleThrowable(e2, this);
                    return false;
                }
            }
        }
        try {
            return !"none".equals(info);
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
            return false;
        }
    }
}
