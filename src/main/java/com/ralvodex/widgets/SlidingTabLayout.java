package com.ralvodex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles above a {@link ViewPager}, one per page of its adapter. Tapping a tab shows
 * its page, and paging scrolls the selected tab into view.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public final tabs.SlidingTabStrip tabStrip;
    /** Also told about the pager's page changes (via TabPageChangeListener), or null. */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public ViewPager viewPager;
    /**
     * True (the default) gives every tab an equal share of the width; false lets each tab take
     * the width of its title.
     */
    public boolean shouldExpand = true;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new tabs.SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Shows one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new tabs.TabPageChangeListener(this));
        populateTabStrip();
    }

    /**
     * Adds one tab per page of viewPager's adapter to the strip. Callers that set viewPager
     * themselves clear the strip first, or the tabs are added again.
     */
    public void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped tab is found by identity among the strip's children.
                    for (int j = 0; j < tabStrip.getChildCount(); j++) {
                        if (view == tabStrip.getChildAt(j)) {
                            SlidingTabLayout.this.viewPager.setCurrentItem(j);
                            return;
                        }
                    }
                }
            });
            tabStrip.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Scrolls so the tab at tabIndex, moved by positionOffset pixels, is at the left edge. */
    public void scrollToTab(int tabIndex, int positionOffset) {
        if (tabIndex < 0 || tabIndex >= tabStrip.getChildCount()) {
            return;
        }
        View selected = tabStrip.getChildAt(tabIndex);
        if (selected != null) {
            scrollTo(selected.getLeft() + positionOffset, 0);
        }
    }
}
