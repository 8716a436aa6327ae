// Stand-in for components.Legend of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: a colour square and label per data set under the chart, shown while a
// is set.
package com.github.mikephil.charting.components;

public class Legend {
    public boolean a = true;
}
