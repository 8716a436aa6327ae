/*
 * Fills the wallet screen's credit figures from a credit-detail response and hides the loading bar
 * on both success and failure. The response is parsed from the JSON text and stored on the
 * activity. It is then shown as available, blocked, total and hold-percent values, formatted by
 * the activity. The raw response is logged unless DebugConfig disables logging.
 */
package app.bid

import android.util.Log
import android.view.View
import app.config.DebugConfig
import com.ralvodex.binding.activity.WalletActivity
import com.ralvodex.binding.network.ResponseParser
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import logging.ViewInflater
import org.json.JSONObject

class WalletBalanceCallback(private val activity: WalletActivity) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        // The bar is hidden before parsing, so it disappears even when the status is not 0.
        activity.binding.loadingBar.setVisibility(View.GONE)
        // On a null json, Kotlin's toString gives the text "null", which is what the parser
        // receives.
        val responseModel = ResponseParser.parseCreditDetail(json.toString())
        if (responseModel.status == 0 && responseModel.data != null) {
            // Stored before display because WalletClickListener later reads availableCredit from
            // this field.
            activity.creditDetailDataResponse = responseModel.data!!
            var amount = activity.formatAmount(activity.creditDetailDataResponse?.availableCredit)
            (activity.binding.logoView as com.ralvodex.custom.CustomTextView).setText(amount)
            amount = activity.formatAmount(activity.creditDetailDataResponse?.blockedCredit)
            (activity.binding.itemBinding as com.ralvodex.custom.CustomTextView).setText(amount)
            // The total is available plus blocked credit, e.g. 150.0 + 50.0 is shown as
            // formatAmount(200.0).
            amount = activity.formatAmount(activity.creditDetailDataResponse?.availableCredit!! + activity.creditDetailDataResponse?.blockedCredit!!)
            (activity.binding.filterLayout as com.ralvodex.custom.CustomTextView).setText(amount)
            val percent = activity.formatHoldPercent(activity.creditDetailDataResponse?.holdAmountPercent)
            (activity.binding.hintText as com.ralvodex.custom.CustomTextView).setText(percent)
        }
        // The message is built on every success, including non-zero statuses.
        val message = ViewInflater.buildLogMessage("loaddata onSuccess-", json, "logdata", "key", "value")
        if (!DebugConfig.isLoggingDisabled) {
            Log.d("logdata", message)
        }
    }

    /**
     * The base handler runs first, then the bar is hidden so it does not stay visible after an
     * error.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.loadingBar.setVisibility(View.GONE)
    }
}
