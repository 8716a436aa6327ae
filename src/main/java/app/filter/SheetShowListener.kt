/*
 * Sets the peek height of several bottom-sheet dialogs when they are shown. A single listener
 * class serves all of them: the kind chosen at construction decides which MotorDataSheet subtype
 * the host is cast to. Every branch finds the Material design_bottom_sheet frame and sets its peek
 * height to 90% of the host activity's screen height. Pairing a kind with the wrong host type
 * throws ClassCastException.
 */
package app.filter

import android.content.DialogInterface
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralvodex.R

class SheetShowListener(val host: MotorDataSheet, val kind: Int) :
  DialogInterface.OnShowListener {

  override fun onShow(dialog: DialogInterface) {
    when (kind) {
      // Kind 0 expects an AdvertiseTypeFilterSheet host.
      0 -> {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the frame the Material library places around the sheet content;
        // the !! throws if it is missing.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val metrics = (host as AdvertiseTypeFilterSheet).requireActivity().resources.displayMetrics
        val screenHeight = metrics.heightPixels
        // A 2400 px tall screen gives a 2160 px peek height, fractions truncated toward zero.
        val peekHeight = (screenHeight * 0.9).toInt()

        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
      }

      // Kind 1 expects a CityChooserDialog host.
      1 -> {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val metrics = (host as CityChooserDialog).requireActivity().resources.displayMetrics
        val screenHeight = metrics.heightPixels
        val peekHeight = (screenHeight * 0.9).toInt()

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = peekHeight
      }

      // Kind 2 expects a FilterDialog host.
      2 -> {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        var metrics = (host as FilterDialog).requireActivity().resources.displayMetrics
        var screenHeight = metrics.heightPixels
        var peekHeight = (screenHeight * 0.9).toInt()

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = peekHeight
      }

      // Kind 3 expects a SecondLevelFilterDialog host.
      3 -> {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val metrics = (host as SecondLevelFilterDialog).requireActivity().resources.displayMetrics
        val screenHeight = metrics.heightPixels
        val peekHeight = (screenHeight * 0.9).toInt()

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = peekHeight
      }

      // Kind 4 expects a FilterDialogFragment host.
      4 -> {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val metrics = (host as FilterDialogFragment).requireActivity().resources.displayMetrics
        val screenHeight = metrics.heightPixels
        val peekHeight = (screenHeight * 0.9).toInt()

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = peekHeight
      }

      // Kind 5 expects a CategoryFilterSheet host.
      5 -> {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val metrics = (host as CategoryFilterSheet).requireActivity().resources.displayMetrics
        val screenHeight = metrics.heightPixels
        val peekHeight = (screenHeight * 0.9).toInt()

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = peekHeight
      }

      // Kind 6 expects a SubCategoryDialog host.
      6 -> {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val metrics = (host as SubCategoryDialog).requireActivity().resources.displayMetrics
        val screenHeight = metrics.heightPixels
        val peekHeight = (screenHeight * 0.9).toInt()

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = peekHeight
      }

      // Kind 7 is the one RegionChooserDialog registers in its onCreateDialog.
      7 -> {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val metrics = (host as RegionChooserDialog).requireActivity().resources.displayMetrics
        val screenHeight = metrics.heightPixels
        val peekHeight = (screenHeight * 0.9).toInt()

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = peekHeight
      }

      else -> {
        // Every other kind expects a ThirdLevelFilterDialog host.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val fragment = host as ThirdLevelFilterDialog
        // Only this branch checks isAdded; if the fragment is detached the peek height is left
        // unchanged instead of requireActivity throwing.
        if (fragment.isAdded) {
          val metrics = fragment.requireActivity().resources.displayMetrics
          val screenHeight = metrics.heightPixels
          val peekHeight = (screenHeight * 0.9).toInt()

          val behavior = BottomSheetBehavior.from(bottomSheet)
          behavior.peekHeight = peekHeight
        }
      }
    }
  }
}
