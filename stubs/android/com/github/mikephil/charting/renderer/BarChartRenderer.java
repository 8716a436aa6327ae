// Stand-in for renderer.BarChartRenderer of MPAndroidChart (com.github.mikephil.charting), which
// Maven Central does not serve: draws a bar chart's bars, highlights and values. The members the
// app's RoundedBarRenderer (a subclass) uses keep the short names it uses them by.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {
    /** The chart drawn. */
    public final BarChart g;
    /** Its growth phases. */
    public final ChartAnimator c_2;
    /** Its drawing area. */
    public final ViewPortHandler b_2;
    /** Paint of the bars. */
    public final Paint d = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paint of highlighted bars. */
    public final Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paint of bar shadows. */
    public final Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paint of bar borders. */
    public final Paint k = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The highlighted bar's rectangle, in pixels, as z0 leaves it. */
    public final RectF h = new RectF();
    /** One buffer per data set, filled for each draw. */
    public BarBuffer[] i = new BarBuffer[0];
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.g = chart;
        this.c_2 = animator;
        this.b_2 = viewPortHandler;
        d.setStyle(Paint.Style.FILL);
        e.setStyle(Paint.Style.FILL);
        j.setStyle(Paint.Style.FILL);
        k.setStyle(Paint.Style.STROKE);
        valuePaint.setColor(Color.DKGRAY);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(Utils.c(9f));
    }

    /** Draws every data set's bars, then their values where the set asks for them. */
    public void drawData(Canvas canvas) {
        BarData data = g.getBarData();
        if (data == null) {
            return;
        }
        if (i.length != data.i.size()) {
            i = new BarBuffer[data.i.size()];
        }
        for (int index = 0; index < data.i.size(); index++) {
            if (i[index] == null) {
                i[index] = new BarBuffer();
            }
            i[index].phaseX = c_2.getPhaseX();
            i[index].phaseY = c_2.getPhaseY();
            x0(canvas, data.i.get(index), index);
        }
        for (int index = 0; index < data.i.size(); index++) {
            BarDataSet set = data.i.get(index);
            if (set.j) {
                drawValues(canvas, set, index);
            }
        }
    }

    /** Draws one data set's bars (and their shadows when the chart asks for them). */
    public void x0(Canvas canvas, BarDataSet set, int index) {
        Transformer trans = g.f(set.d);
        BarData data = g.getBarData();
        if (g.C0) {
            j.setColor(set.v);
            float half = data.j / 2f;
            for (BarEntry entry : set.o) {
                RectF shadow = new RectF(entry.c - half, 0f, entry.c + half, 0f);
                trans.rectValueToPixel(shadow);
                if (!b_2.a(shadow.right)) continue;
                if (!b_2.b(shadow.left)) break;
                shadow.top = b_2.b.top;
                shadow.bottom = b_2.b.bottom;
                canvas.drawRect(shadow, j);
            }
        }
        BarBuffer buffer = i[index];
        buffer.c = data.j;
        buffer.a(set);
        float[] positions = buffer.b;
        trans.p(positions);
        for (int n = 0; n + 3 < positions.length; n += 4) {
            if (!b_2.a(positions[n + 2])) continue;
            if (!b_2.b(positions[n])) break;
            d.setColor(g.A0 ? set.t : set.a.get((n / 4) % set.a.size()));
            canvas.drawRect(positions[n], positions[n + 1], positions[n + 2], positions[n + 3], d);
        }
    }

    /** Draws the highlighted bars, and records where each highlight's marker points. */
    public void v0(Canvas canvas, Highlight[] highlights) {
        BarData data = g.getBarData();
        if (data == null) return;
        for (Highlight highlight : highlights) {
            BarDataSet set = data.b(highlight.e);
            if (set == null || !set.e) continue;
            BarEntry entry = set.b(highlight.a, highlight.b);
            if (!y0(entry, set)) continue;
            e.setColor(set.t);
            e.setAlpha(set.x);
            z0(entry.c, entry.a, data.j / 2f, g.f(set.d));
            highlight.g = h.centerX();
            highlight.h = h.top;
            canvas.drawRect(h, e);
        }
    }

    /** True when the entry is one of the bars drawn at the current phase. */
    public boolean y0(BarEntry entry, BarDataSet set) {
        if (entry == null) return false;
        int drawn = (int) Math.ceil(set.o.size() * c_2.getPhaseX());
        int position = set.o.indexOf(entry);
        return position >= 0 && position < drawn;
    }

    /** Puts the pixel rectangle of the bar at x with height y (at the current phase) into h. */
    public void z0(float x, float y, float halfWidth, Transformer trans) {
        float top = y * c_2.getPhaseY();
        h.set(x - halfWidth, Math.max(top, 0f), x + halfWidth, Math.min(top, 0f));
        trans.rectValueToPixel(h);
    }

    /** Writes each drawn bar's value on top of it, or inside its top when the chart asks. */
    public void drawValues(Canvas canvas, BarDataSet set, int index) {
        float[] positions = i[index].b;
        float gap = Utils.c(4f);
        for (int n = 0; n + 3 < positions.length; n += 4) {
            BarEntry entry = set.o.get(n / 4);
            String text = entry.a == Math.rint(entry.a)
                    ? String.valueOf((long) entry.a)
                    : String.format(java.util.Locale.ENGLISH, "%.1f", entry.a);
            float x = (positions[n] + positions[n + 2]) / 2f;
            float y = g.isDrawValueAboveBarEnabled()
                    ? positions[n + 1] - gap
                    : positions[n + 1] + gap + valuePaint.getTextSize();
            canvas.drawText(text, x, y, valuePaint);
        }
    }
}
