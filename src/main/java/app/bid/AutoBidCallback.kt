/*
 * Handles the server's reply to an auto-bid request from the bid details screen, storing the
 * parsed result on the activity and reshaping its bid card. onSuccess parses the JSON into
 * activity.autoBidResponse and branches on status: a status-0 reply without credit shows the hold
 * panel, any other status-0 reply counts as a placed bid, and status 1 opens the WhatsApp dialog.
 * Both overrides hide the card's progress layout and set isBtnClickedEnable back to true, so the
 * submit button can be used again whatever the outcome.
 */
package app.bid

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.R
import app.analytics.EventTracker
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.utils.AppUtility
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Locale

/**
 * JSON callback for auto bid placement action.
 *
 * Handles:
 * - Insufficient wallet credit (status=0, haveCredit=0) → hold UI layout
 * - Whatsapp number display (status=1)
 * - Auto bid accepted (status=0, otherwise) → auto bid layout switch
 */
class AutoBidCallback(
    private val activity: BidDetailsActivity,
    private val bidAmount: Double
) : JsonHttpResponseHandler() {

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseString: String,
        throwable: Throwable?
    ) {
        // The base handler runs first; afterwards only the spinner is hidden and the click guard
        // released, with no message shown to the user.
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.apply {
            cardBinding.progressLayout.visibility = View.GONE
            activity.isBtnClickedEnable = true
        }
    }

    /**
     * json may be null and is passed to the parser as is; the `!!` on autoBidResponse below throws
     * if the parser returns null.
     */
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        activity.binding.apply {
            cardBinding.progressLayout.visibility = View.GONE

            println("bid_Auto_success-$json")

            AppUtility.hideKeyboard(activity, cardBinding.amountInput)

            // The parsed response is kept on the activity, and every branch below reads it back
            // through activity.autoBidResponse rather than through a local.
            activity.autoBidResponse = ResponseParser.parseAutoBid(json)

            when (activity.autoBidResponse!!.status) {
                0 -> {
                    // A null data object makes this comparison false, so such a reply falls
                    // through to the placed-bid branch.
                    if (activity.autoBidResponse!!.data?.haveCredit == 0) {
                        // Not enough credit: show the hold layout instead of the bid button
                        activity.apply {
                            // Disabling and hiding the submit button and the amount input leaves
                            // only the credit panel, so the user cannot resubmit from this card.
                            cardBinding.submitButton.isEnabled = false
                            (cardBinding.creditLayout.payload as View).visibility = View.VISIBLE
                            cardBinding.submitButton.visibility = View.GONE
                            cardBinding.inputLayout.visibility = View.GONE
                            // The shortfall shown is hold_amount minus credit, formatted with US
                            // grouping: a hold of 5000 and a credit of 1200 gives "3,800".
                            autoBidResponse!!.data?.let { data ->
                                (cardBinding.creditLayout.secondaryView as TextView).text =
                                    getString(
                                        R.string.bid_details_your_hold,
                                        NumberFormat.getInstance(Locale.US)
                                            .format(data.hold_amount - data.credit)
                                    )
                                (cardBinding.creditLayout.tid as TextView).text = autoBidResponse!!.message
                            }
                        }
                    } else {
                        // Auto bid placed successfully
                        Toast.makeText(activity, activity.autoBidResponse!!.message, Toast.LENGTH_SHORT).show()

                        activity.apply {
                            // The logged amount is the bidAmount passed to this callback, not a
                            // value read back from the response.
                            EventTracker.logBidPlaced(
                                activity,
                                getCurrentUser().userName,
                                bidDetail?.lotId,
                                bidAmount.toString(),
                                categoryName,
                                categoryId,
                                42
                            )
                            // The toggle's tag must hold a Boolean or this cast throws; its value
                            // decides between the maximum-amount update and the plain message
                            // below.
                            isAutoBid = cardBinding.autoBidToggle.tag as Boolean

                            if (isAutoBid) {
                                // With auto bid on, the lot's stored maximum becomes the amount
                                // just submitted before updateMaxAmountText reads it.
                                bidDetail?.maxAmount = bidAmount
                                errorText.text = getString(R.string.bid_details_text_auto_updated)
                            } else {
                                errorText.text =
                                    if (bidDetail?.myHighestBid == 0.0)
                                        // When bidDetail is null the comparison with 0.0 is false,
                                        // so the generic bid text is chosen.
                                        getString(R.string.bid_details_text_auto)
                                    else
                                        getString(R.string.bid_details_text)
                            }

                            autobidLayout.visibility =
                                if (isAutoBid) View.VISIBLE else View.GONE

                            BidDetailsActivity.updateMaxAmountText(this)
                            // The sheet is closed only after the layout and the max-amount text
                            // have been updated.
                            toggleAutoBidSheet(false)
                        }
                    }
                }

                1 -> {
                    activity.apply {
                        // The dialog receives "1" or "0" depending on whether a number came back,
                        // and a null message or number is passed as an empty string.
                        val hasWhatsApp = if (!TextUtils.isEmpty(autoBidResponse?.whats_app_number)) "1" else "0"
                        BidDetailsActivity.openWhatsAppDialog(this, autoBidResponse?.message ?: "", hasWhatsApp, autoBidResponse?.whats_app_number ?: "")
                        toggleAutoBidSheet(false)
                    }
                }
            }

            // A status other than 0 or 1 skips both branches and only hides the spinner and
            // reaches this reset.
            activity.isBtnClickedEnable = true
        }
    }
}
