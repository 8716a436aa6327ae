/*
 * Supplies the three pages of the add-advertisement ViewPager2: position 0 is the category step, 1
 * the filter step and 2 the form step, the same order that AddAdPageListener checks when a page is
 * selected.
 */
package com.ralvodex.mzadyemen.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralvodex.mzadyemen.fragments.AddAdvertiseStep1Fragment;
import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment;
import com.ralvodex.mzadyemen.fragments.AdFilterFragment;

public final class ProductsPagerAdapter extends FragmentStateAdapter {
    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        // Every position other than 0 or 1 builds the form step; with getItemCount at 3 that means
        // only position 2.
        return position == 0 ? new AddAdvertiseStep1Fragment() : position == 1 ? new AdFilterFragment() : new AddEditAdvertiseFragment();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return 3;
    }

    public ProductsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
