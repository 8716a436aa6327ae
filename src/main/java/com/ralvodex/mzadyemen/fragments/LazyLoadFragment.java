/*
 * Calls onBecomeVisible whenever the fragment is both resumed and flagged visible: in onResume if
 * the hint is already true, or when the hint turns true while resumed.
 */
package com.ralvodex.mzadyemen.fragments;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {

    public boolean resumed;

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (getUserVisibleHint()) {
            onBecomeVisible();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        // Computed before super updates the hint, so a repeated true while resumed gives false and
        // no second call.
        boolean wasVisible = resumed && visible != getUserVisibleHint();
        super.setUserVisibleHint(visible);
        if (wasVisible && visible) {
            onBecomeVisible();
        }
    }

    public abstract void onBecomeVisible();

}
