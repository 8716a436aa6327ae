/*
 * Hides the keyboard from bidAmountInput once the bid-details bottom sheet reaches STATE_HIDDEN;
 * it resets nothing, and slide events are ignored.
 */
package app.bid

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.custom.CustomEditText
import com.ralvodex.utils.AppUtility
import android.view.View

class BottomSheetHideCallback(private val activity: BidDetailsActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Only the fully hidden state counts; collapsed or dragging states leave the keyboard
            // up.
            AppUtility.hideKeyboard(activity, activity.binding.detailsBinding.bidAmountInput as CustomEditText)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
