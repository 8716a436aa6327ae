// Stand-in for components.YAxis of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve. Settings are plain fields with the short names the app's code uses.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Whether a line is drawn at zero, in the axis line colour. */
    public boolean G;
}
