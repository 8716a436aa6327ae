/*
 * Supplies a view pager with fragments and tab titles from two lists held in public fields. kind
 * is stored, but every branch reads the same lists.
 */
package com.ralvodex.mzadyemen.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public final int kind;
    /**
     * Must be assigned before the pager asks for a count. Both lists are indexed by the same
     * position, so titles needs at least as many entries as fragments.
     */
    public ArrayList fragments;
    public ArrayList titles;

    public TabsPagerAdapter(FragmentManager fragmentManager, int kind) {
        super(fragmentManager);
        this.kind = kind;
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                // The page count depends on fragments alone.
                return fragments.size();
            case 1:
                return fragments.size();
            default:
                return fragments.size();
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (kind) {
            case 0:
                return (Fragment) fragments.get(position);
            case 1:
                return (Fragment) fragments.get(position);
            default:
                return (Fragment) fragments.get(position);
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (kind) {
            case 0:
                return (CharSequence) titles.get(position);
            case 1:
                return (CharSequence) titles.get(position);
            default:
                return (CharSequence) titles.get(position);
        }
    }
}
