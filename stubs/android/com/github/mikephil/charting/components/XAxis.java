// Stand-in for components.XAxis of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve. Settings are plain fields with the short names the app's code uses.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the labels go: 1 top, 2 bottom, 3 both sides, 4 top inside, 5 bottom inside. */
    public int F = 1;
    /** Axis line width, in dp. */
    public float y = 1f;
}
