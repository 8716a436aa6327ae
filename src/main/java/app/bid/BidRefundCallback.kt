/*
 * Handles the response of a refund-request fetch for BidRefundActivity. Both outcomes hide the
 * view bound as url. A parsed status of 0 with data either hides secondaryView for an empty
 * request list, or fills the activity's pendingItems and binds a new RefundRequestAdapter to the
 * tid list.
 */
package app.bid

import app.auction.list.RefundRequestAdapter
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.binding.activity.BidRefundActivity
import com.ralvodex.binding.network.ResponseParser
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class BidRefundCallback(private val activity: BidRefundActivity) : JsonHttpResponseHandler() {

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        (activity.binding.url as View).visibility = View.GONE
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        (activity.binding.url as View).visibility = View.GONE
        val response = ResponseParser.parseRefund(json.toString())
        // Data must carry a non-null requests list here, since the !! below throws otherwise.
        if (response.status == 0 && response.data != null) {
            if (response.data!!.requests!!.isEmpty()) {
                (activity.binding.secondaryView as View).visibility = View.GONE
            } else {
                (activity.binding.secondaryView as View).visibility = View.VISIBLE
                // Clearing first makes pendingItems mirror only this response, and the adapter
                // reads that same activity-owned list.
                activity.pendingItems.clear()
                activity.pendingItems.addAll(response.data!!.requests!!)
                (activity.binding.tid as RecyclerView).adapter = RefundRequestAdapter(activity, activity.pendingItems)
            }
        }
        // The raw JSON is logged only while DebugConfig.logsDisabled is false.
        if (!DebugConfig.logsDisabled) {
            Log.d("logdata", "loaddata onSuccess-$json")
        }
    }
}
