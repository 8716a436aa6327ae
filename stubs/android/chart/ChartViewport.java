// Stand-in for utils.ViewPortHandler of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve, as the app's value-to-pixel transformer reads it: the zoom and pan
// matrix, the drawing area and the chart's height.
package chart;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ChartViewport {
    public final Matrix touchMatrix = new Matrix();
    public final RectF contentRect = new RectF();
    public float chartHeight;
    public float chartWidth;

    /** Sets the chart's size and the drawing area inside it (offsets from each edge). */
    public void setChartDimens(float width, float height, float offsetLeft, float offsetTop, float offsetRight,
            float offsetBottom) {
        chartWidth = width;
        chartHeight = height;
        contentRect.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
    }
}
