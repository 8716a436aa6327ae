// Stand-in for buffer.BarBuffer of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: the corners of each bar of one data set, in values, ready to be mapped to
// pixels. Members keep the short names the app's renderer uses.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer {
    /** left, top, right, bottom of each bar filled so far. */
    public float[] b = new float[0];
    /** Bar width, in x-axis units. */
    public float c = 0.85f;
    public float phaseX = 1f;
    public float phaseY = 1f;

    /** Fills b from the set's first ceil(entries * phaseX) bars, heights scaled by phaseY. */
    public void a(BarDataSet set) {
        int count = (int) Math.ceil(set.o.size() * phaseX);
        count = Math.min(count, set.o.size());
        b = new float[count * 4];
        float half = c / 2f;
        for (int n = 0; n < count; n++) {
            BarEntry entry = set.o.get(n);
            float y = entry.a * phaseY;
            b[n * 4] = entry.c - half;
            b[n * 4 + 1] = Math.max(y, 0f);
            b[n * 4 + 2] = entry.c + half;
            b[n * 4 + 3] = Math.min(y, 0f);
        }
    }
}
