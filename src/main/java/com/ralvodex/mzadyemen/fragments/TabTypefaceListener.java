/*
 * Restyles TabLayout tabs whose custom view is a CustomTextView as the selection changes. Both
 * states use typeface type 1. A selected tab gets a fixed text colour and background. An
 * unselected tab gets a colour and background chosen by the fragment's nightMode flag. Reselection
 * changes nothing.
 */
package com.ralvodex.mzadyemen.fragments;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.ralvodex.custom.CustomTextView;

public final class TabTypefaceListener implements TabLayout.OnTabSelectedListener {

    public final ProfileFragment fragment;

    public TabTypefaceListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A tab whose custom view is null or not a CustomTextView throws here, and the empty catch
        // leaves it unstyled.
        try {
            ((CustomTextView) tab.getCustomView()).setTypeface(CustomTextView.getTypefaceByType(1, this.fragment.activity));
            ((CustomTextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(this.fragment.activity, 2131099951));
            ((CustomTextView) tab.getCustomView()).setBackgroundResource(2131231936);

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        try {
            ((CustomTextView) tab.getCustomView()).setTypeface(CustomTextView.getTypefaceByType(1, this.fragment.activity));
            ((CustomTextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(this.fragment.activity, this.fragment.nightMode ? 2131099951 : 2131101455));
            ((CustomTextView) tab.getCustomView()).setBackgroundResource(this.fragment.nightMode ? 2131231938 : 2131231937);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
