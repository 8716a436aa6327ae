/*
 * Handles the server's reply to adding a lot to or removing it from the watchlist on the bid
 * details screen, with the constructor's action choosing the flow: 0 adds, any other value
 * removes. On success the reply is parsed, and only a status of 0 updates
 * bidDetail.lotInWatchlist, the header text and the analytics event. Both overrides hide
 * sectionEight, and a successful reply's message is toasted whatever its status.
 */
package app.bid

import android.view.View
import android.widget.Toast
import app.R
import app.analytics.EventTracker
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import org.json.JSONObject

/**
 * JSON callback for watchlist add/remove toggle action.
 *
 * The [action] constructor parameter controls which watchlist flow runs:
 * - action == 0 (addToWatchlist): applies "watched" text & analytics on success
 * - any other action (removeFromWatchlist): applies "add to watchlist" text & analytics on success
 */
class WatchlistCallback(
    private val activity: BidDetailsActivity,
    private val lotId: String,
    private val action: Int
) : JsonHttpResponseHandler() {

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseString: String,
        throwable: Throwable?
    ) {
        // Both branches do the same work: the base handler runs and sectionEight is hidden,
        // leaving the watchlist flag and the header unchanged.
        when (action) {
            0 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.binding.sectionEight.visibility = View.GONE
            }
            else -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.binding.sectionEight.visibility = View.GONE
            }
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        when (action) {
            0 -> {
                activity.binding.sectionEight.visibility = View.GONE

                val responseMain = ResponseParser.parseResponseObject(json)

                // Only status 0 counts as added; any other status leaves the flag and the header
                // alone but still shows the message.
                if (responseMain.status == 0) {
                    // If bidDetail is null the flag is skipped, yet the header still switches to
                    // the watched text.
                    activity.bidDetail?.apply {
                        lotInWatchlist = 1
                    }
                    val string = activity.getString(R.string.bid_details_watched)
                    activity.binding.headerText.text = string
                    // The event records the lot id given to this callback together with the
                    // activity's user and category.
                    EventTracker.logBidAction(
                        Context = activity,
                        userName = activity.getCurrentUser().userName,
                        lotId = lotId,
                        catName = activity.categoryName,
                        catId = activity.categoryId,
                        eventId = 39
                    )
                }
                Toast.makeText(activity, responseMain.message, Toast.LENGTH_SHORT).show()
            }

            else -> {
                activity.binding.sectionEight.visibility = View.GONE

                val responseMain = ResponseParser.parseResponseObject(json)

                if (responseMain.status == 0) {
                    // Removal sets the flag back to 0, the opposite of the 1 set by the add flow.
                    activity.bidDetail?.apply {
                        lotInWatchlist = 0
                    }
                    // The header returns to the add-to-watchlist label only when the removal reply
                    // has status 0.
                    activity.binding.headerText.text = activity.getString(R.string.add_to_watch_list)
                    EventTracker.logBidAction(
                        Context = activity,
                        userName = activity.getCurrentUser().userName,
                        lotId = lotId,
                        catName = activity.categoryName,
                        catId = activity.categoryId,
                        eventId = 40
                    )
                }
                // The server's message is shown for status 0 and for any other status alike.
                Toast.makeText(activity, responseMain.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
