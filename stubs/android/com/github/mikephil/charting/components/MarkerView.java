// Stand-in for components.MarkerView of MPAndroidChart (com.github.mikephil.charting), which Maven
// Central does not serve: a view the chart draws over the highlighted bar.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context) {
        super(context);
    }

    /** Where the view's top-left corner goes, relative to the point it marks. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** Draws the view at the given point, shifted by getOffset(). */
    public void draw(Canvas canvas, float posX, float posY) {
        if (getWidth() == 0 || isLayoutRequested()) {
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        MPPointF offset = getOffset();
        int saved = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
