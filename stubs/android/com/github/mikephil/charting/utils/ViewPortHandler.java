// Stand-in for utils.ViewPortHandler of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: the chart's drawing area. Members keep the short names the app's
// renderer uses.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    /** Zoom/pan matrix applied after value-to-pixel mapping; identity, since this chart does not zoom. */
    public final Matrix a = new Matrix();
    /** Content area (inside the axis labels), in view pixels. */
    public final RectF b = new RectF();

    /** True when x is not left of the content area. */
    public boolean a(float x) {
        return x >= b.left - 0.5f;
    }

    /** True when x is not right of the content area. */
    public boolean b(float x) {
        return x <= b.right + 0.5f;
    }
}
