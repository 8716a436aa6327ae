/*
 * Holds the views of one bid-list row, each looked up once by id, and redraws that row's time
 * display on demand. A tap on the row goes to an ItemClickListener built with the owning
 * BidListAdapter and this holder. updateTimer finds its lot in owner.resultList through the index
 * kept in timerText's tag, so that tag must hold an Int before the method is called.
 */
package app.auction.list

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import app.config.DebugConfig
import app.time.TimeUtils
import com.ralvodex.R
import com.ralvodex.binding.model.BidDetail
import com.ralvodex.custom.CustomTextView
import com.robinhood.ticker.TickerView

class LotViewHolder(val owner: BidListAdapter, convertView: View) :
    RecyclerView.ViewHolder(convertView) {
    /**
     * Each property has a non-null type, so an id missing from the row layout makes construction
     * throw.
     */
    val statusIconView: ImageView = convertView.findViewById(R.id.ad_deleted_icon)
    val statusIconAltView: ImageView = convertView.findViewById(R.id.ad_spam_icon)
    val lotIconView: ImageView = convertView.findViewById(R.id.ad_thumbnail)
    val winnerIconView: ImageView = convertView.findViewById(R.id.ad_promoted_icon)
    val bidCountText: CustomTextView = convertView.findViewById(R.id.txt_status_sub)
    val timerLayout: LinearLayout = convertView.findViewById(R.id.timeContainer)
    val timerText: CustomTextView = convertView.findViewById(R.id.txt_status_main)
    val priceLayout: LinearLayout = convertView.findViewById(R.id.priceContainer)
    val statusImage: ImageView = convertView.findViewById(R.id.statusImage)
    val statusText: CustomTextView = convertView.findViewById(R.id.statusText)
    val liveLabelText: CustomTextView = convertView.findViewById(R.id.liveLabel)
    val priceView: TickerView = convertView.findViewById(R.id.priceTicker)
    val winnerLabelText: CustomTextView = convertView.findViewById(R.id.winnerText)
    val lotNameText: CustomTextView = convertView.findViewById(R.id.txt_title_name)
    val progressBar: ProgressBar = convertView.findViewById(R.id.progressBar)
    val clickableLayout: LinearLayout = convertView.findViewById(R.id.clickableLayout)

    init {
        convertView.setOnClickListener(ItemClickListener(25, owner, this))
    }

    /**
     * update item timer.
     */
    fun updateTimer() {
        val items = owner.resultList
        // A missing or non-Int tag, an index past the end of resultList, or an element that is not
        // a BidDetail throws here.
        val position = timerText.tag as Int
        val lotDetail = items[position] as BidDetail
        val startMessage = "START_TIMER --> " + lotDetail.biddingStartTime
        if (!DebugConfig.logsDisabled) {
            Log.d("Bids_Adapter", startMessage)
        }
        val expiredMessage = "EXPIRED_TIMER --> " + lotDetail.biddingExpiredTime
        if (!DebugConfig.logsDisabled) {
            Log.d("Bids_Adapter", expiredMessage)
        }
        // A null isLiveAuction counts as not live. Example: isLiveAuction 1 with a start time
        // already past shows the bidding icon and liveAuctionLabel; a start still ahead, or
        // isLiveAuction 0, falls to the countdown.
        if (lotDetail.isLiveAuction != null && lotDetail.isLiveAuction == 1 && TimeUtils.isPastTime(
                lotDetail.biddingStartTime
            )
        ) {
            statusImage.setImageResource(R.drawable.ad_list_bidding_icon)
            timerText.text = lotDetail.liveAuctionLabel
        } else {
            // Each branch sets both icon and text, so a row switching branches keeps nothing from
            // the other one. The countdown here passes false as the last argument, where
            // WatchlistAdapter's bind passes true.
            statusImage.setImageResource(R.drawable.ad_list_end_time_icon)
            timerText.text = TimeUtils.getTimeLeftText(
                owner.activity,
                lotDetail.biddingStartTime,
                lotDetail.biddingExpiredTime,
                false
            )

        }
    }


}
