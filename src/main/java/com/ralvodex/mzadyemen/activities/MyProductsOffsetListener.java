/*
 * Turns each app bar offset change into view updates on MyProductsActivity. It writes the
 * activity's isCardVisible and isRefreshing flags so later callbacks know the current visibility
 * state.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar offset listener for MyProductsActivity; mode 0 toggles views by collapse ratio,
 * other modes enable the follow layouts' clicks only while the bar is fully expanded.
 */
public final class MyProductsOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final int mode;
    public final MyProductsActivity activity;

    public MyProductsOffsetListener(MyProductsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        switch (mode) {
            case 0: {
                // The offset is zero when expanded and grows negative while collapsing, so its
                // absolute value divided by the range is the collapsed fraction. With a range of
                // 400, an offset of -300 gives 0.75, which hides the tab container, and -360 gives
                // 0.9, which also shows the empty view.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float abs = Math.abs(i);
                float f = (float) totalScrollRange;
                float f2 = abs / f;
                if (f2 >= 0.7f) {
                    // The flag check means setVisibility runs only when 0.7 is crossed, not on
                    // every scroll step.
                    if (activity.isCardVisible) {
                        MyProductsActivity.tabContainer.setVisibility(View.INVISIBLE);
                        activity.isCardVisible = false;
                    }
                } else if (!activity.isCardVisible) {
                    MyProductsActivity.tabContainer.setVisibility(View.VISIBLE);
                    activity.isCardVisible = true;
                }
                if (f2 >= 0.9f) {
                    if (!activity.isRefreshing) {
                        // emptyView may be null, yet the flag still flips so the threshold state
                        // stays in step.
                        if (activity.emptyView != null) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                        }
                        activity.isRefreshing = true;
                    }
                } else if (activity.isRefreshing) {
                    if (activity.emptyView != null) {
                        activity.emptyView.setVisibility(View.INVISIBLE);
                    }
                    activity.isRefreshing = false;
                }
                break;
            }
            default: {
                // A new mode 8 handler is attached on every callback at offset 0. Any other offset
                // removes the listeners, so the follow layouts ignore taps while the bar is not
                // fully expanded.
                if (i == 0) {
                    activity.followingLayout.setOnClickListener(new MyProductsClickHandler(activity, 8));
                    activity.followersLayout.setOnClickListener(new MyProductsClickHandler(activity, 8));
                    return;
                }
                activity.followingLayout.setOnClickListener(null);
                activity.followersLayout.setOnClickListener(null);
                break;
            }
        }
    }
}
