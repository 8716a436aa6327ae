/*
 * Reacts to the profile screen's app bar scroll offset. Kind 0 attaches header click listeners
 * only while the bar is fully expanded. Other kinds compute how far the bar has collapsed. They
 * show or hide the info layout at 0.7 and the username text at 0.9. The fragment's isExpanded and
 * isCollapsed flags record the current state, so visibility changes only when a threshold is
 * crossed.
 */
package com.ralvodex.mzadyemen.fragments;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class UserProfileAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int kind;
    public final UserProfileFragment owner;

    public UserProfileAppBarOffsetListener(UserProfileFragment userProfileFragment, int i) {
        this.kind = i;
        this.owner = userProfileFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        UserProfileFragment userProfileFragment = this.owner;
        switch (this.kind) {
            case 0:
                // Header views are clickable only while the app bar is fully expanded
                if (i == 0) {
                    // ClickActionListener kind 2 forwards to the fragment's onClick. A fresh
                    // listener is attached on each callback with offset 0.
                    userProfileFragment.profileImage.setOnClickListener(new ClickActionListener(userProfileFragment, 2));
                    userProfileFragment.shortDescription.setOnClickListener(new ClickActionListener(userProfileFragment, 2));
                } else {
                    userProfileFragment.profileImage.setOnClickListener(null);
                    userProfileFragment.shortDescription.setOnClickListener(null);
                }
                return;
            default:
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The offset is zero or negative as the bar collapses. With a range of 400, offset
                // -300 gives 0.75, which hides the info layout but not yet the title, and -380
                // gives 0.95, which also shows the title. A zero range with zero offset gives NaN,
                // so both tests fail and the expanded state applies.
                float collapsedFraction = (float) Math.abs(i) / totalScrollRange;
                if (collapsedFraction >= 0.7F) {
                    // The flag makes repeated callbacks above 0.7 skip the visibility call.
                    if (userProfileFragment.isExpanded) {
                        userProfileFragment.infoLayout.setVisibility(View.INVISIBLE);
                        userProfileFragment.isExpanded = false;
                    }
                } else if (!userProfileFragment.isExpanded) {
                    userProfileFragment.infoLayout.setVisibility(View.VISIBLE);
                    userProfileFragment.isExpanded = true;
                }
                if (collapsedFraction >= 0.9F) {
                    if (!userProfileFragment.isCollapsed) {
                        View toolbarTitle = userProfileFragment.userNameText;
                        // userNameText may be null. The flag is updated either way, so later
                        // callbacks do not retry.
                        if (toolbarTitle != null) {
                            toolbarTitle.setVisibility(View.VISIBLE);
                        }
                        userProfileFragment.isCollapsed = true;
                    }
                } else if (userProfileFragment.isCollapsed) {
                    View toolbarTitle = userProfileFragment.userNameText;
                    if (toolbarTitle != null) {
                        toolbarTitle.setVisibility(View.INVISIBLE);
                    }
                    // Falling back below 0.9 hides the title again and clears the flag, so the
                    // next crossing shows it once more.
                    userProfileFragment.isCollapsed = false;
                }
                return;
        }
    }
}
