/*
 * Handles the reply to the watchlist fetch. When status is 0 and the list is non-empty, it copies
 * the entries into the fragment, shows the list state and attaches a new WatchlistAdapter. An
 * empty or non-zero result, or a failed request, shows the empty-state view instead. The response
 * is logged only in non-release builds.
 */
package app.bidding

import android.util.Log
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ralvodex.binding.network.ResponseParser

import app.config.DebugConfig
import app.dispatch.TaskAdapter
import app.auction.list.WatchlistAdapter

import app.helpers.ViewInflater

import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

import org.json.JSONObject

class WatchlistResponseHandler(
    val fragment: WatchlistFragment
) : JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header?>?, json: JSONObject) {
        val data = ResponseParser.parseWatchlist(json)

        // A status of 0 with null or empty data goes to the empty state, the same as a non-zero
        // status.
        if (data.status == 0 && data.data != null && !data.data!!.isEmpty()) {
            // The copy gives the fragment its own list. The adapter is built on that same list, so
            // the callback's edits by position are seen by the adapter.
            fragment.items = ArrayList(data.data!!)
            fragment.showStateView(fragment.binding.fifth as RecyclerView)
            try {
                // requireActivity throws when the fragment is detached, so the adapter is built
                // only while the fragment is added. Otherwise the list state shows with no
                // adapter.
                if (fragment.isAdded) {
                    val ctx = fragment.requireActivity()
                    val listener = TaskAdapter(fragment, 2)
                    fragment.adapter = WatchlistAdapter(ctx, fragment.items, listener)
                    (fragment.binding.fifth as RecyclerView).setAdapter(fragment.adapter)
                }
            } catch (e: Exception) {
                // a failed adapter setup is ignored
            }
        } else {
            fragment.showStateView(fragment.binding.third as LinearLayout)
        }

        // The log text is built in every build; only the Log.d call is skipped in release.
        val logMsg = ViewInflater.formatLog("loaddata onSuccess-", json, "logdata", "key", "value")
        if (!DebugConfig.isRelease) Log.d("logdata", logMsg)
    }
    override fun onFailure(
        statusCode: Int,
        headers: kotlin.Array<Header?>?,
        responseString: String,
        throwable: Throwable
    ) {
        super.onFailure(statusCode, headers, responseString, throwable)
        // A failed request shows the same empty state as an empty list.
        fragment.showStateView(fragment.binding.third as LinearLayout)
    }
}
