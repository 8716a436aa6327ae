/*
 * Keeps the image pager activity's position field in step with the page the user lands on; scroll
 * progress and scroll-state changes are ignored.
 */
package com.ralvodex.mzadyemen.activities;

import androidx.viewpager.widget.ViewPager;

public final class ImagePagerPageListener implements ViewPager.OnPageChangeListener {
    public final ImagePagerActivity activity;

    public ImagePagerPageListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // onPageSelected fires when a page becomes current, so position tracks the settled page,
        // not intermediate scroll offsets.
        activity.position = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
