// Stand-in for data.BarEntry of MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: one bar. Fields keep the short names the app's renderer uses.
package com.github.mikephil.charting.data;

public class BarEntry {
    /** The bar's height (y value). */
    public final float a;
    /** The bar's position on the x axis. */
    public final float c;

    public BarEntry(float x, float y) {
        this.c = x;
        this.a = y;
    }
}
