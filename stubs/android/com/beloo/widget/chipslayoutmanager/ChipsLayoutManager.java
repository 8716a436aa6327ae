// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), which Maven Central does
// not serve: a RecyclerView layout manager that places items left to right in rows, starting a new
// row when an item does not fit or the row holds the maximum number of items. Only the builder
// calls the app makes.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    /** How far the rows are scrolled up, and their total height. */
    private int scrollOffset;
    private int contentHeight;
    /**
     * What the manager hands each row layouter its factory builds (app.binding2.ChipsFilterBinding
     * reads them by their R8 names): the row-break cache (j), the views of the last pass by
     * position (a_3) and the child gravity state (e, none here).
     */
    public d0.ChipsRowCache j = new d0.ChipsRowCache();
    public final android.util.SparseArray<View> a_3 = new android.util.SparseArray<>();
    public Object e;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        int inRow = 0;
        for (int position = 0; position < count; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int outerWidth = width + lp.leftMargin + lp.rightMargin;
            if (inRow > 0 && (x + outerWidth > right || inRow >= maxViewsInRow)) {
                rowTop += rowHeight;
                x = left;
                rowHeight = 0;
                inRow = 0;
            }
            int top = rowTop + lp.topMargin - scrollOffset;
            layoutDecorated(child, x + lp.leftMargin, top, x + lp.leftMargin + width, top + height);
            x += outerWidth;
            rowHeight = Math.max(rowHeight, height + lp.topMargin + lp.bottomMargin);
            inRow++;
        }
        contentHeight = rowTop + rowHeight + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && contentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int moved = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-moved);
        return moved;
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        /** Whether rows taller than the list scroll. */
        public Builder setScrollingEnabled(boolean enabled) {
            manager.scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            manager.maxViewsInRow = max > 0 ? max : Integer.MAX_VALUE;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }
}
