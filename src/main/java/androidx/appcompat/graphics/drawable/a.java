package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * A string-building helper that R8 outlined from its callers and happened to place in this
 * package under the name "a". It has nothing to do with AppCompat drawables.
 */
public final class a {

    private a() {
    }

    /** prefix + value. */
    public static String l(String prefix, String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    /** window.setBackgroundDrawable(new ColorDrawable(color)); callers pass 0 for a see-through dialog window. */
    public static void x(Window window, int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
