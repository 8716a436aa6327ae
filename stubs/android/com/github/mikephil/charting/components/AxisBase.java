// Stand-in for components.AxisBase (what the x and y axes share) of MPAndroidChart
// (com.github.mikephil.charting), which Maven Central does not serve. The settings are plain
// fields; members the app's code uses keep the short names it uses them by.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {
    /** Whether the axis (its labels and lines) is drawn. */
    public boolean a = true;
    /** Label text colour. */
    public int e = Color.DKGRAY;
    /** Turns axis values into label text; null writes the plain number. */
    public ValueFormatter f;
    /** Grid line colour. */
    public int g = Color.GRAY;
    /** Axis line colour. */
    public int i = Color.GRAY;
    /** Roughly how many labels; exactly this many when q is set. */
    public int n = 6;
    /** Smallest step between labels, used when p is set. */
    public float o = 1f;
    public boolean p;
    public boolean q;
    /** Whether grid lines are drawn at the labels. */
    public boolean r = true;
    /** Dash pattern of the grid lines; null draws them solid. */
    public DashPathEffect u;

    private boolean fixedMin;
    private float fixedMinValue;
    private boolean fixedMax;
    private float fixedMaxValue;

    /** The range shown and the label positions, worked out by the chart from its data. */
    public float min;
    public float max = 1f;
    public final List<Float> labelValues = new ArrayList<>();

    /** Starts the axis at zero instead of at the lowest value. */
    public void e() {
        fixedMin = true;
        fixedMinValue = 0f;
    }

    /** Ends the axis at the given value instead of at the highest value. */
    public void d(float max) {
        fixedMax = true;
        fixedMaxValue = max;
    }

    /** The longest label text now shown, or null before the axis has labels. */
    public String c() {
        String longest = null;
        for (float value : labelValues) {
            String label = label(value);
            if (longest == null || label.length() > longest.length()) {
                longest = label;
            }
        }
        return longest;
    }

    public String label(float value) {
        if (f != null) {
            return f.a(value);
        }
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.ENGLISH, "%.1f", value);
    }

    /** Sets the range from the data's extent (unless fixed) and places the labels. */
    public void calculate(float dataMin, float dataMax) {
        min = fixedMin ? fixedMinValue : dataMin;
        max = fixedMax ? fixedMaxValue : dataMax;
        if (!(max > min)) {
            max = min + 1f;
        }
        labelValues.clear();
        int count = Math.max(n, 2);
        float range = max - min;
        if (q) {
            float step = range / (count - 1);
            for (int k = 0; k < count; k++) {
                labelValues.add(min + k * step);
            }
            return;
        }
        float step = range / count;
        // Rounded down to its first significant digit (1.33 -> 1, 27 -> 20), 10 x instead of 6-9.
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(step)));
        int digit = (int) (step / magnitude);
        step = digit > 5 ? 10 * magnitude : Math.max(digit, 1) * magnitude;
        if (p && step < o) {
            step = o;
        }
        float first = (float) Math.ceil(min / step) * step;
        for (float value = first; value <= max + step * 1e-3f; value += step) {
            labelValues.add(value);
        }
    }
}
