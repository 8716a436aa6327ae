package app.layout;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

/**
 * Requests a new layout pass with simple animations on the stored ChipsLayoutManager.
 */
public final class LayoutRefresher implements Runnable {
    public final ChipsLayoutManager chipsLayoutManager;

    public LayoutRefresher(ChipsLayoutManager chipsLayoutManager) {
        this.chipsLayoutManager = chipsLayoutManager;
    }

    /**
     * Requests the layout pass first, then flags that next pass to run with simple animations.
     */
    @Override
    public final void run() {
        chipsLayoutManager.requestLayout();
        chipsLayoutManager.requestSimpleAnimationsInNextLayout();
    }
}
