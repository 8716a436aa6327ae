// Stand-in for formatter.ValueFormatter of MPAndroidChart (com.github.mikephil.charting), which
// Maven Central does not serve: turns an axis value into its label. The method keeps the short
// name the app's formatter overrides.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public abstract String a(float value);
}
