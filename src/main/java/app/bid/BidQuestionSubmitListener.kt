/*
 * Handles the back and submit buttons of the question screen. Action 0 goes back. Any other action
 * submits the typed question. A user who is not registered is sent to RegistrationActivity through
 * the screen's resultLauncher instead. A registered user's question is posted with
 * BiddingRequests.askQuestion, and the reply is handled by ApiResponseHandler with code 11.
 */
package app.bid

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.mzadyemen.activities.ApiResponseHandler
import com.ralvodex.mzadyemen.activities.RegistrationActivity

internal class BidQuestionSubmitListener(
    private val activity: BidProductQuestionActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.onBackPressed()
            else -> {
                // Empty question text does nothing and shows no message.
                if ((activity.binding.image as com.eltavik.ecomm.other.ShopCustomEditText).text.toString().isNotEmpty()) {
                    if (!UserHelper.isRegistered()) {
                        // the user has to register before asking a question
                        try {
                            // The registration screen opens with a custom enter/exit animation,
                            // and its result returns through resultLauncher.
                            val intent = Intent(activity, RegistrationActivity::class.java)
                            activity.resultLauncher.launch(
                                intent,
                                ActivityOptionsCompat.makeCustomAnimation(activity, 2130772069, 2130772063)
                            )
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        }
                    } else if (activity.isBtnClickedEnable) {
                        // The flag is cleared before the request is sent, so further taps are
                        // ignored until something sets it to true again.
                        activity.isBtnClickedEnable = false
                        (activity.binding.badge as View).visibility = View.VISIBLE
                        // The product id is sent as the bid id, converted to a string.
                        val bidId = activity.productId.toString()
                        BiddingRequests.askQuestion(
                            activity,
                            bidId,
                            (activity.binding.image as com.eltavik.ecomm.other.ShopCustomEditText).text.toString(),
                            ApiResponseHandler(activity, 11)
                        )
                    }
                }
            }
        }
    }
}
