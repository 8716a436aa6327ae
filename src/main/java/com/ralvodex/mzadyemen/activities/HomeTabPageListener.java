/*
 * Restyles the home screen each time the home ViewPager2 changes page. First it puts all four nav
 * icons and all five tab labels in their unselected look, then it highlights the icon and label
 * for the new page. After that it sets the header, back button, search header title, window-inset
 * background and toolbar colour for that page. Pages 0, 1, 3 and 4 have their own styling; page 2
 * and any other index leave every tab unselected, use a background of 0 and keep the default
 * toolbar attribute. The chat label is reset here but never highlighted.
 */
package com.ralvodex.mzadyemen.activities;

import android.os.Handler;
import android.util.TypedValue;

import android.view.View;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.beldetro.pro.uikit.ui_resources.utils.Utils;

public final class HomeTabPageListener extends ViewPager2.OnPageChangeCallback {
    public final QatarAuctionHomeTabActivityNew activity;

    public HomeTabPageListener(QatarAuctionHomeTabActivityNew qatarAuctionHomeTabActivityNew) {
        this.activity = qatarAuctionHomeTabActivityNew;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i6) {
        super.onPageSelected(i6);
        QatarAuctionHomeTabActivityNew qatarAuctionHomeTabActivityNew = this.activity;
        // Every icon and label is reset first, so that after the branch below only the new page's
        // tab looks selected.
        qatarAuctionHomeTabActivityNew.navIconOne.setImageDrawable(AppCompatResources.getDrawable(qatarAuctionHomeTabActivityNew, 2131231401));
        qatarAuctionHomeTabActivityNew.navIconTwo.setImageDrawable(AppCompatResources.getDrawable(qatarAuctionHomeTabActivityNew, 2131231303));
        qatarAuctionHomeTabActivityNew.navIconThree.setImageDrawable(AppCompatResources.getDrawable(qatarAuctionHomeTabActivityNew, 2131231490));
        qatarAuctionHomeTabActivityNew.navIconFour.setImageDrawable(AppCompatResources.getDrawable(qatarAuctionHomeTabActivityNew, 2131231802));
        if (Utils.isDarkMode(qatarAuctionHomeTabActivityNew)) {
            qatarAuctionHomeTabActivityNew.adsTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100103));
            qatarAuctionHomeTabActivityNew.bidsTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100103));
            qatarAuctionHomeTabActivityNew.accountTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100103));
            qatarAuctionHomeTabActivityNew.notificationTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100103));
            qatarAuctionHomeTabActivityNew.chatTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100103));
        } else {
            qatarAuctionHomeTabActivityNew.adsTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100644));
            qatarAuctionHomeTabActivityNew.bidsTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100644));
            qatarAuctionHomeTabActivityNew.accountTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100644));
            qatarAuctionHomeTabActivityNew.notificationTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100644));
            qatarAuctionHomeTabActivityNew.chatTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100644));
        }
        // There is no branch for index 2, so on that page no icon or label is highlighted.
        if (i6 == 0) {
            qatarAuctionHomeTabActivityNew.navIconOne.setImageDrawable(AppCompatResources.getDrawable(qatarAuctionHomeTabActivityNew, 2131231402));
            qatarAuctionHomeTabActivityNew.adsTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100645));
        } else if (i6 == 1) {
            qatarAuctionHomeTabActivityNew.navIconTwo.setImageDrawable(AppCompatResources.getDrawable(qatarAuctionHomeTabActivityNew, 2131231306));
            qatarAuctionHomeTabActivityNew.bidsTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100645));
        } else if (i6 == 3) {
            qatarAuctionHomeTabActivityNew.navIconThree.setImageDrawable(AppCompatResources.getDrawable(qatarAuctionHomeTabActivityNew, 2131231491));
            qatarAuctionHomeTabActivityNew.accountTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100645));
        } else if (i6 == 4) {
            qatarAuctionHomeTabActivityNew.navIconFour.setImageDrawable(AppCompatResources.getDrawable(qatarAuctionHomeTabActivityNew, 2131231812));
            qatarAuctionHomeTabActivityNew.notificationTabLabel.setTextColor(ContextCompat.getColor(qatarAuctionHomeTabActivityNew, 2131100645));
        }
        // The header title and tab container are shown by default; page 4 hides the title again
        // below.
        qatarAuctionHomeTabActivityNew.headerTitle.setVisibility(View.VISIBLE);
        QatarAuctionHomeTabActivityNew.tabContainer.setVisibility(View.VISIBLE);
        // The back button is hidden here, and only page 0 shows it again.
        HomeBaseActivity.backButton.setVisibility(View.INVISIBLE);
        // Default colours for pages that don't replace them: the day background applies to pages 0
        // and 4 outside the night theme, and this toolbar attribute applies to pages 0 and 4.
        int backgroundColor = 2131101997;
        int toolbarColorAttr = 2130968747;
        if (i6 == 0) {
            if (UIKitConstants.isNightTheme(qatarAuctionHomeTabActivityNew)) {
                backgroundColor = 2131099812;
            }
            qatarAuctionHomeTabActivityNew.updateSearchHeader(qatarAuctionHomeTabActivityNew.getString(2132082915));
            HomeBaseActivity.backButton.setVisibility(View.VISIBLE);
        } else if (i6 == 1) {
            qatarAuctionHomeTabActivityNew.updateSearchHeader(qatarAuctionHomeTabActivityNew.getString(2132083002));
            backgroundColor = UIKitConstants.isNightTheme(qatarAuctionHomeTabActivityNew) ? 2131100010 : 2131100550;
            toolbarColorAttr = 2130968748;
        } else if (i6 == 3) {
            backgroundColor = UIKitConstants.isNightTheme(qatarAuctionHomeTabActivityNew) ? 2131100029 : 2131100569;
            qatarAuctionHomeTabActivityNew.updateSearchHeader(qatarAuctionHomeTabActivityNew.getString(2132084373));
            // Page 3 runs UiActionRunnable kind 10 500 ms later through a Handler created on the
            // calling thread's looper.
            new Handler().postDelayed(new UiActionRunnable(this, 10), 500L);
            toolbarColorAttr = 2130969841;
        } else if (i6 == 4) {
            if (UIKitConstants.isNightTheme(qatarAuctionHomeTabActivityNew)) {
                backgroundColor = 2131099812;
            }
            qatarAuctionHomeTabActivityNew.updateSearchHeader(qatarAuctionHomeTabActivityNew.getString(2132084376));
            qatarAuctionHomeTabActivityNew.headerTitle.setVisibility(View.INVISIBLE);
        } else {
            // Any other index, including 2, passes 0 as the background colour to the insets
            // listener.
            backgroundColor = 0;
        }
        // A new insets listener carrying this page's background is set on each page change;
        // setOnApplyWindowInsetsListener keeps one listener per view, so it replaces the previous
        // page's listener.
        EdgeToEdge.enable(qatarAuctionHomeTabActivityNew);
        ViewCompat.setOnApplyWindowInsetsListener(qatarAuctionHomeTabActivityNew.findViewById(2131428903),
                new androidx.media3.exoplayer.analytics.l(backgroundColor, false, 3, qatarAuctionHomeTabActivityNew));
        TypedValue typedValue = new TypedValue();
        // typedValue.data is used directly as a colour, so each toolbar attribute must resolve to
        // a colour value in the current theme.
        qatarAuctionHomeTabActivityNew.getTheme().resolveAttribute(toolbarColorAttr, typedValue, true);
        qatarAuctionHomeTabActivityNew.toolbar.setBackgroundColor(typedValue.data);
        qatarAuctionHomeTabActivityNew.hideLoadingViews();
    }
}
