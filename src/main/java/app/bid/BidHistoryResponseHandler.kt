/*
 * Handles the JSON reply for one page of a lot's bid history and updates BidHistoryActivity. A
 * reply with status 0 and data appends its bids to the activity's bidList and tells the adapter
 * about the new rows. On page 1 it also sets the adapter's layout mode, switches the shown view
 * and fills the bid and bidder counts. Any other reply clears hasMore, and on page 1 it shows a
 * message in the status view. A failed request shows the status view.
 */
package app.bid

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.auction.list.BidHistoryAdapter
import app.config.DebugConfig
import com.ralvodex.R
import com.ralvodex.binding.activity.BidHistoryActivity
import com.ralvodex.binding.network.ResponseParser
import org.json.JSONObject

internal class BidHistoryResponseHandler(val activity: BidHistoryActivity) :
    com.loopj.android.http.JsonHttpResponseHandler() {

    override fun onFailure(
        statusCode: Int,
        headers: Array<cz.msebera.android.httpclient.Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.displayView(activity.binding.statusView)
    }

    override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, jsonObject: JSONObject?) {
        val obiBidHistory = ResponseParser.parseLotHistory(jsonObject)

        if (obiBidHistory.status == 0 && obiBidHistory.data != null) {
            val bidHistory = obiBidHistory.data
            if (activity.currentPage == 1) {
                activity.adapter.layoutMode = obiBidHistory.data?.lotStatus!!
                activity.displayView(activity.binding.avatarImage as View)
            }

            if (bidHistory != null) {
                if (activity.currentPage == 1) {
                    activity.binding.priceText.text = bidHistory.bidsCount.toString()
                    activity.binding.ratingText.text = bidHistory.biddersCount.toString()
                }

                val adapter: BidHistoryAdapter = activity.adapter
                // The count is taken before the add, so it marks where the new rows start. For
                // example, with 20 rows and 10 new bids, row 19 is redrawn and rows 20 to 29 are
                // inserted.
                val listSize = adapter.getItemCount()

                activity.bidList.addAll(bidHistory.bids!!)

                if (listSize != 0){
                    adapter.notifyItemChanged(listSize - 1);
                }
                adapter.notifyItemRangeInserted(listSize, bidHistory.bids!!.size);
            }

        } else {
            if (activity.currentPage == 1) {
                // Falls back to the no_bids_found string when the reply carries an empty message.
                val errorMessage =
                    if (TextUtils.isEmpty(obiBidHistory.message)) activity
                        .getString(R.string.no_bids_found) else obiBidHistory.message
                activity.binding.countText.text = errorMessage
                activity.displayView(activity.binding.statusView)
            }
            // hasMore is cleared on any page. After page 1, an error reply leaves the rows already
            // shown in place.
            activity.hasMore = false
        }
        val messageLoadBids = "loaddata onSuccess-"
        if (!DebugConfig.disableLogging) Log.d("logdata",messageLoadBids+jsonObject.toString())
    }
}
