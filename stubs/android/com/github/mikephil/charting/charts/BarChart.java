// Stand-in for charts.BarChart of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: a view that draws bars from BarData with axes, grid lines, a legend and
// a tap-to-highlight marker. Settings the app's code reaches as fields keep the short names it uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends ViewGroup {
    /** The data shown; null shows the "no data" text. */
    public BarData b_2;
    /** Whether the axis ranges and content area fit the current data; cleared to work them out again. */
    public boolean x;
    /** The highlighted bars; null or empty for none. */
    public Highlight[] y;
    /** Turns taps into highlights. */
    public final ChartTouchListener m;
    /** Growth phases the data is drawn with. */
    public final ChartAnimator s;
    /** Left and right y axes. */
    public final YAxis m0 = new YAxis();
    public final YAxis n0 = new YAxis();
    /** Draw a full-height shadow behind each bar. */
    public boolean C0;
    /** Draw every bar in its data set's highlight colour. */
    public boolean A0;

    private final XAxis xAxis = new XAxis();
    /**
     * Never drawn, since onDraw has no step for it, whereas MPAndroidChart draws the description
     * text in the lower right corner while the description is enabled, with a default text of its
     * own.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private BarChartRenderer renderer;
    private MarkerView marker;
    private final GestureDetector gestureDetector;
    private boolean highlightPerTap = true;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean scaleEnabled = true;
    private boolean autoScaleMinMax;

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        s = new ChartAnimator(animation -> postInvalidate());
        renderer = new BarChartRenderer(this, s, viewPortHandler);
        m = new ChartTouchListener(this);
        gestureDetector = new GestureDetector(context, m);
        labelPaint.setTextSize(Utils.c(10f));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return m0;
    }

    public YAxis getAxisRight() {
        return n0;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ChartAnimator getAnimator() {
        return s;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public BarChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public BarData getData() {
        return b_2;
    }

    public BarData getBarData() {
        return b_2;
    }

    /** Shows the data, with no bar highlighted. */
    public void setData(BarData data) {
        b_2 = data;
        x = false;
        y = null;
        m.b = null;
        invalidate();
    }

    /** Works the axis ranges out again for data that changed in place, and redraws. */
    public void d() {
        x = false;
        invalidate();
    }

    /** The value-to-pixel mapping for the y axis the data set uses (1 left, 2 right). */
    public Transformer f(int axisDependency) {
        return axisDependency == 2 ? rightTransformer : leftTransformer;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    /** Widens the x range by half a bar at each end so the outer bars are not cut. */
    public void setFitBars(boolean fit) {
        fitBars = fit;
        x = false;
    }

    /** This chart neither zooms nor scrolls; these settings are kept but change nothing. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    /** Highlights the given bar, or none for null. */
    public void highlightValue(Highlight highlight) {
        y = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    /** The bar under a touch point, or null. */
    public Highlight getHighlightByTouchPoint(float touchX, float touchY) {
        // Only a touch inside a bar's x span and within the content area finds a bar, and the
        // first highlightable set in list order wins; MPAndroidChart instead picks the entry
        // nearest the touch, so a tap between bars still highlights one there.
        if (b_2 == null || !viewPortHandler.b.contains(touchX, touchY)) {
            return null;
        }
        float half = b_2.j / 2f;
        for (int index = 0; index < b_2.i.size(); index++) {
            BarDataSet set = b_2.i.get(index);
            if (!set.e) continue;
            for (BarEntry entry : set.o) {
                RectF bar = new RectF(entry.c - half, 0f, entry.c + half, 0f);
                f(set.d).rectValueToPixel(bar);
                if (touchX >= bar.left && touchX <= bar.right) {
                    return new Highlight(entry.c, entry.a, index);
                }
            }
        }
        return null;
    }

    /**
     * Only taps reach the chart here, with no dragging or scrolling, unlike MPAndroidChart, where
     * a bar chart drags by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // No child views: the marker is drawn, not laid out as a child.
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        x = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b_2 == null || b_2.isEmpty()) {
            labelPaint.setColor(Color.GRAY);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, labelPaint);
            return;
        }
        if (!x) {
            calculate();
            x = true;
        }
        drawGrid(canvas, m0, true);
        drawGrid(canvas, n0, true);
        drawGrid(canvas, xAxis, false);
        renderer.drawData(canvas);
        if (y != null && y.length > 0) {
            renderer.v0(canvas, y);
        }
        drawAxisLines(canvas);
        drawYLabels(canvas, m0, true);
        drawYLabels(canvas, n0, false);
        drawXLabels(canvas);
        drawLegend(canvas);
        if (marker != null && y != null) {
            for (Highlight highlight : y) {
                if (!Float.isNaN(highlight.g) && !Float.isNaN(highlight.h)) {
                    marker.draw(canvas, highlight.g, highlight.h);
                }
            }
        }
    }

    /** Works out axis ranges, label positions, the content area and the value-to-pixel mappings. */
    private void calculate() {
        float half = fitBars ? b_2.j / 2f : 0f;
        xAxis.calculate(b_2.getXMin() - half, b_2.getXMax() + half);
        calculateY(m0, 1);
        calculateY(n0, 2);

        float pad = Utils.c(6f);
        float textHeight = labelPaint.getTextSize();
        float left = getPaddingLeft() + pad + (m0.a ? widestLabel(m0) + pad : 0f);
        float right = getWidth() - getPaddingRight() - pad - (n0.a ? widestLabel(n0) + pad : 0f);
        boolean top = xAxis.a && (xAxis.F == 1 || xAxis.F == 3);
        boolean bottom = xAxis.a && (xAxis.F == 2 || xAxis.F == 3);
        float topEdge = getPaddingTop() + pad + (top ? textHeight + pad : 0f);
        float bottomEdge = getHeight() - getPaddingBottom() - pad - (bottom ? textHeight + pad : 0f)
                - (legend.a ? textHeight + pad : 0f);
        viewPortHandler.b.set(left, topEdge, Math.max(left + 1f, right), Math.max(topEdge + 1f, bottomEdge));
        leftTransformer.prepare(xAxis.min, xAxis.max, m0.min, m0.max);
        rightTransformer.prepare(xAxis.min, xAxis.max, n0.min, n0.max);
    }

    private void calculateY(YAxis axis, int dependency) {
        float min = b_2.getYMin(dependency);
        float max = b_2.getYMax(dependency);
        if (min > max) {
            // No data set uses this axis: it follows the other one's data.
            min = b_2.getYMin(3 - dependency);
            max = b_2.getYMax(3 - dependency);
        }
        min = Math.min(min, 0f);
        axis.calculate(min, max > min ? max + (max - min) * 0.1f : min + 1f);
    }

    private float widestLabel(AxisBase axis) {
        float widest = 0f;
        for (float value : axis.labelValues) {
            widest = Math.max(widest, labelPaint.measureText(axis.label(value)));
        }
        return widest;
    }

    private void drawGrid(Canvas canvas, AxisBase axis, boolean horizontalLines) {
        if (!axis.a || !axis.r) return;
        RectF content = viewPortHandler.b;
        linePaint.setColor(axis.g);
        linePaint.setStrokeWidth(Utils.c(0.75f));
        linePaint.setPathEffect(axis.u);
        Transformer trans = axis == n0 ? rightTransformer : leftTransformer;
        float[] point = new float[2];
        Path path = new Path();
        for (float value : axis.labelValues) {
            point[0] = horizontalLines ? 0f : value;
            point[1] = horizontalLines ? value : 0f;
            trans.p(point);
            path.reset();
            if (horizontalLines) {
                path.moveTo(content.left, point[1]);
                path.lineTo(content.right, point[1]);
            } else {
                path.moveTo(point[0], content.top);
                path.lineTo(point[0], content.bottom);
            }
            canvas.drawPath(path, linePaint);
        }
        linePaint.setPathEffect(null);
    }

    private void drawAxisLines(Canvas canvas) {
        RectF content = viewPortHandler.b;
        if (xAxis.a) {
            linePaint.setColor(xAxis.i);
            linePaint.setStrokeWidth(Utils.c(xAxis.y));
            if (xAxis.F == 1 || xAxis.F == 3 || xAxis.F == 4) {
                canvas.drawLine(content.left, content.top, content.right, content.top, linePaint);
            }
            if (xAxis.F == 2 || xAxis.F == 3 || xAxis.F == 5) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
            }
        }
        linePaint.setStrokeWidth(Utils.c(1f));
        if (m0.a) {
            linePaint.setColor(m0.i);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (n0.a) {
            linePaint.setColor(n0.i);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }
        for (YAxis axis : new YAxis[]{m0, n0}) {
            if (axis.a && axis.G && axis.min <= 0f && axis.max >= 0f) {
                float[] zero = {0f, 0f};
                (axis == n0 ? rightTransformer : leftTransformer).p(zero);
                linePaint.setColor(axis.i);
                canvas.drawLine(content.left, zero[1], content.right, zero[1], linePaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.a) return;
        RectF content = viewPortHandler.b;
        labelPaint.setColor(axis.e);
        labelPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.c(4f);
        float[] point = new float[2];
        for (float value : axis.labelValues) {
            point[0] = 0f;
            point[1] = value;
            (leftSide ? leftTransformer : rightTransformer).p(point);
            float textX = leftSide ? content.left - gap : content.right + gap;
            canvas.drawText(axis.label(value), textX, point[1] + labelPaint.getTextSize() / 3f, labelPaint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!xAxis.a) return;
        RectF content = viewPortHandler.b;
        labelPaint.setColor(xAxis.e);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float gap = Utils.c(4f);
        float textHeight = labelPaint.getTextSize();
        float[] point = new float[2];
        for (float value : xAxis.labelValues) {
            point[0] = value;
            point[1] = 0f;
            leftTransformer.p(point);
            if (point[0] < content.left - 0.5f || point[0] > content.right + 0.5f) continue;
            String label = xAxis.label(value);
            switch (xAxis.F) {
                case 1: canvas.drawText(label, point[0], content.top - gap, labelPaint); break;
                case 3:
                    canvas.drawText(label, point[0], content.top - gap, labelPaint);
                    canvas.drawText(label, point[0], content.bottom + gap + textHeight, labelPaint);
                    break;
                case 4: canvas.drawText(label, point[0], content.top + gap + textHeight, labelPaint); break;
                case 5: canvas.drawText(label, point[0], content.bottom - gap, labelPaint); break;
                default: canvas.drawText(label, point[0], content.bottom + gap + textHeight, labelPaint); break;
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.a) return;
        float size = labelPaint.getTextSize();
        float xPos = getPaddingLeft() + Utils.c(6f);
        float baseline = getHeight() - getPaddingBottom() - Utils.c(6f);
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        for (BarDataSet set : b_2.i) {
            // Only the set's first colour gets a square, where MPAndroidChart shows one square per
            // colour of a set and writes the label after the last one.
            box.setColor(set.a.get(0));
            canvas.drawRect(xPos, baseline - size, xPos + size, baseline, box);
            xPos += size + Utils.c(4f);
            canvas.drawText(set.f, xPos, baseline, labelPaint);
            xPos += labelPaint.measureText(set.f) + Utils.c(12f);
        }
    }
}
