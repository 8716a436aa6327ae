/*
 * Routes the callbacks of a JSON HTTP request to one of four screens chosen by kind: 0 for
 * notifications, 1 for saved cards, 2 for a home categories fragment, and any other value for bid
 * details. The async HTTP library calls onStart before the request and then onSuccess or
 * onFailure. Kinds 0 and 1 therefore show a progress view at start and hide it on failure, and
 * kind 1 also hides it on success. position is read per kind: a list index for 1 and 2, an
 * argument to BannerTickTask for 0, and a flag for bid details, where 1 triggers an extra click.
 */
package app.callbacks

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.analytics.EventTracker
import app.banner.BannerTickTask
import app.dialogs.UiUtils
import com.squareup.picasso.Picasso
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import app.view.ViewInflater
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.model.BidsListResponse
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.SavedCardsActivity
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment
import com.ralvodex.mzadyemen.notification.NotificationActivity
import org.json.JSONObject

class ResponseHandler : JsonHttpResponseHandler {

    /**
     * Cast according to kind in each branch that touches the UI, so a mismatched target throws
     * ClassCastException on the first such callback.
     */
    @JvmField
    val target: Any
    @JvmField
    val position: Int
    @JvmField
    val kind: Int

    constructor(target: Any, position: Int, kind: Int) {
        this.target = target
        this.position = position
        this.kind = kind
    }

    /**
     * Each branch first runs the library's default failure handling and then restores its screen.
     * Kind 2 drops the section at position, so a failed home section disappears. The default
     * branch switches the bid-details screen to its warrantyText and emptyText views.
     */
    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>,
        responseString: String,
        throwable: Throwable
    ) {
        when (kind) {
            0 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as NotificationActivity
                activity.loadingBar.visibility = View.GONE
                Toast.makeText(activity, R.string.err_server, Toast.LENGTH_LONG).show()
            }
            1 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as SavedCardsActivity
                activity.progressBar!!.visibility = View.GONE
                println("jsonresponseOrder:$throwable")
            }
            2 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val fragment = target as CategoriesHomeFragment
                // Removal must come before notifyItemRemoved so that the adapter sees a list that
                // already matches. position must still be a valid index or removeAt throws.
                fragment.containers.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
            }
            else -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as BidDetailsActivity
                activity.displayView(activity.binding.warrantyText)
                activity.displaySimilarBidsView(activity.binding.emptyText)
            }
        }
    }

    override fun onStart() {
        when (kind) {
            0 -> {
                // Kind 0 shows the loading bar without calling super.onStart, unlike kind 1 and
                // the default branch.
                val activity = target as NotificationActivity
                activity.loadingBar.visibility = View.VISIBLE
            }
            1 -> {
                super.onStart()
                val activity = target as SavedCardsActivity
                activity.progressBar!!.visibility = View.VISIBLE
            }
            else -> super.onStart()
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, json: JSONObject) {
        when (kind) {
            0 -> {
                val activity = target as NotificationActivity
                // For notifications, the success work is handed to a BannerTickTask on the UI
                // thread, carrying this handler and position.
                activity.runOnUiThread(BannerTickTask(this, position, 1))
            }
            1 -> {
                val activity = target as SavedCardsActivity
                activity.progressBar!!.visibility = View.GONE
                // The card is removed and the event sent only when the parsed result's a is 0. Any
                // other value just hides the progress bar.
                if (ResponseParser.parseStatusResult(json).a == 0) {
                    // The bounds check keeps a stale position, when the card was already removed,
                    // from throwing or from telling the adapter of a removal that did not happen.
                    if (activity.savedCards.size > position) {
                        activity.savedCards.removeAt(position)
                        activity.cardsAdapter!!.notifyItemRemoved(position)
                    }
                    // This check runs after removal. Example: with one card, removing position 0
                    // leaves size 0, so the empty-state container becomes visible.
                    if (activity.savedCards.size == 0) {
                        activity.containerLayout?.visibility = View.VISIBLE
                    } else {
                        activity.containerLayout?.visibility = View.GONE
                    }
                    EventTracker.sendEvent(activity, Bundle(), 17)
                }
            }
            2 -> {
                ViewInflater.log("LiveauctionResponse -->", json, "LIVE_AUCTION", "key", "value")
                // The raw JSON is stored under home_bidding_groups before parsing, so the cached
                // copy is the unparsed response.
                SharedPreferencesHelper.getInstance().setString("home_bidding_groups", json.toString())
                val response: BidsListResponse = ResponseParser.parseBidsList(json)
                val fragment = target as CategoriesHomeFragment
                fragment.handleBidsResponse(position, response)
            }
            else -> {
                val response = ResponseParser.parseBidDetail(json)
                // A status of 0 fills the screen; any other status only shows response.message as
                // a toast.
                if (response.status == 0) {
                    val activity = target as BidDetailsActivity
                    activity.bidDetail = response.bidDetail
                    if (activity.bidDetail != null) {
                        // Prefetch lot images
                        val images = activity.bidDetail!!.lotImages
                        if (images != null) {
                            for (url in images) {
                                // fetch() downloads into Picasso's cache without binding to a
                                // view, so later loads of the same URLs can be served from the
                                // cache.
                                Picasso.get().load(url).fetch()
                            }
                        }
                    }
                    // TextUtils.isEmpty treats null as empty, so a null or blank message falls
                    // back to the und20 string resource.
                    val message = if (TextUtils.isEmpty(response.message)) {
                        activity.getString(R.string.und20)
                    } else {
                        response.message
                    }
                    activity.binding.warrantyText.setText(message)
                    if (activity.bidDetail != null) {
                        activity.bindBidDetails(true)
                        val detailText = "loaddata onSuccess-$json"
                        // An autoBid value of 1 turns on auto-bid mode. That mode also sets
                        // errorText to the previous-bid-value string and shows autobidLayout.
                        activity.isAutoBid = activity.bidDetail!!.autoBid == 1
                        if (activity.isAutoBid) {
                            activity.binding.errorText.setText(
                                activity.getString(R.string.lave_to_the_previous_bid_value)
                            )
                        }
                        activity.binding.autobidLayout.visibility =
                            if (activity.isAutoBid) View.VISIBLE else View.GONE
                        activity.updatePriceViews()
                        // errorText is clicked programmatically only when the bid has not expired
                        // and the caller passed position 1.
                        if (!activity.isBidExpired && position == 1) {
                            activity.binding.errorText.performClick()
                        }
                    } else {
                        // A status of 0 without a bid detail hides the bid buttons and shows the
                        // same views as a failed request.
                        activity.setBidButtonsVisibility(View.GONE)
                        activity.displayView(activity.binding.warrantyText)
                        activity.displaySimilarBidsView(activity.binding.emptyText)
                    }
                } else {
                    UiUtils.showToast(target as BidDetailsActivity, response.message)
                }
            }
        }
    }
}
