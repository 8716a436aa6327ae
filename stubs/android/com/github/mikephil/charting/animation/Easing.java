// Stand-in for animation.Easing of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve. Only the easing the app uses, under the short name it uses.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    private Easing() {
    }

    /** Linear: the phase grows evenly with time. */
    public static final TimeInterpolator a = input -> input;
}
