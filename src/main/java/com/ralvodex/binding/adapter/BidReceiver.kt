/*
 * Updates one list row's price and bid count when a broadcast carries a new highest bid for the
 * lot that row shows; the row's detail and holder are fixed when the receiver is built.
 */
package com.ralvodex.binding.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.auction.list.LotViewHolder
import com.ralvodex.binding.model.BidDetail

// Handles incoming bid updates for one row
class BidReceiver(private val bidDetail: BidDetail, private val holder: RecyclerView.ViewHolder) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // Extract the extras
        val newProductId = intent.getStringExtra("productId")
        val newHighestBid = intent.getStringExtra("highestBid")
        val newBidCount = intent.getStringExtra("bidCount")


        // A broadcast is used only if highestBid is non-empty and the lot id, as text, equals
        // productId (lot 42 matches "42" only).
        if (!TextUtils.isEmpty(newHighestBid) && bidDetail.lotId.toString() == newProductId) {
            // Need refresh!!
            val vh = holder as LotViewHolder
            if(vh.priceView != null) {
                vh.priceView.setAnimationDuration(1000)
                vh.priceView.text = newHighestBid
                vh.statusText.text = newBidCount
            }

        }

    }

}
