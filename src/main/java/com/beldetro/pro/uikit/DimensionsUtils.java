package com.beldetro.pro.uikit;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the screen density.
 */
public final class DimensionsUtils {

    private DimensionsUtils() {
    }

    /**
     * dp in pixels, rounded: 30 dp at density 3 gives 90.
     */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * dp in pixels, rounded.
     */
    public static int dp(int dp) {
        return dp((float) dp);
    }
}
