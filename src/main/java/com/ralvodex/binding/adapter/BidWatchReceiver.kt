package com.ralvodex.binding.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.auction.list.WatchlistAdapter
import app.auction.list.WatchlistViewHolder
import com.ralvodex.binding.model.WatchlistProductResponse

/**
 * Bound to one row: the position and holder are fixed when the receiver is built, and a broadcast
 * is ignored once the holder no longer shows that position (its row moved or left the list).
 */
class BidWatchReceiver(
    private val receiverAdapter: WatchlistAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // Extract the extras
        val newProductId = intent.getStringExtra("productId")
        val newHighestBid = intent.getStringExtra("highestBid")
        val newBidCount = intent.getStringExtra("bidCount")
        if (holder.bindingAdapterPosition != position) return
        // The item at this index must be a WatchlistProduct, or the cast throws.
        val product = receiverAdapter.items[position] as WatchlistProductResponse.WatchlistProduct
        val oldBid = product.lotId


        // Acts only when highestBid is non-empty and productId equals this row's lotId as text. A
        // missing productId never matches.
        if (!TextUtils.isEmpty(newHighestBid) && oldBid.toString() == newProductId) {
            // Need refresh!!
            val vh = holder as WatchlistViewHolder
            if(vh.priceTicker != null) {
                vh.priceTicker!!.setAnimationDuration(1000)
                vh.priceTicker!!.text = newHighestBid
                vh.endTimeText!!.text = newBidCount
            }

        }

    }

}
