package app.refresh

import app.auction.list.BidListAdapter
import app.auction.list.LotViewHolder
import app.auction.list.WatchlistAdapter
import app.auction.list.WatchlistViewHolder
import com.eltavik.ecomm.ui.activity.AddressCustomMapSearchActivity

/**
 * Runs on the main thread; kind picks the work:
 *  0 searches the places for the text typed in AddressCustomMapSearchActivity (posted after a
 *    pause in typing),
 * 11 redraws the countdown of every bound row of a WatchlistAdapter,
 * 12 redraws the countdown of every bound lot row of a BidListAdapter.
 */
class BidRefreshTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as AddressCustomMapSearchActivity
                val query = activity.searchEditText?.text?.toString() ?: ""
                if (query.isNotEmpty()) activity.placeAdapter.filter.filter(query)
            }
            11 -> {
                val adapter = target as WatchlistAdapter
                // Copied under the lock, because binding adds holders while this runs.
                val holders = synchronized(adapter.holders) { ArrayList(adapter.holders) }
                for (holder in holders) {
                    if (holder is WatchlistViewHolder) holder.updateStatus()
                }
            }
            12 -> {
                val adapter = target as BidListAdapter
                val holders = synchronized(adapter.viewHolderList) { ArrayList(adapter.viewHolderList) }
                for (holder in holders) {
                    if (holder is LotViewHolder) holder.updateTimer()
                }
            }
        }
    }
}
