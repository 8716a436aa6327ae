/*
 * Restyles the user profile tabs as the selection changes. The selected tab gets a fixed text
 * colour and background, and unselected tabs get ones chosen by the fragment's night mode flag.
 * Both paths use typeface type 1 and expect each tab's custom view to be a CustomTextView, or the
 * casts throw.
 */
package com.ralvodex.mzadyemen.fragments;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.ralvodex.custom.CustomTextView;

public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final UserProfileFragment fragment;

    public TabStyleListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        CustomTextView custom = (CustomTextView) tab.getCustomView();
        BaseFragment frag = this.fragment;
        // The typeface is the same type 1 in both states, so only colour and background mark the
        // selection.
        custom.setTypeface(CustomTextView.getTypefaceByType(1, frag.activity));
        ((CustomTextView)tab.getCustomView()).setTextColor(ContextCompat.getColor(frag.activity,2131099951));
        ((CustomTextView)tab.getCustomView()).setBackgroundResource(2131231936);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        CustomTextView custom = (CustomTextView) tab.getCustomView();
        UserProfileFragment frag = this.fragment;
        custom.setTypeface(CustomTextView.getTypefaceByType(1, frag.activity));
        // In night mode the unselected text colour is the same resource the selected tab uses, so
        // there only the background tells them apart.
        int color = frag.isNightMode ? 2131099951 : 2131101455;
        ((CustomTextView)tab.getCustomView()).setTextColor(ContextCompat.getColor(frag.activity,color));
        ((CustomTextView)tab.getCustomView())
                .setBackgroundResource(frag.isNightMode ? 2131231938 : 2131231937);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
