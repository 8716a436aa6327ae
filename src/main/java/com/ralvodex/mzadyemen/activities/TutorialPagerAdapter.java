/*
 * Feeds a fragment-state pager one TutorialFragment per position, each made by
 * TutorialFragment.newInstance from the model at that index of the shared list.
 */
package com.ralvodex.mzadyemen.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralvodex.models.TutorialModel;
import com.ralvodex.mzadyemen.fragments.TutorialFragment;

import java.util.ArrayList;

public final class TutorialPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so later changes to it show up in getCount.
     */
    public final ArrayList tutorials;

    public TutorialPagerAdapter(FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager);
        this.tutorials = arrayList;
    }

    @Override
    public final int getCount() {
        // The page count follows the list size, but getItem only builds pages 0 to 3.
        return this.tutorials.size();
    }

    @Override
    public final Fragment getItem(int position) {
        ArrayList arrayList = this.tutorials;
        if (position == 0) {
            new TutorialFragment();
            return TutorialFragment.newInstance((TutorialModel) arrayList.get(position));
        }
        if (position == 1) {
            new TutorialFragment();
            return TutorialFragment.newInstance((TutorialModel) arrayList.get(position));
        }
        if (position == 2) {
            new TutorialFragment();
            return TutorialFragment.newInstance((TutorialModel) arrayList.get(position));
        }
        // Any other position returns null; for example, position 4 when the list holds five
        // models.
        if (position != 3) {
            return null;
        }
        new TutorialFragment();
        return TutorialFragment.newInstance((TutorialModel) arrayList.get(position));
    }

    /**
     * notifyDataSetChanged discards and recreates every page fragment.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
