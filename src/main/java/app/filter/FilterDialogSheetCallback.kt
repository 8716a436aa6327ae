/*
 * Resizes the FilterDialog bottom sheet when it reaches the expanded state, and closes the
 * fragment when the sheet is hidden.
 */
package app.filter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FilterDialogSheetCallback(val dialogFragment: FilterDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {

        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {


                val displayMetrics = dialogFragment.requireActivity().resources.displayMetrics
                val screenHeight = displayMetrics.heightPixels
                val desiredHeightPercentage = 0.9
                // This is 90% of the display height in pixels, the same figure onCreateView uses
                // for the layout; for example, 2000 px gives 1800.
                val peekHeight = (screenHeight * desiredHeightPercentage).toInt()

                // This is set in onViewCreated, so an expansion before that finds null and leaves
                // the sizes alone.
                val sheetDialog: BottomSheetDialog? = dialogFragment.bottomSheetDialog
                if (sheetDialog != null) {
                    sheetDialog.behavior.peekHeight = peekHeight
                    sheetDialog.behavior.maxHeight = peekHeight
                }
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                dialogFragment.dismiss()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
