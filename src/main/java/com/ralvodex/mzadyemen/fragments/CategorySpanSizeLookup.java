package com.ralvodex.mzadyemen.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralvodex.models.categoryProjects.CategoryContainers;

/**
 * Items of view type 2 take their container's span count; all others fill the whole row.
 */
public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final CategoriesHomeFragment fragment;

    public CategorySpanSizeLookup(CategoriesHomeFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public int getSpanSize(int position) {
        if (fragment.adapter.getItemViewType(position) != 2) {
            return fragment.spanCount;
        }
        // Type-2 rows map to containers two places back; for example, position 5 reads
        // containers[3]. Positions 0 and 1 must never be type 2.
        return ((CategoryContainers) fragment.containers.get(position - 2)).getSpanCount();
    }
}
