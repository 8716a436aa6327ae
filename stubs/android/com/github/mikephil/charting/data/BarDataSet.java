// Stand-in for data.BarDataSet of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: one series of bars and how it is drawn. Members keep the short names the
// app's code uses.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet {
    /** Bar colours; bar n uses a[n % a.size()]. */
    public List<Integer> a = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    /** Which y axis the bars are measured against: 1 the left axis, 2 the right one. */
    public int d = 1;
    /** Whether the bars can be highlighted. */
    public boolean e = true;
    /** Label, shown in the legend. */
    public String f = "DataSet";
    /** Whether each bar's value is written on it. */
    public boolean j = true;
    /** The bars, in x order. */
    public final List<BarEntry> o = new ArrayList<>();
    /** Colour and alpha (0-255) of a highlighted bar. */
    public int t = Color.BLACK;
    public int x = 120;
    /** Colour of the full-height shadow behind each bar, when the chart draws shadows. */
    public int v = Color.rgb(215, 215, 215);
    /** Colour of bar borders. */
    public int w = Color.BLACK;

    /** Entries must be BarEntry objects. */
    public BarDataSet(List<?> entries) {
        for (Object entry : entries) {
            o.add((BarEntry) entry);
        }
    }

    /** Draws every bar in the one colour. */
    public void d(int color) {
        a = new ArrayList<>(Collections.singletonList(color));
    }

    /** The entry at x, or the one nearest to it; null when the set is empty. */
    public BarEntry b(float x, float y) {
        BarEntry nearest = null;
        for (BarEntry entry : o) {
            if (nearest == null || Math.abs(entry.c - x) < Math.abs(nearest.c - x)) {
                nearest = entry;
            }
        }
        return nearest;
    }

    float xMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry entry : o) min = Math.min(min, entry.c);
        return min;
    }

    float xMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry entry : o) max = Math.max(max, entry.c);
        return max;
    }

    float yMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry entry : o) min = Math.min(min, entry.a);
        return min;
    }

    float yMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry entry : o) max = Math.max(max, entry.a);
        return max;
    }
}
