/*
 * Dismisses the filter bottom sheet once its behavior reports the hidden state, for example after
 * it is dragged fully down. Slide progress is ignored.
 */
package com.ralvodex.mzadyemen.fragments

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(val sheet: FilterBottomSheetFragment) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
