// Stand-in for utils.Utils of MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve. The member keeps the short name the app's renderer calls it by.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /** Density-independent pixels to pixels. */
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
