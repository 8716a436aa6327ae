/*
 * Styles the custom view of each tab in a TabLayout as tabs are selected and unselected. Selected
 * and unselected tabs share one typeface. A selected tab gets fixed colours; an unselected tab
 * gets colours that depend on the activity's night mode. Reselecting a tab does nothing. Every
 * tab's custom view must be a CustomTextView, or the casts fail.
 */
package com.ralvodex.mzadyemen.activities;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.ralvodex.custom.CustomTextView;

public final class MyProductsTabListener implements TabLayout.OnTabSelectedListener {
    public final MyProductsActivity activity;

    public MyProductsTabListener(MyProductsActivity myProductsActivity) {
        this.activity = myProductsActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        ((CustomTextView) tab.getCustomView()).setTypeface(CustomTextView.getTypefaceByType(1, this.activity.activity));
        ((CustomTextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(this.activity.activity, 2131099951));
        ((CustomTextView) tab.getCustomView()).setBackgroundResource(2131231936);
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        ((CustomTextView) tab.getCustomView()).setTypeface(CustomTextView.getTypefaceByType(1, this.activity.activity));
        ((CustomTextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(this.activity.activity, this.activity.isNightMode() ? 2131099951 : 2131101455));
        ((CustomTextView) tab.getCustomView()).setBackgroundResource(this.activity.isNightMode() ? 2131231938 : 2131231937);
    }
}
