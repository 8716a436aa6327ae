/*
 * Keeps the SecondLevelFilterDialog bottom sheet capped at 90% of the screen height once it
 * expands, and dismisses that dialog when the sheet is hidden.
 */
package app.filter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Uses the same 90% sizing as FilterDialogSheetCallback, applied here to SecondLevelFilterDialog.
 */
class CategorySheetCallback(val owner: SecondLevelFilterDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {

        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {

                // Get the display metrics
                val displayMetrics = owner.requireActivity().resources.displayMetrics
                val screenHeight = displayMetrics.heightPixels
                val desiredHeightPercentage = 0.9
                // Example: a 2400 px tall display gives (2400 * 0.9).toInt() = 2160 px, used for
                // both the peek and the max height.
                val peekHeight = (screenHeight * desiredHeightPercentage).toInt()

                val sheetDialog: BottomSheetDialog? = owner.bottomSheetDialog
                // If the owner has no dialog stored, the resize is skipped.
                if (sheetDialog != null) {
                    sheetDialog.behavior.peekHeight = peekHeight
                    sheetDialog.behavior.maxHeight = peekHeight
                }

            }
            BottomSheetBehavior.STATE_HIDDEN -> owner.dismiss()
        }
    }
}
