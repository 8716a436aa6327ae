/*
 * Forwards each animation frame to the object given at construction, with type choosing how: a
 * ticker view gets the frame's progress and is redrawn, a drawable invalidates itself, and
 * anything else is treated as a bar chart.
 */
package app.widget;

import android.animation.ValueAnimator;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.BarChart;
import com.robinhood.ticker.TickerView;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final Object obj;

    public final int type;

    public AnimatorUpdater(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0: {
                TickerView view = (TickerView) obj;
                // The animated fraction is set as the ticker's progress before the relayout check
                // and redraw, which depend on it.
                float ratio = animation.getAnimatedFraction();
                TickerViewAccess.setAnimationProgress(view, ratio);
                TickerViewAccess.checkForRelayout(view);
                view.invalidate();
                break;
            }
            case 1: {
                Drawable drawable = (Drawable) obj;
                drawable.invalidateSelf();
                break;
            }
            default: {
                BarChart barChart = (BarChart) obj;
                // postInvalidate queues the redraw rather than drawing on the animator's thread.
                barChart.postInvalidate();
                break;
            }
        }
    }
}
