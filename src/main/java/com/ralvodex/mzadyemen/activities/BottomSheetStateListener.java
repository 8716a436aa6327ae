/*
 * Locks MapViewActivity's bottom sheet as soon as it reaches the expanded state. Slide progress is
 * ignored.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvodex.utils.LockableBottomSheetBehavior;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * The activity whose bottomSheetBehavior is read on each state change.
     */
    public final MapViewActivity activity;

    public BottomSheetStateListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View bottomSheet, int newState) {
        // Only the expanded state has an effect. This callback never clears locked, so collapsing
        // or settling later leaves the flag as it is.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            MapViewActivity activity = this.activity;
            BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehavior;
            // When the behavior is a plain BottomSheetBehavior, nothing is locked.
            if (bottomSheetBehavior instanceof LockableBottomSheetBehavior) {
                ((LockableBottomSheetBehavior) bottomSheetBehavior).locked = true;
            }
        }
    }
}
