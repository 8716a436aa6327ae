/*
 * Loads similar lots into BidDetailsActivity. A status 0 reply with at least one item binds a
 * BidListAdapter for TAB_SIMILAR_BIDS to brandList and shows priceLabel. An empty list or any
 * other status hides priceLabel and shows emptyText with the server message or a default text. In
 * each case displaySimilarBidsView receives the view that should be shown.
 */
package app.bid

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.auction.list.BidListAdapter
import app.auction.list.BidTab
import com.ralvodex.binding.R
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class SimilarBidsCallback(private val activity: BidDetailsActivity) : JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {

        val feedResponse = ResponseParser.parseBidsList(response)
        if (feedResponse.status == 0 && feedResponse.data != null) {
            if (feedResponse.data?.size!! > 0) {
                activity.displaySimilarBidsView(activity.binding.brandList)
                val lst = ArrayList<Any>(feedResponse.data!!)
                val adapter = BidListAdapter(activity, lst, BidTab.TAB_SIMILAR_BIDS)
                activity.binding.brandList.adapter = adapter
                activity.binding.priceLabel.visibility = View.VISIBLE
            } else {
                activity.binding.priceLabel.visibility = View.GONE
                // A null or empty message falls back to text_message_empty_data.
                val message = if (TextUtils.isEmpty(feedResponse.message)) activity.getString(R.string.text_message_empty_data) else feedResponse.message
                activity.binding.emptyText.text = message
                activity.displaySimilarBidsView(activity.binding.emptyText)
            }
        } else {
            // A non-zero status or missing data is handled the same way as an empty list.
            activity.binding.priceLabel.visibility = View.GONE
            val message = if (TextUtils.isEmpty(feedResponse.message)) activity.getString(R.string.text_message_empty_data) else feedResponse.message
            activity.binding.emptyText.text = message
            activity.displaySimilarBidsView(activity.binding.emptyText)
        }
        val logMessage = "loaddata onSuccess-" + response
        if (!DebugConfig.isRelease) {
            Log.d("logdata", logMessage)
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        // A failed request shows emptyText without setting its text, so it keeps whatever it held
        // before.
        activity.displaySimilarBidsView(activity.binding.emptyText)
    }
}
