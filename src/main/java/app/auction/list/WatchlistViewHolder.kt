/*
 * Holds the views of one watchlist row and refreshes its status line. Each view is looked up once
 * by id while the holder is built, and the init block wires the delete-favorite button and the
 * whole row to WatchlistClickListener with click types 0 and 1. The read-only aliases expose the
 * same views under other names. updateStatus reads the row's position from offerCount's tag and
 * the lot from the adapter's items, so it must run only after that tag holds an Int.
 */
package app.auction.list

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.time.TimeUtils
import com.ralvodex.binding.model.WatchlistProductResponse
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.robinhood.ticker.TickerView

internal class WatchlistViewHolder(
    private val adapter: WatchlistAdapter,
    convertView: LinearLayout
) : RecyclerView.ViewHolder(convertView) {
    @JvmField
    val thumbnail: ImageView = convertView.findViewById<ImageView>(R.id.watchlistItem_imageGone)
    /**
     * Looked up by a numeric resource id and exposed below as statusIcon.
     */
    @JvmField
    val secondaryImage: ImageView = convertView.findViewById<ImageView>(2131428553)
    @JvmField
    val title: CustomTextView = convertView.findViewById<CustomTextView>(R.id.watchlistItem_title)
    @JvmField
    val lotStatusImageView: ImageView = convertView.findViewById<ImageView>(R.id.watchlistItem_saleTag)
    @JvmField
    val startBidAmount: TickerView = convertView.findViewById<TickerView>(R.id.watchlistItem_bidAmount)
    @JvmField
    val endBidAmount: CustomTextView = convertView.findViewById<CustomTextView>(R.id.watchlistItem_reserve)
    @JvmField
    val reserveLayout: LinearLayout = convertView.findViewById<LinearLayout>(R.id.watchlistItem_currentBidLayout)
    @JvmField
    val bidTime: CustomTextView = convertView.findViewById<CustomTextView>(R.id.watchlistItem_endTime)
    @JvmField
    val bidStartTimeText: CustomTextView = convertView.findViewById<CustomTextView>(R.id.watchlistItem_startTime)
    /**
     * Despite its name, offerCount holds the watchlistItem_date view. updateStatus writes the live
     * label or the time-left text into it, and its tag carries the bound position.
     */
    @JvmField
    val offerCount: CustomTextView = convertView.findViewById<CustomTextView>(R.id.watchlistItem_date)
    @JvmField
    val watchlistItem_sellerImage: ImageView = convertView.findViewById<ImageView>(R.id.watchlistItem_sellerImage)
    @JvmField
    val watchlistItem_liveAuctionText: CustomTextView =
        convertView.findViewById<CustomTextView>(R.id.watchlistItem_liveAuctionText)
    @JvmField
    val progressBar: ProgressBar = convertView.findViewById<ProgressBar>(R.id.watchlistItem_progress)
    @JvmField
    val editDeleteButtons: LinearLayout = convertView.findViewById<LinearLayout>(R.id.watchlistItem_editDeleteButtons)

    // The adapter and the bid receiver read the views under these names.
    val priceTicker: TickerView get() = startBidAmount
    val priceText: CustomTextView get() = endBidAmount
    val titleText: CustomTextView get() = title
    val endTimeText: CustomTextView get() = bidTime
    val startTimeText: CustomTextView get() = bidStartTimeText
    val timeText: CustomTextView get() = offerCount
    val statusImage: ImageView get() = watchlistItem_sellerImage
    val statusIcon: ImageView get() = secondaryImage
    val deleteIcon: ImageView get() = lotStatusImageView
    val liveLabel: CustomTextView get() = watchlistItem_liveAuctionText
    val bidContainer: LinearLayout get() = reserveLayout
    val buttonContainer: LinearLayout get() = editDeleteButtons

    init {
        val deletFavorite: ImageView = convertView.findViewById<ImageView>(R.id.watchlistItem_deleteFavorite)
        deletFavorite.setOnClickListener(WatchlistClickListener(adapter, this, 0))
        convertView.setOnClickListener(WatchlistClickListener(adapter, this, 1))
    }

    fun updateStatus() {
        // The cast throws if the tag was never set to an Int.
        val position = offerCount.tag as Int

        // These checks keep position inside the list. A tag that is out of range after the list
        // shrank leaves the row unchanged.
        if (adapter.items.size > 0 && adapter.items.size > position) {
            // Only lots with lotStatus up to 2 are refreshed; other rows keep their text and icon,
            // and a null lotStatus throws.
            if ((adapter.items[position] as WatchlistProductResponse.WatchlistProduct).lotStatus!! <= 2) {
                // For example, a lot with isLiveAuction 1 whose biddingStartTime has passed shows
                // the live icon and its liveAuctionLabel. The same lot before its start time, or
                // any lot with isLiveAuction null or 0, shows the inactive icon and the text from
                // TimeUtils.getTimeLeftText.
                if ((adapter.items[position] as WatchlistProductResponse.WatchlistProduct).isLiveAuction != null
                    && (adapter.items[position] as WatchlistProductResponse.WatchlistProduct).isLiveAuction == 1
                    && TimeUtils.isPastTime((adapter.items[position] as WatchlistProductResponse.WatchlistProduct).biddingStartTime)
                ) {
                    watchlistItem_sellerImage.setImageResource(R.drawable.ic_live_notif)
                    offerCount.text =
                        (adapter.items[position] as WatchlistProductResponse.WatchlistProduct).liveAuctionLabel
                } else {
                    watchlistItem_sellerImage.setImageResource(R.drawable.bidding_notactive)
                    offerCount.text = TimeUtils.getTimeLeftText(
                        adapter.activity,
                        (adapter.items[position] as WatchlistProductResponse.WatchlistProduct).biddingStartTime,
                        (adapter.items[position] as WatchlistProductResponse.WatchlistProduct).biddingExpiredTime,
                        true
                    )
                }
            }
        }
    }
}
