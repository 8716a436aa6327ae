/*
 * Shows a mixed auction list in a RecyclerView, where each entry of resultList is either an Int
 * marker or a BidDetail lot. getItemViewType turns each entry into a view type, onCreateViewHolder
 * inflates a layout for that type, and onBindViewHolder fills headers, section labels or lot
 * cards. For the active and categories tabs, init starts a periodic refresh through BidUpdates,
 * and onDetachedFromRecyclerView releases it. Every bound lot holder is collected in
 * viewHolderList and gets its own BidReceiver registered through the same BidUpdates. The section
 * label texts come from the companion's shared strings, so they must be set before label rows are
 * bound.
 */
package app.auction.list

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.clicks.BidRefreshTimerTask
import app.crypto.Diagnostics
import app.dialogs.UiUtils
import app.refresh.BidRefreshTask
import app.time.TimeUtils
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.R
import com.ralvodex.binding.adapter.BidReceiver
import com.ralvodex.binding.model.BidDetail
import com.ralvodex.models.SharedData
import com.ralvodex.utils.AppUtility
import java.text.NumberFormat
import java.util.Locale

/**
 * resultList holds Int markers and BidDetail items in display order, and tabKey decides both
 * whether refreshing starts and whether lot cards are sized as a grid.
 */
class BidListAdapter(val activity: Activity,
                     val resultList: ArrayList<Any>,
                     val tabKey: AdTypeKey)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values are both view types and the Int marker values expected in resultList; an Int
     * matching none of them is shown as HEADER.
     */
    private val PRODUCT_AD = 1
    private val HEADER = 0
    private val LABEL = 2
    private val BID_START_LOT = 3
    /**
     * Read once when the adapter is built, so it is the width used for grid cell sizing on every
     * bind.
     */
    private val screenWidth = AppUtility.getDeviceWidth(activity)
    private val placeholder = AppUtility.getNightIconResource()
    /**
     * Gains each distinct LotViewHolder the first time it is bound, and nothing in this adapter
     * removes entries.
     */
    val viewHolderList = ArrayList<RecyclerView.ViewHolder>()
    private val updates = BidUpdates(activity)

    init {
        AppUtility.getNightIconResource()
        SharedData.getScreenWidth(activity)
        // Only these two tabs get timed refreshing; on other tabs the adapter shows the data as it
        // was when bound.
        if(tabKey == AdTypeKey.TAB_ACTIVE_BIDS || tabKey == AdTypeKey.TAB_CATEGORIES_BIDS) {
            updates.startRefresh(BidRefreshTimerTask(this, 7))
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Releasing here matches the startRefresh in init and the per-holder registrations made in
        // onBindViewHolder; init runs only once, so reattaching the adapter does not start
        // refreshing again.
        super.onDetachedFromRecyclerView(recyclerView)
        updates.release()
    }

    val handler = Handler()
    val runnable = BidRefreshTask(this, 12)

    override fun getItemCount(): Int {
        return resultList.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so ids shift whenever entries are inserted or removed before an
        // item.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an Int 2 gives LABEL, an Int 7 falls back to HEADER, a BidDetail gives
        // PRODUCT_AD, and any other object gives HEADER.
        when {
            resultList[position] is Int -> {
                val act = resultList[position] as Int
                return if(act == HEADER) HEADER else if(act == LABEL) LABEL else if(act == BID_START_LOT) BID_START_LOT else HEADER
            }
            resultList[position] is BidDetail -> {
                return PRODUCT_AD
            }
            else -> return HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is HeaderViewHolder) {
            // Only position 0 gets the active-lots text and normal colour; every other header,
            // including BID_START_LOT rows, which share this holder, gets the upcoming text in
            // red.
            holder.headerText.text = activity.getString(if(position == 0) R.string.current_active_lots_text
                else R.string.upcoming_lots_text)
            holder.headerText.setTextColor(ContextCompat.getColor(activity,
                if(position == 0) R.color.view_color else R.color.red_view_color))
        }
        else if(holder is SectionViewHolder) {
            // Position 1 shows headerTextFirst, and a label at any other position shows
            // headerTextSecond.
            holder.sectionText.text = if(position == 1) headerTextFirst else headerTextSecond
        }
        else if(holder is LotViewHolder) {
            // Limiting the ticker to digits and setting a zero duration makes price changes appear
            // at once instead of animating; the font asset is loaded again on every bind.
            holder.priceView.setCharacterLists("0123456789")
            holder.priceView.setTypeface(Typeface.createFromAsset(activity.assets, "fonts/" + activity.getString(R.string.timer_font)))
            holder.priceView.animationDuration = 0
            // The list is only touched while holding its own lock. A recycled holder is kept once.
            synchronized(viewHolderList) {
                if(!viewHolderList.contains(holder)) viewHolderList.add(holder)
            }
            val originalItem = resultList[position] as BidDetail

            if(tabKey == AdTypeKey.TAB_HOME_PAGE || tabKey == AdTypeKey.TAB_SIMILAR_BIDS) {
                val numColumns = if(activity.resources.getBoolean(R.bool.isTablet) || activity.resources.configuration.orientation
                    == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
                // With two columns, a 1080 px screen and 10 dp equal to 30 px, this gives (1080 -
                // 240) / 2 = 420 px per card; tablets or landscape use four columns.
                holder.clickableLayout.layoutParams.width = (screenWidth - UiUtils.dpToPx(10, activity) * 8) / numColumns
            }

            //lot name
            holder.bidCountText.text = originalItem.lotName
            Diagnostics.e("BID_ADAPTER", "lot_name --> " + originalItem.lotName)

            //price
            if(originalItem.bidsCount == 0) {
                // With no bids yet the start price is shown, otherwise the highest bid, both
                // grouped US-style, so 12500 becomes "12,500".
                holder.priceView.setText(NumberFormat.getInstance(Locale.US).format(originalItem.lotStartPrice))
            }
            else {
                holder.priceView.setText(NumberFormat.getInstance(Locale.US).format(originalItem.lotHighestBid))
            }

            //bids count
            holder.statusText.text = originalItem.bidsCount.toString()

            //default state
            holder.timerText.tag = position
            // Recycled holders keep the last lot's visibility, icons and colours, so everything is
            // reset here before the status branches switch parts back on.
            holder.timerLayout.visibility = View.GONE
            holder.priceLayout.visibility = View.GONE
            holder.liveLabelText.visibility = View.GONE
            holder.statusIconAltView.visibility = View.GONE
            if(LocaleHelper.isNightMode(activity)) {
                holder.priceView.setTextColor(ContextCompat.getColor(activity, R.color.white))
                holder.winnerLabelText.setTextColor(ContextCompat.getColor(activity, R.color.white))
            }
            else {
                holder.priceView.setTextColor(ContextCompat.getColor(activity, R.color.view_color_price))
                holder.winnerLabelText.setTextColor(ContextCompat.getColor(activity, R.color.view_color_price))
            }
            holder.statusImage.setImageResource(R.drawable.ic_timer_alt)
            holder.winnerIconView.visibility = View.GONE

            // A status without a branch here, such as 1, keeps the reset state with timer and
            // price hidden.
            when(originalItem.lotStatus) {
                2 -> {
                    val isLive = originalItem.isLiveAuction
                    // A lot counts as live only when isLiveAuction is exactly 1 and its start time
                    // has passed; otherwise the timer shows the time left between start and
                    // expiry.
                    if(isLive != null && (isLive == 1 && TimeUtils.isPastTime(originalItem.biddingStartTime))) {
                        holder.winnerIconView.visibility = View.VISIBLE
                        holder.statusImage.setImageResource(R.drawable.live_auction_bg)
                        holder.timerText.text = originalItem.liveAuctionLabel
                    }
                    else {
                        Diagnostics.e("BID_ADAPTER", "Start_Time --> " + originalItem.biddingStartTime)
                        Diagnostics.e("BID_ADAPTER", "Expired_Time --> " + originalItem.biddingExpiredTime)
                        holder.timerText.text = TimeUtils.getTimeLeftText(activity,
                            originalItem.biddingStartTime,
                            originalItem.biddingExpiredTime,
                            false)
                        Diagnostics.e("BID_ADAPTER", "TIMER_TEXT --> " + holder.timerText.text)
                    }
                    holder.timerLayout.visibility = View.VISIBLE
                    holder.priceLayout.visibility = View.VISIBLE
                }
                4 -> {
                    holder.timerText.text = activity.getString(R.string.auction_ended_text)
                    holder.timerLayout.visibility = View.VISIBLE
                }
                5 -> {
                    holder.timerText.text = activity.getString(R.string.not_started_text)
                    holder.timerLayout.visibility = View.VISIBLE
                    holder.priceLayout.visibility = View.VISIBLE
                }
                6 -> {
                    holder.timerText.text = activity.getString(R.string.auction_ended_text)
                    holder.timerLayout.visibility = View.VISIBLE
                    holder.priceLayout.visibility = View.VISIBLE
                }
                3 -> {
                    // Checking for 0 first keeps a lot with no winner from matching a user whose
                    // id is also 0.
                    if(originalItem.winnerUserId != 0L && originalItem.winnerUserId == UserHelper.getUserId()) {
                        holder.statusIconAltView.setImageResource(R.drawable.bid_winner)
                        holder.statusIconAltView.visibility = View.VISIBLE
                    }
                    else {
                        holder.statusIconAltView.setImageResource(R.drawable.bid_auction_end)
                        holder.statusIconAltView.visibility = View.VISIBLE
                    }
                    holder.liveLabelText.visibility = View.GONE
                    holder.timerText.text = activity.getString(R.string.auction_ended_text)
                    holder.timerLayout.visibility = View.VISIBLE
                }
            }

            val autoBid: Boolean
            // The auto-bid icon needs all three at once: a registered user, autoBid equal to 1,
            // and status 2.
            autoBid = if(UserHelper.isRegistered() && originalItem.autoBid == 1 && (originalItem.lotStatus
                    == 2)) {
                true
            }
            else {
                false
            }
            holder.lotIconView.visibility = if(autoBid) View.VISIBLE else View.GONE
            holder.progressBar.visibility = View.VISIBLE
            // On a 3G connection the low-resolution image is loaded instead; the progress bar is
            // made visible first so the loader can show it while loading.
            if(AppUtility.is3gConnection()) {
                AppUtility.loadImageWithPlaceholder(originalItem.lotMainImageLow,
                    holder.statusIconView,
                    placeholder!!,
                    holder.progressBar)
            }
            else {
                AppUtility.loadImageWithPlaceholder(originalItem.lotMainImage,
                    holder.statusIconView,
                    placeholder!!,
                    holder.progressBar)
            }

            holder.lotNameText.visibility = View.GONE
            // This runs after the status branches, so for statuses 3 to 6 it hides the price again
            // even where a branch had shown it, and shows lotStatusText in its place.
            if(originalItem.lotStatus > 2) {
                holder.priceLayout.visibility = View.GONE

                //Lot status
                holder.lotNameText.text = originalItem.lotStatusText
                holder.lotNameText.visibility = View.VISIBLE
            }
            // Each bind registers a receiver for local "BID_NOTIFICATION" broadcasts, tied to this
            // lot and this holder, in place of the one the holder's previous bind registered.
            updates.register(holder, BidReceiver(originalItem, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // BID_START_LOT reuses the header layout and holder, so its text and colour follow the
            // position rule in onBindViewHolder.
            HEADER, BID_START_LOT -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.bid_list_item_header, parent, false)
                HeaderViewHolder(view).apply {
                    headerText = view.findViewById(R.id.header_item_text_view)
                }
            }
            LABEL -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.bid_list_section_item, parent, false)
                SectionViewHolder(view).apply {
                    sectionText = view.findViewById(R.id.title)
                }
            }
            //PRODUCT_AD
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.bid_list_items, parent, false)
                LotViewHolder(this, view)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of this adapter and empty until something assigns them, so
         * label rows stay blank until then.
         */
        var headerTextFirst = ""
        var headerTextSecond = ""
    }

}
