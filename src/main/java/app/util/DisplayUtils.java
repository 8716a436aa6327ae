package app.util;

import android.content.Context;

/**
 * dp to pixel conversion with a context's density.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * dp in pixels, rounded: 14 dp at density 3 gives 42.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
