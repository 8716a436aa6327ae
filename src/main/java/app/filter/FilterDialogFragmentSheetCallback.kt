package app.filter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Filter sheet's own BottomSheetCallback. When the sheet is expanded, its peek and max heights
// are set to 90 % of the activity's screen height; when it is hidden, the sheet is dismissed.

internal class FilterDialogFragmentSheetCallback(private val fragment: FilterDialogFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                val heightPixels = fragment.requireActivity().resources.displayMetrics.heightPixels
                // For example, a 2000 px tall screen gives an 1800 px peek and max height.
                val maxHeight = (heightPixels * 0.9).toInt()
                val sheet = fragment.sheetDialog
                // sheetDialog is only assigned in onViewCreated, so resizing is skipped before
                // then.
                if (sheet != null) {
                    sheet.behavior.peekHeight = maxHeight
                    sheet.behavior.maxHeight = maxHeight
                }
            }
            BottomSheetBehavior.STATE_HIDDEN -> fragment.dismiss()
            else -> { /* other states — no-op */ }
        }
    }

}
