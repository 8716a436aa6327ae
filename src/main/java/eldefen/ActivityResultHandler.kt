/*
 * Resumes a bidding home fragment action once a launched activity returns RESULT_OK, and does
 * nothing for any other result code. Each instance is fixed to one resultType at construction,
 * which decides whether it opens my bids, opens Intercom, replays a tap that needed login, or
 * reopens the selected banner.
 */
package eldefen

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.binding.BiddingMainHomeFragment
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.utils.AppUtility
import io.intercom.android.sdk.Intercom

class ActivityResultHandler(
    private val fragment: BiddingMainHomeFragment,
    private val resultType: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resultType) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.openMyBids()
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    AppUtility.updateIntercomUser()
                    Intercom.client().present()
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A successful result that carries no Intent ends here, so no follow-up action
                    // runs.
                    val data = result.data ?: return
                    // Continue the action that asked for login
                    when (data.getIntExtra("attr_login_request_code", 0)) {
                        789 -> {
                            fragment.openWatchlist()
                        }
                        791 -> {
                            fragment.binding.linearLayout2.performClick()
                        }
                        792 -> {
                            fragment.binding.linearLayout4.performClick()
                        }
                    }

                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Falls back to an empty Banners when none was stored, so onBannerClick always
                    // receives a non-null value.
                    fragment.onBannerClick(fragment.selectedBanner ?: Banners())
                }
            }
        }

    }
}
