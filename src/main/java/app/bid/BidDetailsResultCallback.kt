/*
 * Routes the results of screens launched from BidDetailsActivity back into it, with the integer
 * action id choosing which launcher's result is handled. Most branches act only on RESULT_OK. The
 * login branch then dispatches on the request code carried in the result intent, matching the
 * codes BidDetailsClickListener passes to openRegistration. An unmatched id only clears the
 * activity's share-in-progress flag, whatever the result code.
 */
package app.bid

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bidding.ResponseCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.custom.CustomTextView
import com.ralvodex.utils.ApiRequests

class BidDetailsResultCallback(
    private val activity: BidDetailsActivity,
    private val actionId: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (actionId) {
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                // After a successful result, the details are reloaded and the auto-bid confirm
                // button is clicked again, but only while the auto-bid sheet is still expanded.
                if (activity.autoBidSheetBehavior != null && activity.autoBidSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.loadBidDetails(0)
                    (activity.binding.cardBinding.confirmButton as CustomTextView).performClick()
                }
            }
            1 -> if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    when (result.data!!
                        .getIntExtra("attr_login_request_code", 0)) {
                        785 -> {
                            activity.updateLiveAuctionViews()
                            if (activity.isOwnLot()) {
                                activity.setBidButtonsVisibility(8)
                            }
                            activity.loadBidDetails(1)
                        }
                        786 -> activity.toggleWatchlist()
                        788 -> BidDetailsActivity.openIntercom()
                        789 -> activity.submitQuestion()
                        790 -> BidDetailsActivity.openIntercom()
                    }
                }
            }
            2 -> if (result.resultCode == Activity.RESULT_OK) {
                val userName = result.data?.getStringExtra("USER_NAME")
                val user = activity.getCurrentUser()
                // The returned name replaces the user's name before the profile update is posted
                // with response action 15; a missing extra sets it to null.
                user.userName = userName
                val callback = ResponseCallback(15, user, activity)
                ApiRequests.updateUserProfile(activity, user, user.userPhoto, callback)
                activity.bindBidDetails(false)
            }
            3 -> if (result.resultCode == Activity.RESULT_OK) {
                activity.startBidding()
            }
            else -> activity.isShareInProgress = false
        }
    }

}
