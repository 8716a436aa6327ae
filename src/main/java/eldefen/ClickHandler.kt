/*
 * Routes taps on the bidding home fragment's views by the clickType fixed at construction. Some
 * branches first check registration and, for guests, start login with a request code that
 * ActivityResultHandler later matches to replay the tap. Other branches forward the tap to another
 * view's click or call fragment navigation directly.
 */
package eldefen

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.binding.BiddingMainHomeFragment
import com.ralvodex.binding.activity.BidRefundActivity
import com.ralvodex.binding.activity.WalletActivity
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.RegistrationActivity
import com.ralvodex.utils.AppUtility
import io.intercom.android.sdk.Intercom

class ClickHandler(private val fragment: BiddingMainHomeFragment, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                if (!UserHelper.isRegistered()) {
                    // ActivityResultHandler reads 792 back and then clicks linearLayout4.
                    fragment.openLoginForResult(792)
                    return
                }
                fragment.startActivity(Intent(fragment.activity, BidRefundActivity::class.java))
            }
            1 -> {
                if (!UserHelper.isRegistered()) {
                    val intent = Intent(fragment.mActivity, RegistrationActivity::class.java)
                    val option1 = ActivityOptionsCompat.makeCustomAnimation(
                        fragment.requireActivity(), R.anim.push_up_in,
                        R.anim.push_up_out
                    )
                    // Unlike the other guest paths, this starts registration through bidLauncher
                    // with a slide-up animation and passes no request code.
                    fragment.bidLauncher.launch(intent, option1)
                    return
                }
                // The flag is cleared before presenting, so later taps skip Intercom until
                // dialogEnabled is set back to true.
                if (fragment.dialogEnabled) {
                    fragment.dialogEnabled = false

                    AppUtility.updateIntercomUser()
                    Intercom.client().present()
                }
            }
            2 -> fragment.binding.cardView2.performClick()
            3 -> fragment.binding.cardView3.performClick()
            4 -> {
                fragment.openMyBids()
            }
            5 -> {
                fragment.openWatchlist()
            }
            6 -> {
                fragment.binding.linearLayout2.performClick()
            }
            else -> {
                if (!UserHelper.isRegistered()) {
                    // After login, 791 makes ActivityResultHandler click linearLayout2.
                    fragment.openLoginForResult(791)
                    return
                }
                // creditDetail is filled by CreditDetailsResponseHandler when a credit response
                // succeeds.
                val intent = Intent(fragment.activity, WalletActivity::class.java).putExtra("creditInfo", fragment.creditDetail)

                fragment.startActivity(intent)

            }
        }
    }
}
