/*
 * Sizes and closes the city sheet from its state changes: on expanding it fixes both peek and
 * maximum height to 90% of the screen height, and on hiding it dismisses the owning
 * CityChooserDialog.
 */
package app.filter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** BottomSheet callback for CityChooserDialog. */
class BottomSheetStateListener(
    val fragment: CityChooserDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Example: a 2000-pixel-tall screen gives 1800; nothing changes while the dialog's
                // bottomSheet is still null.
                val height6 = (fragment.requireActivity().resources.displayMetrics.heightPixels * 0.9).toInt()
                fragment.bottomSheet?.apply {
                    behavior.peekHeight = height6
                    behavior.maxHeight = height6
                }
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                fragment.dismiss()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
