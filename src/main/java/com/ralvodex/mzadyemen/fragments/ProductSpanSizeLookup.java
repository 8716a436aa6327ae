/*
 * Tells the fragment's grid how many columns each position spans, based on productAdapter's view
 * type. The span count is read at call time, so with 2 columns every row that is not view type 6
 * spans 2.
 */
package com.ralvodex.mzadyemen.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryProductListFragment fragment;

    public ProductSpanSizeLookup(CategoryProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // View type 6 takes a single span, all others the full row
        if (fragment.productAdapter.getItemViewType(position) == 6) {
            return 1;
        } else {
            return fragment.gridLayoutManager.getSpanCount();
        }
    }
}
