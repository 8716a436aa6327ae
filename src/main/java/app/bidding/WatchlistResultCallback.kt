/*
 * Receives results from WatchlistFragment's two launchers, with mode choosing the branch. In the
 * lot-detail branch it reads the returned BidDetail and list position, then either removes the row
 * or copies updated bid fields onto it. In the removal branch it sends a GET carrying the
 * fragment's stored lotId, handled by WatchlistRemoveHandler. Results other than RESULT_OK are
 * ignored in both branches.
 */
package app.bidding

import android.app.Activity.RESULT_OK

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.ralvodex.binding.model.BidDetail
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.utils.ApiClient

import cz.msebera.android.httpclient.Header

class WatchlistResultCallback(
    val owner: WatchlistFragment,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    // mode 0: lot details came back; any other mode: removal was confirmed
    override fun onActivityResult(result: ActivityResult) {
        val fragment = owner

        when (mode) {
            0 -> {
                if (result.resultCode == RESULT_OK) {
                    val item =
                        result.data?.getSerializableExtra("lot_details") as BidDetail

                    // A missing extra or missing data gives -1, and then nothing changes.
                    val position = result.data?.getIntExtra("lotPosition", -1) ?: -1

                    if (position != -1) {
                        // A lotInWatchlist of 0 removes the row through the adapter; any other
                        // value updates the row.
                        if (item.lotInWatchlist == 0) {
                            fragment.adapter!!.removeItem(position)
                        } else {
                            // Bounds check on the position: with 3 items, position 3 is skipped.
                            if (fragment.items.size > position) {
                                // Only auto-bid, bid count, highest bid and status are copied; the
                                // rest of the entry is kept.
                                val wi = fragment.items[position]
                                wi.autoBid = item.autoBid
                                wi.bidsCount = item.bidsCount
                                wi.lotHighestBid = item.lotHighestBid
                                wi.lotStatus = item.lotStatus
                                fragment.items[position] = wi

                                if (fragment.adapter != null) {
                                    fragment.adapter!!.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // A cancelled dialog leaves the list untouched.
                if (result.resultCode == RESULT_OK) {

                    val lotId = fragment.lotId
                    val act = fragment.requireActivity()


                    // The handler is given the fragment and the lot id that is being removed.
                    val handler = WatchlistRemoveHandler(0, fragment, lotId)
                    val link = BiddingRequests.LANNOTIX_CHECKOUT_URL

                    // The id goes into the path with an empty header list; for example, a lotId of
                    // "57" requests "/bidding/remove-lot-watchlist/57".
                    ApiClient.getWithRefresh(
                        act,
                        "/bidding/remove-lot-watchlist/$lotId",
                        ArrayList<Header>(),
                        handler
                    )
                }
            }
        }
    }
}
