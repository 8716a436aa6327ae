/*
 * Handles state changes for a ThirdLevelFilterDialog's bottom sheet: when the sheet is hidden it
 * dismisses the dialog, and when it expands it sets both peek height and maximum height to 90% of
 * screen height, e.g. 1800 px on a 2000 px screen.
 */
package app.filter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(val dialog: ThirdLevelFilterDialog) :
  BottomSheetBehavior.BottomSheetCallback() {

  override fun onSlide(bottomSheet: View, slideOffset: Float) {}

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
      dialog.dismiss()
    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
      val heightPixels = dialog.requireActivity().resources.displayMetrics.heightPixels
      val maxHeight = (heightPixels * 0.9).toInt()

      val peekHeight = maxHeight

      // If the dialog's bottomSheet is null, the heights are left unchanged.
      val bottomSheetDialog = dialog.bottomSheet
      if (bottomSheetDialog != null) {

        bottomSheetDialog.behavior.peekHeight = peekHeight
        bottomSheetDialog.behavior.maxHeight = peekHeight
      }
    }
  }
}
