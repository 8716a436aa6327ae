// Stand-in for data.BarData of MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: the data sets a bar chart shows. Members keep the short names the app's code
// uses.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    /** The data sets. */
    public final List<BarDataSet> i = new ArrayList<>();
    /** Width of each bar, in x-axis units. */
    public float j = 0.85f;

    public BarData(BarDataSet... dataSets) {
        for (BarDataSet set : dataSets) {
            if (set != null) {
                i.add(set);
            }
        }
    }

    /** The data set at index, or null. */
    public BarDataSet b(int index) {
        return index >= 0 && index < i.size() ? i.get(index) : null;
    }

    public boolean isEmpty() {
        for (BarDataSet set : i) {
            if (!set.o.isEmpty()) return false;
        }
        return true;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : i) if (!set.o.isEmpty()) min = Math.min(min, set.xMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : i) if (!set.o.isEmpty()) max = Math.max(max, set.xMax());
        return max;
    }

    /** Lowest y value of the sets measured against the given axis (1 left, 2 right). */
    public float getYMin(int axis) {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : i) if (set.d == axis && !set.o.isEmpty()) min = Math.min(min, set.yMin());
        return min;
    }

    public float getYMax(int axis) {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : i) if (set.d == axis && !set.o.isEmpty()) max = Math.max(max, set.yMax());
        return max;
    }
}
