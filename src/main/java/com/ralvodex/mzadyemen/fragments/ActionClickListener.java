/*
 * Handles a click for CategoryProductListFragment, where index picks the action: 0 starts
 * CompanyRegisterActivity from the fragment, and any other value asks the host
 * ProductListTabActivity to open its filter chooser. The default branch casts requireActivity(),
 * so it throws if the host is another activity type.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.view.View;

import com.ralvodex.mzadyemen.activities.CompanyRegisterActivity;
import com.ralvodex.mzadyemen.activities.ProductListTabActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final CategoryProductListFragment fragment;

    public ActionClickListener(CategoryProductListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                fragment.startActivity(new Intent(fragment.activity, CompanyRegisterActivity.class));

                break;
            default:
                ProductListTabActivity mainActivity = (ProductListTabActivity) fragment.requireActivity();
                mainActivity.openFilterChooser();
                break;
        }
    }
}
