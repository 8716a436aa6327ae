/*
 * Binds watchlist lots to bid rows and keeps their bid data refreshed while the list is shown.
 * Each bind hides the row's optional parts, shows them again by lotStatus, and registers a per-row
 * receiver through the BidUpdates helper. That helper starts a BidRefreshTimerTask at
 * construction, starts one again on attach if it reports not refreshing, and is released on
 * detach. Positions live in each row's timeText tag and receiver, so removeItem rebinds the
 * shifted rows.
 */
package app.auction.list

import android.graphics.Typeface
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.clicks.BidRefreshTimerTask
import app.databinding.ItemBidBinding
import app.dispatch.TaskAdapter
import app.refresh.BidRefreshTask
import app.time.TimeUtils
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.R
import com.ralvodex.binding.adapter.BidWatchReceiver
import com.ralvodex.binding.model.WatchlistProductResponse
import com.ralvodex.utils.AppUtility

class WatchlistAdapter(val activity: FragmentActivity, val items: ArrayList<WatchlistProductResponse.WatchlistProduct>,
                    val clickListener: TaskAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var handler: Handler = Handler()
    /**
     * Nullable; bind unwraps it with !!, so a null here makes every bind throw.
     */
    val placeholderId: Int? = AppUtility.getNightIconResource()
    val runnable: Runnable = BidRefreshTask(this, 11)
    /**
     * Each WatchlistViewHolder bound so far, held once; removeItem drops the one at the removed
     * position.
     */
    val holders = ArrayList<RecyclerView.ViewHolder>()
    private val updates = BidUpdates(activity)

    /**
     * Removes the item and drops the holder showing it from holders; the rows below are bound again
     * so their stored positions follow the shift. Pending runs of runnable are dropped first, then
     * a new timer fires BidRefreshTimerTask every 1000 ms after a 1000 ms delay.
     */
    fun removeItem(position: Int) {
        handler.removeCallbacks(runnable)
        // Runs before the list changes, while bindingAdapterPosition still reports the positions
        // from before the removal.
        holders.removeAll { it.bindingAdapterPosition == position }
        items.removeAt(position)
        notifyItemRemoved(position)
        // items.size is already the new size: with 5 items, removing index 1 leaves 4, so
        // positions 1 to 3 rebind; removing the last index gives a count of 0.
        notifyItemRangeChanged(position, items.size - position)
        handler = Handler()
        updates.startRefresh(BidRefreshTimerTask(this, 6))
    }


    /**
     * Starts a BidRefreshTimerTask that first runs after 1000 ms and then every 1000 ms while the
     * adapter is attached.
     */
    init {
        AppUtility.getNightIconResource()
        updates.startRefresh(BidRefreshTimerTask(this, 6))

    }


    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The refreshing check keeps an attach from starting a second timer while the helper
        // reports one running.
        if (!updates.refreshing) updates.startRefresh(BidRefreshTimerTask(this, 6))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // A later attach starts a new timer only if updates.refreshing then reads false.
        updates.release()
    }

    /**
     * Ids are positions, so an item's id changes when removeItem moves it up.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns WatchlistViewHolder, so this check passes for every row
        // this adapter makes.
        if (holder is WatchlistViewHolder) {
            holder.priceTicker.setCharacterLists("0123456789")
            val typeface = Typeface.createFromAsset(activity.assets, "fonts/" + activity.getString(R.string.font_name))
            holder.priceTicker.setTypeface(typeface)
            // A duration of 0 shows a new price at once instead of scrolling to it.
            holder.priceTicker.setAnimationDuration(0)
            // The holders list is changed under its own lock. A recycled holder is kept once.
            synchronized(holders) {
                if (!holders.contains(holder)) holders.add(holder)
            }
            holder.titleText.text = items[position].lotName
            // Shows the highest bid once any bid exists, else the start price: bidsCount 0 shows
            // lotStartPrice, 3 shows lotHighestBid.
            holder.priceTicker.text = TimeUtils.formatNumber(if (items[position].bidsCount != 0) items[position].lotHighestBid else items[position].lotStartPrice)
            holder.endTimeText.text = items?.get(position)?.bidsCount.toString()
            // Position at bind time; it changes only when the row is bound again.
            holder.timeText.tag = position
            // Recycled holders keep the visibility of their previous lot, so the optional parts
            // are hidden first and each status case shows what it needs.
            holder.buttonContainer.visibility = View.GONE
            holder.bidContainer.visibility = View.GONE
            holder.startTimeText.visibility = View.GONE
            holder.deleteIcon.visibility = View.GONE
            holder.statusImage.setImageResource(R.drawable.ad_list_end_time_icon)
            if (LocaleHelper.isNightMode(activity)) {
                holder.priceTicker.setTextColor(ContextCompat.getColor(activity, R.color.gray0))
                holder.priceText.setTextColor(ContextCompat.getColor(activity, R.color.gray0))
            } else {
                holder.priceText.setTextColor(ContextCompat.getColor(activity, R.color.black8))
                holder.priceTicker.setTextColor(ContextCompat.getColor(activity, R.color.black8))
            }
            // Status 1 and any value not listed keep the visibility and icon set above.
            when (items[position].lotStatus) {
                1 -> {
                }
                2 -> {
                    // Same rule as LotViewHolder.updateTimer: live label once a live auction's
                    // start has passed, else countdown text.
                    if (items[position].isLiveAuction != null && items[position].isLiveAuction == 1 && TimeUtils.isPastTime(
                            items[position].biddingStartTime
                        )
                    ) {
                        holder.statusImage.setImageResource(R.drawable.ad_list_bidding_icon)
                        holder.timeText.text = items[position].liveAuctionLabel
                    } else {
                        holder.timeText.text = TimeUtils.getTimeLeftText(
                            activity,
                            items[position].biddingStartTime,
                            items[position].biddingExpiredTime,
                            true
                        )
                    }
                    holder.buttonContainer.visibility = View.VISIBLE
                    holder.bidContainer.visibility = View.VISIBLE
                }
                3 -> {
                    holder.priceTicker.setTextColor(ContextCompat.getColor(activity, R.color.accentColor))
                    holder.priceText.setTextColor(ContextCompat.getColor(activity, R.color.accentColor))
                    // A winnerUserId of 0 never matches, so the review icon appears only for a
                    // real match with the current user; every other status-3 lot gets the report
                    // icon.
                    if (items[position].winnerUserId != 0L && items[position].winnerUserId == UserHelper.getUserId()) {
                        holder.deleteIcon.setImageResource(R.drawable.ic_reviews_tab)
                        holder.deleteIcon.visibility=View.VISIBLE
                    } else {
                        holder.deleteIcon.setImageResource(R.drawable.report_ad_icon)
                        holder.deleteIcon.visibility=View.VISIBLE
                    }
                    holder.startTimeText.visibility = View.GONE
                    holder.timeText.text = activity.getString(R.string.ends_in)
                    holder.buttonContainer.visibility = View.VISIBLE
                }
                4 -> {
                    holder.timeText.text = activity.getString(R.string.ends_in)
                    holder.buttonContainer.visibility = View.VISIBLE
                }
                5 -> {
                    holder.timeText.text = activity.getString(R.string.bindings)
                    holder.buttonContainer.visibility = View.VISIBLE
                    holder.bidContainer.visibility = View.VISIBLE
                }
                6 -> {
                    holder.timeText.text = activity.getString(R.string.ends_in)
                    holder.buttonContainer.visibility = View.VISIBLE
                    holder.bidContainer.visibility = View.VISIBLE
                }

            }
            // Only status 2 with autoBid 1 shows the auto-bid icon; null in either field hides it.
            if (items[position].autoBid != null && items[position].autoBid == 1 && items[position].lotStatus != null && items[position].lotStatus == 2) {
                holder.statusIcon.visibility = View.VISIBLE
            } else {
                holder.statusIcon.visibility = View.GONE
            }
            holder.liveLabel.visibility = View.GONE
            // A null lotStatus throws here. For any status above 2 this runs after the when, so
            // statuses 5 and 6 end with bidContainer hidden even though their case showed it, and
            // liveLabel shows lotStatusText.
            if (items[position].lotStatus!! > 2) {
                holder.bidContainer.visibility = View.GONE
                holder.liveLabel.text = items[position].lotStatusText
                holder.liveLabel.visibility = View.VISIBLE
            }
            holder.progressBar.visibility = View.VISIBLE
            AppUtility.loadImageWithPlaceholder(
                items[position].lotMainImage,
                holder.thumbnail,
                placeholderId!!,
                holder.progressBar
            )
            // Each bind registers a new receiver for "BID_NOTIFICATION" holding this position and
            // holder, in place of the one the holder's previous bind registered.
            updates.register(holder, BidWatchReceiver(this, position, holder))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; viewType is ignored,
        // so all rows share this layout.
        val binding = ItemBidBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WatchlistViewHolder(this, binding.root)
    }
}
