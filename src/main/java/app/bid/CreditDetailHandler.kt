/*
 * Fills the increase-credit screen from a credit-detail response. On success the loading bar is
 * hidden and the data is stored on the activity, where BidIncreaseCreditClickListener later reads
 * availableCredit. Available, blocked and total credit plus the hold percent are then shown. A
 * failure only hides the loading bar.
 */
package app.bid

import android.util.Log
import android.view.View
import com.ralvodex.binding.activity.BidIncreaseCreditActivity
import com.ralvodex.binding.network.ResponseParser
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import app.config.DebugConfig

internal class CreditDetailHandler(private val activity: BidIncreaseCreditActivity) :
    JsonHttpResponseHandler() {
    override fun onSuccess(asyncHttpResponseBody: Int, headers: Array<Header>?, response: JSONObject?) {
        (activity.binding.loadingBar as android.widget.ProgressBar).visibility = View.GONE

        // The JSON is turned back into a string before parsing. A null response becomes the text
        // "null".
        val creditDetailResponse = ResponseParser.parseCreditDetail(response.toString())
        // The data is stored and the views are filled only when status is 0 and data is present.
        // Otherwise the earlier values stay on screen.
        if (creditDetailResponse.status == 0 && creditDetailResponse.data != null) {
            // The stored data feeds the "current_credit_amt" extra sent to the payment screen.
            activity.creditDetailDataResponse = creditDetailResponse.data!!
            (activity.binding.footerView as com.ralvodex.custom.CustomTextView).text =
                activity.formatCredit(creditDetailResponse.data!!.availableCredit)
            (activity.binding.badgeView as com.ralvodex.custom.CustomTextView).text =
                activity.formatCredit(creditDetailResponse.data!!.blockedCredit)
            // total credit = available + blocked
            (activity.binding.actionButton as com.ralvodex.custom.CustomTextView).text = activity.formatCredit(creditDetailResponse.data!!.availableCredit!! + creditDetailResponse.data!!.blockedCredit!!)
            (activity.binding.actionView as com.ralvodex.custom.CustomTextView).text = activity.formatHoldPercent(creditDetailResponse.data!!.holdAmountPercent)
        }
        // The raw response is logged on every success, whatever its status, unless
        // DebugConfig.isLogDisabled is set.
        val message = "loaddata onSuccess-$response"

        if(!DebugConfig.isLogDisabled)
            Log.d("logdata", message)
    }

    override fun onFailure(
        asyncHttpResponseBody: Int,
        headers: Array<Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        // A failure does not touch creditDetailDataResponse or the credit views.
        super.onFailure(asyncHttpResponseBody, headers, responseString, throwable)
        (activity.binding.loadingBar as android.widget.ProgressBar).visibility = View.GONE
    }
}
