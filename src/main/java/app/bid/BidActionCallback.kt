/*
 * Handles replies for two kinds of bid-screen request, chosen by actionType when the callback is
 * built. Type 0 toasts the raw JSON and reloads the details. Any other type is parsed as a
 * question-and-answer reply. On status 0 that branch logs an analytics event, clears the question
 * field, refetches the question list through BidQuestionsCallback and offers the rate dialog.
 * Every failure path runs the base handler and then hides sectionEight.
 */
package app.bid

import app.analytics.EventTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.ralvodex.binding.R
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.binding.network.ResponseParser
import app.dialogs.AppRateUtils
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import app.adapters.ClickDispatcher
import org.json.JSONObject

class BidActionCallback(private val activity: BidDetailsActivity, private val actionType: Int) : JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        when (actionType) {
            0 -> {
                activity.binding.sectionEight.visibility = View.GONE
                // Shows the whole response JSON as text; a null response prints as "null".
                Toast.makeText(activity, response.toString(), Toast.LENGTH_SHORT).show()
                activity.loadBidDetails(0)
            }

            else -> {
                activity.binding.sectionEight.visibility = View.GONE
                val questionResponse = ResponseParser.parseBidQA(response)
                // A missing status counts as failure, so only an explicit 0 reaches the success
                // branch.
                if (questionResponse.status == null || questionResponse.status != 0) {
                    Toast.makeText(activity, questionResponse.message.toString(), Toast.LENGTH_SHORT).show()
                } else {
                    // These values are read before searchInput is cleared below, so the event
                    // carries the question that was just sent.
                    val bid_lot_id = activity.lotId.toString()
                    val bid_lot_title = activity.binding.stockText.text.toString()
                    val bid_question = activity.binding.searchInput.text.toString()
                    val b = Bundle()
                    // Empty values are left out of the bundle rather than sent as empty strings.
                    if (!TextUtils.isEmpty(bid_lot_id))
                        b.putString("bid_lot_id", bid_lot_id)
                    if (!TextUtils.isEmpty(bid_lot_title))
                        b.putString("bid_lot_title", bid_lot_title)
                    if (!TextUtils.isEmpty(bid_question))
                        b.putString("question", bid_question)
                    EventTracker.sendEvent(activity, b, 48)
                    activity.binding.searchInput.setText("")
                    // Reloads the question list for the same lot; BidQuestionsCallback rebuilds
                    // relatedList from that reply.
                    BiddingRequests.getQuestions(activity, activity.lotId.toString(),
                            3, 1, BidQuestionsCallback(activity))
                    AppRateUtils.showRateDialog(activity, activity.getString(R.string.rate_app_bid_text_popup_title),
                            activity.getString(R.string.rate_app_bid_text_popup_message),
                            activity.getString(R.string.rate_app_text_dialog_yes),
                            ClickDispatcher(17))
                }
            }
        }

    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String, throwable: Throwable?) {
        // All three branches do the same work, so a failure for any actionType ends with
        // sectionEight hidden.
        when (actionType) {
            0 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.binding.sectionEight.visibility = View.GONE
            }

            1 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.binding.sectionEight.visibility = View.GONE
            }

            else -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.binding.sectionEight.visibility = View.GONE
            }
        }

    }


}
