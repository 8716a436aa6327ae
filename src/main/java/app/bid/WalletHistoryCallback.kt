/*
 * Loads one page of payment history into walletHistoryAdpt, using activity.page to decide whether
 * the rows replace or extend the list. On page 1, existing rows are cleared before the new ones
 * are added; later pages append. An empty or failed reply hides the list and imageView on page 1.
 * On later pages it sets canLoadMore to false, which stops WalletScrollListener from asking for
 * more. A network failure only hides the loading bar.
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

class WalletHistoryCallback(private val activity: WalletActivity) : JsonHttpResponseHandler() {

    /**
     * The raw response is logged before parsing, unless DebugConfig disables logging.
     */
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        val message = ViewInflater.buildLogMessage("loaddata onSuccess-", json, "logdata", "key", "value")
        if (!DebugConfig.isLoggingDisabled) {
            Log.d("logdata", message)
        }
        val responseModel = ResponseParser.parseWalletHistory(json.toString())
        if (responseModel.status == 0 && !responseModel.paymentHistoryRecords.isEmpty()) {
            // Clearing only on page 1 makes a reload replace the rows instead of duplicating them.
            if (activity.walletHistoryAdpt.arrayList.size > 0 && activity.page == 1) {
                val lastSize = activity.walletHistoryAdpt.arrayList.size
                activity.walletHistoryAdpt.arrayList.clear()
                activity.walletHistoryAdpt.notifyItemRangeRemoved(0, lastSize)
            }
            activity.binding.contentLayout.setVisibility(View.VISIBLE)
            activity.binding.imageView.setVisibility(View.VISIBLE)
            val recordList = responseModel.paymentHistoryRecords
            // After a page 1 clear this is 0, so the new rows are inserted from the top.
            val lastSize = activity.walletHistoryAdpt.arrayList.size
            activity.walletHistoryAdpt.arrayList.addAll(recordList)
            activity.walletHistoryAdpt.notifyItemRangeInserted(lastSize, activity.walletHistoryAdpt.arrayList.size)
            (activity.binding.contentLayout as androidx.recyclerview.widget.RecyclerView).setAdapter(activity.walletHistoryAdpt)
        } else if (activity.page == 1) {
            // An empty first page means there is no history, so the list and image are hidden.
            activity.binding.contentLayout.setVisibility(View.GONE)
            activity.binding.imageView.setVisibility(View.GONE)
        } else {
            // An empty later page ends paging for this screen.
            activity.canLoadMore = false
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.loadingBar.setVisibility(View.GONE)
    }
}
