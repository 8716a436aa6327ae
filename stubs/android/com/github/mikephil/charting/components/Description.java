// Stand-in for components.Description of MPAndroidChart (com.github.mikephil.charting), which
// Maven Central does not serve. The app only turns it on and off (field a), and sets no text, so
// there is nothing to draw.
package com.github.mikephil.charting.components;

public class Description {
    public boolean a = true;
}
