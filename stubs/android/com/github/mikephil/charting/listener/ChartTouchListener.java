// Stand-in for the touch listener of MPAndroidChart's bar chart (com.github.mikephil.charting),
// which Maven Central does not serve: turns taps into highlights. Field b keeps the short name
// the app uses.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.highlight.Highlight;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener {
    /** The last highlight a tap made; tapping the same bar again clears it. */
    public Highlight b;
    private final BarChart chart;

    public ChartTouchListener(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!chart.isHighlightPerTapEnabled()) {
            return false;
        }
        Highlight tapped = chart.getHighlightByTouchPoint(e.getX(), e.getY());
        if (tapped == null || tapped.sameEntry(b)) {
            b = null;
            chart.highlightValue(null);
        } else {
            b = tapped;
            chart.highlightValue(tapped);
        }
        return true;
    }
}
