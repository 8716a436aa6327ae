/*
 * Horizontal row of tab views that paints its own indicator bar under the selected tab and a
 * border along its bottom edge. Outside code sets selectedPosition and positionOffset and calls
 * invalidate; onDraw reads them, so while a page is part-way scrolled the bar's edges and color
 * slide toward the next tab. Colors come from colorizer when it is set, otherwise from
 * defaultColorizer.
 */
package tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.tsms.auth.ScanRequest;

public final class SlidingTabStrip extends LinearLayout {

    public final Paint borderPaint;
    public final Paint indicatorPaint;
    public final ScanRequest defaultColorizer;
    public TabColorizer colorizer;
    public final int indicatorThickness;
    public final int borderThickness;
    public int selectedPosition;
    public float positionOffset;

    public SlidingTabStrip(Context context) {
        super(context, null);
        // Layouts skip onDraw by default; this turns it back on so the indicator gets painted.
        setWillNotDraw(false);
        float dp = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int baseColor = outValue.data;
        // The border uses the theme's foreground color at alpha 38 of 255, about 15 percent
        // opacity.
        int borderColor = Color.argb(38, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        defaultColorizer = new ScanRequest(3);
        defaultColorizer.delegate = new int[] { 0xFFFFFF };
        // Zero thickness, so the border rectangle drawn at the end of onDraw has no height.
        borderThickness = (int) (0 * dp);
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);

        indicatorThickness = (int) (3 * dp);
        indicatorPaint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        TabColorizer tabColorizer = colorizer != null ? colorizer : defaultColorizer;
        if (childCount > 0) {
            // selectedPosition must be below the child count, since getChildAt returns null out of
            // range.
            View selectedTitle = getChildAt(selectedPosition);
            int selectedLeft = selectedTitle.getLeft();
            int selectedRight = selectedTitle.getRight();
            // Whichever colorizer is in use must be a ScanRequest whose delegate is an int array,
            // or these casts throw.
            ScanRequest colorSource = (ScanRequest) tabColorizer;
            int[] colors = (int[]) colorSource.delegate;
            // The index wraps around the array, so with one color every tab uses it.
            int color = colors[selectedPosition % colors.length];
            if (positionOffset > 0 && selectedPosition < getChildCount() - 1) {
                int[] nextColors = (int[]) colorSource.delegate;
                int nextColor = nextColors[(selectedPosition + 1) % nextColors.length];
                if (color != nextColor) {
                    // Each channel blends linearly by offset: red 200 moving toward 0 at offset
                    // 0.25 gives 150.
                    float time = this.positionOffset;
                    float oneMinusTime = 1 - time;
                    float red = Color.red(nextColor) * time + Color.red(color) * oneMinusTime;
                    float green = Color.green(nextColor) * time + Color.green(color) * oneMinusTime;
                    float blue = Color.blue(nextColor) * time + Color.blue(color) * oneMinusTime;
                    color = Color.rgb((int) red, (int) green, (int) blue);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                // Edges interpolate the same way: a left edge of 0 moving toward 100 at offset 0.4
                // gives 40.
                selectedLeft = (int) (positionOffset * nextTitle.getLeft() + (1 - positionOffset) * selectedLeft);
                selectedRight = (int) (positionOffset * nextTitle.getRight() + (1 - positionOffset) * selectedRight);
            }
            indicatorPaint.setColor(color);
            canvas.drawRect(selectedLeft, height - indicatorThickness, selectedRight, height, indicatorPaint);
        }
        canvas.drawRect(0, height - borderThickness, getWidth(), height, borderPaint);
    }
}
