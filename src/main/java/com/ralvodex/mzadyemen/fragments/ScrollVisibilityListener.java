/*
 * Shows or hides HomeBaseActivity's static back button as the categories list scrolls, using the
 * fragment's layout manager. The fragment's showBadge flag records the current state, so
 * visibility is set only when the state changes.
 */
package com.ralvodex.mzadyemen.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.mzadyemen.activities.HomeBaseActivity;

// Custom scroll listener to show/hide the button
public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    /**
     * The fragment supplies both the layout manager and the shared showBadge flag.
     */
    public final CategoriesHomeFragment fragment;

    public ScrollVisibilityListener(CategoriesHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This is checked only when the scroll state changes, not on every scrolled pixel.
        int firstCompletePosition = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();

        // For example, first fully visible position 2 hides the button and 3 shows it. NO_POSITION
        // (-1) also hides it. INVISIBLE keeps the button's space in the layout.
        if (firstCompletePosition <= 2) {
            if (fragment.showBadge) {
                fragment.showBadge = false;
                HomeBaseActivity.backButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!fragment.showBadge) {
                fragment.showBadge = true;
                HomeBaseActivity.backButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
