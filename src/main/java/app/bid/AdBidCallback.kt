/*
 * Handles the server reply to placing a bid and updates BidDetailsActivity. On success, the parsed
 * status picks one of three outcomes: show the hold-amount prompt, reset and close the bid form
 * and reload the details, or toast the server message. On failure, the base handler runs and then
 * sectionEight is hidden.
 */
package app.bid

import android.util.Log
import android.view.View
import android.widget.Toast
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.utils.AppUtility
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class AdBidCallback(private val activity: BidDetailsActivity, private val bidAmount: Double) : JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        // Hidden before the status is checked, so it goes away whatever the reply says.
        activity.binding.sectionEight.visibility = View.GONE
        val logMessage = "loaddata onSuccess-" + response
        if (!DebugConfig.isRelease) {
            Log.d("logdata", logMessage)
        }
        AppUtility.hideKeyboard(activity, activity.binding.emailInput)
        val basicResponse = ResponseParser.parseAdBid(response)
        when (basicResponse.status) {
            0 -> {
                // Status 0 with haveCredit equal to 0 keeps the form filled and goes to the
                // hold-amount flow; null data falls to the reset branch.
                if (basicResponse.data != null && basicResponse.data!!.haveCredit == 0) {
                    BidDetailsActivity.showHoldAmount(activity, basicResponse.message, basicResponse.data)
                } else {
                    activity.binding.emailInput.text?.clear()
                    activity.binding.phoneInput.text?.clear()
                    activity.toggleBidSheet(false)
                    activity.loadBidDetails(0)
                }
            }

            // Any status other than 0 or 1 leaves the screen as it is once the keyboard is hidden.
            1 -> Toast.makeText(activity, basicResponse.message, Toast.LENGTH_SHORT).show()
        }

    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.sectionEight.visibility = View.GONE
    }


}
