/*
 * Reacts to scrolling of the profile app bar for a ProfileFragment, with the constructor's kind
 * choosing one of two behaviours. Kind 0 hides the static tab container once the bar is fully
 * collapsed and shows it again when it expands, using the fragment's initialized and resumedOnce
 * flags so each change runs only on a transition. Any other kind attaches the two menu click
 * listeners only while the bar is fully expanded, at offset 0, and removes them at every other
 * offset.
 */
package com.ralvodex.mzadyemen.fragments;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

import app.ui.adapters.ProductAdapter;

public final class ProfileAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public ProfileAppBarOffsetListener(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final int kind;
    public final ProfileFragment fragment;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        switch (kind) {
            case 0:
                // Fraction of the app bar that is collapsed; 1 means fully collapsed
                float collapsedFraction = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                if (collapsedFraction >= 1.0F) {
                    // initialized is true while the tabs are shown; changing visibility only when
                    // this flag flips keeps it from being set on every scroll step.
                    if (fragment.initialized) {
                        ProfileFragment.tabContainer.setVisibility(View.INVISIBLE);
                        fragment.initialized = false;
                    }
                } else if (!fragment.initialized) {
                    // The tabs reappear only when ProductAdapter.showActions is false, but the
                    // flag is set either way, so this expansion does not retry.
                    if (ProductAdapter.showActions == false) {
                        ProfileFragment.tabContainer.setVisibility(View.VISIBLE);
                    }

                    fragment.initialized = true;
                }

                // resumedOnce marks a full collapse. The host's hideLoadingViews() runs once, on the
                // first callback after leaving that state (as onResume does with the same flag).
                if (collapsedFraction >= 1.0F) {
                    if (!fragment.resumedOnce) {
                        fragment.resumedOnce = true;
                    }
                } else if (fragment.resumedOnce) {
                    fragment.resumedOnce = false;
                    ((QatarAuctionHomeTabActivityNew) fragment.requireActivity()).hideLoadingViews();
                }
                break;
            default:
                if (offset == 0) {
                    // New ProfileMenuClickListener instances with kinds 0 and 1 are attached on
                    // every callback that reports offset 0.
                    fragment.menuLayoutD.setOnClickListener(new ProfileMenuClickListener(fragment, 0));
                    fragment.menuLayoutC.setOnClickListener(new ProfileMenuClickListener(fragment, 1));
                } else {
                    fragment.menuLayoutD.setOnClickListener(null);
                    fragment.menuLayoutC.setOnClickListener(null);
                }
        }

    }
}
