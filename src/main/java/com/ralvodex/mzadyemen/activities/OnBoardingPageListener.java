/*
 * Swaps the onboarding skip button's label whenever a page is selected, choosing between two
 * literal string ids.
 */
package com.ralvodex.mzadyemen.activities;

import androidx.viewpager.widget.ViewPager;

public final class OnBoardingPageListener implements ViewPager.OnPageChangeListener {
    public final OnBoardingActivity activity;

    public OnBoardingPageListener(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        OnBoardingActivity onBoardingActivity = activity;
        // && binds before ||, so the first label appears on the last page when y("en") holds or on
        // page 0 when y("ar") holds. For example, with four items it appears on page 3 if y("en")
        // is true.
        if (position == onBoardingActivity.tutorialItems.size() - 1 && androidx.navigation.a.y("en")
                || (position == 0 && androidx.navigation.a.y("ar"))) {
            onBoardingActivity.skipButton.setText(2132084485);
        } else {
            onBoardingActivity.skipButton.setText(2132085052);
        }
    }
}
