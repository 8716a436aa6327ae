/*
 * Handles the lot bid-history reply for BidDetailsActivity. It logs the raw response outside
 * release builds and hides footerLayout. It passes the bids and lot status to showBidHistory only
 * when the reply has status 0 and more than one bid.
 */
package app.bid

import android.util.Log
import android.view.View
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.model.LotHistoryResponse
import com.ralvodex.binding.network.ResponseParser
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class LotHistoryCallback(private val activity: BidDetailsActivity) : JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        val lotHistoryResponse: LotHistoryResponse
        lotHistoryResponse = ResponseParser.parseLotHistory(response)
        val tag = BidDetailsActivity::class.simpleName.toString()
        val logMessage = "LotsHistoryResponse -- >" + response
        if (!DebugConfig.isRelease) {
            Log.d(tag, logMessage)
        }
        // Hidden before the status check, so it goes away on any successful HTTP reply, even one
        // carrying an error status.
        activity.binding.footerLayout.visibility = View.GONE
        if (lotHistoryResponse.status == 0 && lotHistoryResponse.data != null) {
            // A single bid is not shown as history; two or more are.
            if (lotHistoryResponse.data?.bids?.size!! > 1) {
                activity.showBidHistory(lotHistoryResponse.data?.bids!!, lotHistoryResponse.data?.lotStatus!!)
            }
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
    }
}
