// Stand-in for utils.Transformer of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: maps chart values to view pixels for one y axis. Members keep the short
// names the app's renderer uses.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformer {
    /** Values to pixels relative to the content area's bottom-left corner. */
    public final Matrix b = new Matrix();
    /** The view port, whose matrix a is applied after b. */
    public final ViewPortHandler d;
    /** Moves to the content area's place in the view; applied last. */
    public final Matrix c_2 = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.d = viewPortHandler;
    }

    /** Sets the value ranges shown in the view port's content area. */
    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        RectF content = d.b;
        float xRange = xMax - xMin;
        float yRange = yMax - yMin;
        float scaleX = xRange > 0f ? content.width() / xRange : 1f;
        float scaleY = yRange > 0f ? content.height() / yRange : 1f;
        b.reset();
        b.postTranslate(-xMin, -yMin);
        b.postScale(scaleX, -scaleY);
        c_2.reset();
        c_2.postTranslate(content.left, content.bottom);
    }

    /** Maps x,y value pairs in place to pixels. */
    public void p(float[] points) {
        b.mapPoints(points);
        d.a.mapPoints(points);
        c_2.mapPoints(points);
    }

    /** Maps a rectangle of values in place to pixels. */
    public void rectValueToPixel(RectF rect) {
        b.mapRect(rect);
        d.a.mapRect(rect);
        c_2.mapRect(rect);
    }
}
