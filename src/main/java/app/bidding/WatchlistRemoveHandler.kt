package app.bidding

import android.widget.LinearLayout
import android.widget.Toast
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.binding.network.ResponseParser
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Answer to removing lotId from the watchlist screen (kind 0, the only kind). Status 0 drops the
 * row the fragment stored in lotPosition, and the empty view shows once no rows are left; any
 * other status shows the server message.
 */
class WatchlistRemoveHandler(
    @JvmField val kind: Int,
    @JvmField val fragment: WatchlistFragment,
    @JvmField val lotId: String
) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        val response = ResponseParser.parseResponseObject(json)
        if (response != null && response.status == 0) {
            val position = fragment.lotPosition
            if (fragment.adapter != null && position >= 0 && position < fragment.items.size) {
                fragment.adapter!!.removeItem(position)
            }
            if (fragment.items.isEmpty()) {
                fragment.showStateView(fragment.binding.third as LinearLayout)
            }
        } else if (fragment.isAdded) {
            Toast.makeText(fragment.requireActivity(), response?.message, Toast.LENGTH_SHORT).show()
        }
    }
}
