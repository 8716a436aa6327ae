/*
 * Bottom sheet callback that caps the owner's sheet at 90% of screen height once it is expanded,
 * and dismisses the owner when the sheet is hidden.
 */
package app.filter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateListener(
    private val owner: AdvertiseTypeFilterSheet
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // E.g. a 2000 px tall display gives 1800; peek and max heights are set equal, and
                // nothing changes when filterDialog is null.
                val height = (owner.requireActivity().resources.displayMetrics.heightPixels * 0.9).toInt()
                owner.filterDialog?.let { dialog ->
                    dialog.behavior.peekHeight = height
                    dialog.behavior.maxHeight = height
                }
            }
            BottomSheetBehavior.STATE_HIDDEN -> owner.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
