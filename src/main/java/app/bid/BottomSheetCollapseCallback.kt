/*
 * When the auto-bid bottom sheet reaches STATE_HIDDEN, hides the keyboard from the card's editText
 * and then calls resetAutoBidSheet. Other states and slide events are ignored.
 */
package app.bid

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.custom.CustomEditText
import com.ralvodex.utils.AppUtility

/**
 * Callback for bottom sheet state changes.
 */
class BottomSheetCollapseCallback(private val activity: BidDetailsActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // The cast throws if editText is not a CustomEditText.
            AppUtility.hideKeyboard(activity, activity.binding.cardBinding.editText as CustomEditText)
            activity.resetAutoBidSheet()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
