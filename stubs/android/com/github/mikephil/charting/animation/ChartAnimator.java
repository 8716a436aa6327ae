// Stand-in for animation.ChartAnimator of MPAndroidChart (com.github.mikephil.charting), which
// Maven Central does not serve: the growth phases a chart draws its data with. The app animates
// phaseX/phaseY itself with ObjectAnimators; field a is the listener that redraws the chart.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    /** Redraws the chart on each animation frame. */
    public final ValueAnimator.AnimatorUpdateListener a;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.a = listener;
    }

    /** Share of the entries drawn, 0 to 1. */
    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phaseX) {
        this.phaseX = Math.max(0f, Math.min(1f, phaseX));
    }

    /** Share of each bar's height drawn, 0 to 1. */
    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phaseY) {
        this.phaseY = Math.max(0f, Math.min(1f, phaseY));
    }
}
