/*
 * Draws bar charts with rounded bar tops by extending the charting library's BarChartRenderer.
 * roundedRectPath builds the outline, which v0 uses for each highlighted entry and x0 uses for the
 * bars of one data set after an optional full-height shadow pass. Both drawing methods read
 * cornerRadius, so its default of zero gives square-cornered outlines.
 */
package app.chart.render;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.crypto.Diagnostics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

public final class RoundedBarRenderer extends BarChartRenderer {

    /**
     * Reused for every shadow bar in x0 instead of allocating one per entry, and overwritten on
     * each iteration.
     */
    public final RectF barRect;
    /**
     * Passed as both radii to roundedRectPath and to drawRoundRect.
     */
    public int cornerRadius;

    public RoundedBarRenderer(BarChart chart, ChartAnimator config, ViewPortHandler viewPortHandler) {
        super(chart, config, viewPortHandler);
        this.barRect = new RectF();
    }

    // Builds a bar outline with rounded top corners and square bottom corners.
    public static Path roundedRectPath(RectF rect, float topLeft, float bottomRight) {
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        Path path = new Path();
        // topLeft acts as the horizontal radius and bottomRight as the vertical radius of both top
        // corners, and negatives become zero.
        float topLeftCorner = topLeft < 0.0f ? 0.0f : topLeft;
        float bottomRightCorner = bottomRight < 0.0f ? 0.0f : bottomRight;
        float newWidth = right - left;
        float newHeight = bottom - top;
        // Each radius is capped at half the rect's size on its axis so the two top curves never
        // overlap. For a rect 20 wide and 100 tall with radii 15 and 15, the horizontal radius
        // drops to 10 and the vertical one stays 15.
        float limitedTopLeftX = newWidth / 2.0f;
        if (topLeftCorner > limitedTopLeftX) {
            topLeftCorner = limitedTopLeftX;
        }
        float limitedTopLeftY = newHeight / 2.0f;
        if (bottomRightCorner > limitedTopLeftY) {
            bottomRightCorner = limitedTopLeftY;
        }
        // These variables are reused as the straight top and straight side lengths, so in that
        // example the top edge is 0 and each side is 70.
        limitedTopLeftX = newWidth - 2.0f * topLeftCorner;
        limitedTopLeftY = newHeight - 2.0f * bottomRightCorner;
        // Starting below the top-right curve, the outline runs right to left over the top, down
        // the left side, along the square bottom and back up the right side.
        path.moveTo(right, top + bottomRightCorner);
        path.rQuadTo(0.0f, -bottomRightCorner, -topLeftCorner, -bottomRightCorner);
        path.rLineTo(-limitedTopLeftX, 0.0f);
        path.rQuadTo(-topLeftCorner, 0.0f, -topLeftCorner, bottomRightCorner);

        path.rLineTo(0.0f, limitedTopLeftY);
        path.rLineTo(0.0f, bottomRightCorner);
        path.rLineTo(topLeftCorner, 0.0f);
        path.rLineTo(limitedTopLeftX, 0.0f);
        path.rLineTo(topLeftCorner, 0.0f);
        path.rLineTo(0.0f, -bottomRightCorner);
        path.rLineTo(0.0f, -limitedTopLeftY);
        path.close();

        return path;
    }


    /**
     * Draws each highlight as a rounded bar. The data set is looked up by highlight.e and skipped
     * when it is null or its e flag is false, and the entry is drawn only if y0 accepts it.
     */
    @Override
    public final void v0(Canvas canvas, Highlight[] indices) {
        BarChart chart = g;
        BarData barData = chart.getBarData();
        for (Highlight highlight : indices) {
            BarDataSet set = (BarDataSet) barData.b(highlight.e);

            if (set != null && set.e) {
                BarEntry entry = (BarEntry) set.b(highlight.a, highlight.b);
                if (y0(entry, set)) {

                    Transformer trans = ((BarChart) chart).f(set.d);
                    e.setColor(set.t);
                    e.setAlpha(set.x);
                    float val = entry.a;

                    Diagnostics.e("GETX","E+GETX --> " + entry.c);
                    Diagnostics.e("Y1","Y1 -->" + val);
                    Diagnostics.e("Y2","Y2--> " + 0.0f);
                    Diagnostics.e("Y2","BAR_WIDTH--> " + barData.j/2.0f);
                    Diagnostics.e("Y2","TRANS--> " +trans);



                    // After z0 runs with the entry's c, its a value and half of barData.j, the
                    // rect in h supplies both the highlight position and the outline.
                    z0(entry.c,val,(barData.j/2.0f), trans);
                    RectF rect = this.h;

                    float centerX = rect.centerX();
                    float bottom = rect.top;

                    // The highlight records the rect's horizontal centre and its top edge, so a
                    // rect from 40 to 60 with top 120 gives 50 and 120.
                    highlight.g = centerX;
                    highlight.h = bottom;

                    RectF rect2 = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                    canvas.drawPath(roundedRectPath(rect2, cornerRadius, cornerRadius),e);
                }

            }
        }
    }


    /**
     * Draws the data set at position index, first with an optional shadow behind each visible
     * entry when the chart's C0 flag is set, then with each bar from the buffer as a rounded-top
     * path.
     */
    @Override
    public final void x0(Canvas canvas, BarDataSet dataSet, int index) {
        int axisDependency = dataSet.d;
        BarChart chart = g;
        BarChart barChart = (BarChart)chart;
        Transformer trans = barChart.f(axisDependency);

        k.setColor(dataSet.w);
        k.setStrokeWidth(Utils.c(0f));

        j.setColor(dataSet.v);

        c_2.getClass();
        boolean drawShadow = ((BarChart)chart).C0;

        ViewPortHandler viewPortHandler = (ViewPortHandler) b_2;

        if (drawShadow) {
            j.setColor(dataSet.v);

            float barWidth = chart.getBarData().j / 2.0f;

            List entries = dataSet.o;

            float scale = 1;

            // With scale fixed at 1, both ceil and min equal the entry count, so 7 entries give 7
            // iterations.
            double ceil = Math.ceil((int) (((double) (entries.size() * scale))));
            double min = Math.min(ceil, (double) entries.size());

            for (int j_ = 0; j_ < min; j_++) {
                float x = ((BarEntry) dataSet.o.get(j_)).c;

                RectF rect = barRect;

                // Only the horizontal extent is set before mapping, because top and bottom are
                // overwritten afterwards and stale values from the previous entry never reach the
                // drawing.
                rect.left = x - barWidth;
                rect.right = x + barWidth;

                ((Matrix) trans.b).mapRect(rect);
                ((ViewPortHandler) trans.d).a.mapRect(rect);
                ((Matrix) trans.c_2).mapRect(rect);

                // An entry whose right edge fails the a check is skipped, and the first entry
                // whose left edge fails the b check ends the shadow loop.
                if (!viewPortHandler.a(rect.right)) {
                    continue;
                }
                if (!viewPortHandler.b(rect.left)) {
                    break;
                }

                // The shadow spans the full height of the handler's b rect, and drawRoundRect
                // rounds all four of its corners.
                rect.top = viewPortHandler.b.top;
                rect.bottom = viewPortHandler.b.bottom;


                canvas.drawRoundRect(rect, cornerRadius, cornerRadius,j);

            }
        }

        BarBuffer buffer = i[index];


        buffer.getClass();

        (axisDependency == 1 ? barChart.m0 : barChart.n0).getClass();


        buffer.c = chart.getBarData().j;


        buffer.a(dataSet);
        float[] positions = buffer.b;
        trans.p(positions);

        // A data set with one colour sets d once here, and otherwise the loop picks a colour per
        // bar.
        boolean isSingleColor = dataSet.a.size() == 1;
        if (isSingleColor) {
            d.setColor(dataSet.a.get(0));
        }

        boolean isInverted = ((BarChart)chart).A0;

        // With several colours the loop overrides this colour on every bar, so it only shows for a
        // single-colour set.
        if (isInverted){
            d.setColor(dataSet.t);
        }
        int j_ = 0;
        // positions holds four floats per bar, read as left, top, right and bottom, so the third
        // bar starts at index 8.
        for (j_ = 0; j_ < positions.length; j_ += 4) {
            int i_ = j_ + 2;
            if (!((ViewPortHandler) b_2).a(positions[i_])) {
                continue;
            }
            if (!((ViewPortHandler) b_2).b(positions[j_])) {
                return;
            }
            if (!isSingleColor) {
                // Colours cycle by bar index: with 3 colours, j_ = 16 is bar 4 and gets colour 4 %
                // 3 = 1.
                int idx = j_ / 4;
                d.setColor(dataSet.a.get(idx % dataSet.a.size()));
            }

            RectF rect = new RectF(positions[j_], positions[j_ + 1], positions[i_], positions[j_ + 3]);


                 canvas.drawPath(roundedRectPath(rect, cornerRadius, cornerRadius),d);

        }
    }


}
