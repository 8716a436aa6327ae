/*
 * Serves ViewPager2 pages from a list of fragments that callers fill after construction. The page
 * count is the list size.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentStateAdapter {

    public final ArrayList fragments;

    public FragmentTabAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        fragments = new ArrayList<>();
    }

    public final Fragment createFragment(int position) {
        // Returns the stored instance instead of creating a new fragment, so each position maps to
        // one fixed fragment.
        return (Fragment) this.fragments.get(position);
    }

    public final int getItemCount() {
        return this.fragments.size();
    }
}
