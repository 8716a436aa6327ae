/*
 * When a ticker animation ends, the view finishes it, checks for relayout and redraws, then the
 * held DeferredTask runs.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

import com.robinhood.ticker.TickerView;

import java.util.ArrayList;

public final class TickerAnimatorListener extends AnimatorListenerAdapter {

    public final DeferredTask action;
    public final TickerView view;

    public TickerAnimatorListener(TickerView view, DeferredTask action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        var view = this.view;
        TickerViewAccess.onAnimationEnd(view);
        TickerViewAccess.checkForRelayout(view);
        view.invalidate();
        var task = this.action;
        // From API 26 the task runs at once inside this callback; on older versions it is posted
        // to the view's queue and runs later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            task.run();
        } else {
            view.post(task);
        }
    }
}
