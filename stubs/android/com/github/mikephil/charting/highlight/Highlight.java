// Stand-in for highlight.Highlight of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: one highlighted (tapped) bar. Fields keep the short names the app's
// renderer uses.
package com.github.mikephil.charting.highlight;

public class Highlight {
    /** The entry's x value. */
    public final float a;
    /** The entry's y value. */
    public final float b;
    /** Index of the data set in the chart data. */
    public final int e;
    /** Where the marker points, in pixels, set by the renderer when it draws the highlight. */
    public float g = Float.NaN;
    public float h = Float.NaN;

    public Highlight(float x, float y, int dataSetIndex) {
        this.a = x;
        this.b = y;
        this.e = dataSetIndex;
    }

    public boolean sameEntry(Highlight other) {
        return other != null && other.a == a && other.e == e;
    }
}
