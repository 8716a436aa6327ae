/*
 * For SubCategoryDialog, expanding the sheet caps its peek and max heights at 90% of the screen
 * height, and hiding the sheet by swiping dismisses the dialog; sliding needs no handling.
 */
package app.filter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SubCategorySheetStateCallback(
    val owner: SubCategoryDialog,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val sheet = owner
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                val peek = (sheet.requireActivity().resources.displayMetrics.heightPixels * 0.90).toInt()
                sheet.bottomSheet?.behavior?.apply {
                    peekHeight = peek
                    maxHeight = peek
                }
            }
            BottomSheetBehavior.STATE_HIDDEN -> sheet.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
