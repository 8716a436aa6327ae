/*
 * Handles the server's reply to a regular bid on the bid details screen. onSuccess parses the JSON
 * into activity.adBidResponse and branches on status: a status-0 reply without credit is handed to
 * showHoldAmount, any other status-0 reply is logged as a placed bid and reloads the details, and
 * status 1 opens the WhatsApp dialog. Each path, failure included, hides the details progress
 * layout and sets isBtnClickedEnable back to true.
 */
package app.bid

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.analytics.EventTracker
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.utils.AppUtility
import org.json.JSONObject

/**
 * JSON callback for bid placement action.
 *
 * Handles insufficient wallet credit (status=0, haveCredit=0)
 * and whatsapp number display (status=1).
 */
class BidPlacementCallback(
    private val activity: BidDetailsActivity,
    private val lotId: String,
    private val bidAmount: Double
) : JsonHttpResponseHandler() {

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseString: String,
        throwable: Throwable?
    ) {
        // On failure only the spinner is hidden and the click guard released; the bid sheet stays
        // open.
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.apply {
            detailsBinding.progressLayout.visibility = View.GONE
            activity.isBtnClickedEnable = true
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        activity.binding.apply {
            detailsBinding.progressLayout.visibility = View.GONE

            // The raw response is logged only while DebugConfig.isLogDisabled is false.
            if (!DebugConfig.isLogDisabled) {
                Log.d("logdata", "loaddata onSuccess-$json")
            }

            AppUtility.hideKeyboard(activity, detailsBinding.bidAmountInput)

            activity.adBidResponse = ResponseParser.parseAdBid(json)

            when (activity.adBidResponse!!.status) {
                0 -> {
                    // A missing data object makes this false, so such a reply is treated as a
                    // placed bid.
                    if (activity.adBidResponse!!.data?.haveCredit == 0) {
                        activity.apply {
                            BidDetailsActivity.showHoldAmount(this, adBidResponse!!.message, adBidResponse!!.data)
                        }
                    } else {
                        activity.apply {
                            // The lot id comes from this callback's constructor, while the user
                            // and category fields come from the activity.
                            EventTracker.logBidPlaced(
                                activity,
                                getCurrentUser().userName,
                                this@BidPlacementCallback.lotId,
                                bidAmount.toString(),
                                categoryName,
                                categoryId,
                                41
                            )
                            // The sheet is closed first, then loadBidDetails(0) reloads the lot's
                            // details.
                            toggleBidSheet(false)
                            loadBidDetails(0)
                        }
                    }
                }

                1 -> {
                    activity.apply {
                        val hasWhatsApp = if (!TextUtils.isEmpty(adBidResponse?.whats_app_number)) "1" else "0"
                        // Unlike the auto-bid callback, no sheet is closed here; a null message or
                        // number is passed as an empty string.
                        BidDetailsActivity.openWhatsAppDialog(this, adBidResponse?.message ?: "", hasWhatsApp, adBidResponse?.whats_app_number ?: "")
                    }
                }
            }

            activity.isBtnClickedEnable = true
        }
    }
}
