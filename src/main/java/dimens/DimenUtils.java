package dimens;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the screen density.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * dp in pixels, rounded: 7 dp at density 3 gives 21.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
