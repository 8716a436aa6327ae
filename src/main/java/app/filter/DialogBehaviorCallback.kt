/*
 * Bottom-sheet callback for a RegionChooserDialog. When the sheet expands, it sets the peek height
 * and the max height to 90% of the screen height. When the sheet is hidden, it dismisses the
 * dialog. Other states and sliding do nothing.
 */
package app.filter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DialogBehaviorCallback(private val dialog: RegionChooserDialog) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                val screenHeight =
                    dialog.requireActivity().resources.displayMetrics.heightPixels
                // A 2000-pixel-high screen gives 1800 pixels.
                val desiredHeight = (screenHeight * 0.9).toInt()
                dialog.sheetDialog?.apply {
                    behavior.peekHeight = desiredHeight
                    behavior.setMaxHeight(desiredHeight)
                }
            }

            BottomSheetBehavior.STATE_HIDDEN -> dialog.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
