/*
 * Handles the server's bids-list response and appends the parsed lots to the activity's list,
 * telling its adapter which range was inserted. The requestCode fixed at construction picks one of
 * two paths. Path 0 toggles secondaryView and url; on a failed or empty reply it resets paging,
 * stores the message as the first header text and calls loadEndLots(true). Any other code adds
 * marker entries when includeHeader is set; on failure it stores the message as the second header
 * text and shows the payload view if nothing is loaded yet.
 */
package app.bid

import android.text.TextUtils
import android.view.View
import com.ralvodex.R
import com.ralvodex.binding.activity.BidCategoriesListActivity
import com.ralvodex.binding.network.ResponseParser
import app.auction.list.BidListAdapter
import logging.ViewInflater
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

/**
 * [JsonHttpResponseHandler] for catch response from server with possibility
 * to know actions that called it
 */
class BidsListCallback(private val activity: BidCategoriesListActivity, private val includeHeader: Boolean, private val requestCode: Int) : JsonHttpResponseHandler() {
    /**
     * Only success is overridden, so network failures fall through to the base
     * JsonHttpResponseHandler behaviour.
     */
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        when (requestCode) {
            0 -> {
                val response = ResponseParser.parseBidsList(json)
                (activity.binding.secondaryView as View).visibility = View.GONE
                (activity.binding.url as View).visibility = View.VISIBLE
                // Success means status 0 and a non-null, non-empty data list; a null or empty list
                // goes to the else branch like an error.
                if (response.status == 0 && response.data != null && response.data!!.isNotEmpty()) {
                    // Size is read before adding, so the range starts at the old end: with 10
                    // entries, includeHeader true and 5 lots, the call becomes
                    // notifyItemRangeInserted(10, 6).
                    val oldSize: Int = activity.adapter.resultList.size
                    // A 0 entry goes in ahead of the batch as a marker row when includeHeader is
                    // set.
                    if (includeHeader) activity.lots.add(0)
                    activity.lots.addAll(response.data!!)
                    activity.adapter.notifyItemRangeInserted(oldSize, activity.lots.size - oldSize)
                } else {
                    // Paging flags are reset so the next request starts again from page 1.
                    activity.isLoadingMore = true
                    activity.page = 1
                    activity.hasMorePages = true
                    // A null or empty server message falls back to the localized error_message
                    // string.
                    val text = if (response.message == null || TextUtils.isEmpty(response.message)) activity.getString(R.string.error_message) else response.message
                    // headerTextFirst is static on BidListAdapter, so every adapter instance sees
                    // the new text.
                    BidListAdapter.headerTextFirst = text!!
                    activity.loadEndLots(true)
                }
                ViewInflater.buildLogMessage("loaddata onSuccess-", json, "logdata", "key", "value")
            }

            // *** Second case for loading data
            else -> {
                // Same parsing and success test as the first path.
                val response = ResponseParser.parseBidsList(json)
                if (response.status == 0 && response.data != null && response.data!!.isNotEmpty()) {
                    val oldSize: Int = activity.adapter.resultList.size

                    // *** Include header to list if needed
                    if (includeHeader && oldSize == 0) {
                        activity.lots.add(SECOND_PAGE_ID)
                        activity.lots.add(2)
                        activity.adapter.notifyItemRangeInserted(oldSize, activity.lots.size)
                    }

                    // *** Add new data to list
                    val lastPosition: Int = activity.adapter.resultList.size
                    // Each appended batch is preceded by a FIRST_PAGE_ID marker when includeHeader
                    // is set.
                    if (includeHeader) activity.lots.add(FIRST_PAGE_ID)
                    activity.lots.addAll(response.data!!)
                    activity.adapter.notifyItemRangeInserted(lastPosition, activity.lots.size - lastPosition)
                } else {
                    // Unlike the first path, page and hasMorePages are left unchanged here.
                    activity.isRefreshing = true
                    val text = if (response.message == null || TextUtils.isEmpty(response.message)) activity.getString(R.string.error_message) else response.message
                    BidListAdapter.headerTextSecond = text!!
                    println("loaddata onSuccess--" + activity.lots.size)
                    // The empty-state view appears only when nothing has loaded; otherwise the
                    // list stays and only the static header text changes.
                    if (activity.lots.size == 0) {
                        val text1: String = BidListAdapter.headerTextSecond
                        (activity.binding.extra as com.ralvodex.custom.CustomTextView).setText(text1)
                        (activity.binding.payload as View).setVisibility(View.VISIBLE)
                        (activity.binding.query as View).setVisibility(View.GONE)
                    }
                }
                ViewInflater.buildLogMessage("loaddata onSuccess-", json, "logdata", "key", "value")
            }
        }
    }

    /**
     * Both constants are 0, so the markers in the second path equal the 0 marker used by the first
     * path.
     */
    companion object {
        private const val SECOND_PAGE_ID = 0
        private const val FIRST_PAGE_ID = 0
    }
}
