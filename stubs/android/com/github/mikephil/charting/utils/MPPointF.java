// Stand-in for utils.MPPointF of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: a point in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
