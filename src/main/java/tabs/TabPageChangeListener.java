/*
 * Relays a ViewPager's page events to a SlidingTabLayout. Each event updates the tab strip's
 * position and offset and redraws it, scrolls the tab row with scrollToTab, and is then passed to
 * the layout's own pageChangeListener if one is set. scrollState, saved in
 * onPageScrollStateChanged, lets onPageSelected tell whether a scroll is under way.
 */
package tabs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralvodex.widgets.SlidingTabLayout;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SlidingTabLayout tabLayout;
    public int scrollState;

    public TabPageChangeListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabCount = tabLayout.tabStrip.getChildCount();
        // Positions with no matching tab are dropped, including every position when the strip has
        // no tabs.
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }
        SlidingTabStrip tabStrip = tabLayout.tabStrip;
        tabStrip.selectedPosition = position;
        tabStrip.positionOffset = positionOffset;
        tabStrip.invalidate();
        View selectedTitle = tabStrip.getChildAt(position);
        // The scroll offset grows with the drag: halfway across a 120-pixel tab adds 60.
        int extraOffset = selectedTitle != null
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;
        tabLayout.scrollToTab(position, extraOffset);
        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // During a scroll onPageScrolled already moves the indicator, so the jump is applied here
        // only when the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            SlidingTabStrip tabStrip = tabLayout.tabStrip;
            tabStrip.selectedPosition = position;
            tabStrip.positionOffset = 0f;
            tabStrip.invalidate();
            tabLayout.scrollToTab(position, 0);
        }
        // Only the tab at position is marked selected; all the others are cleared.
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }
        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageSelected(position);
        }
    }
}
