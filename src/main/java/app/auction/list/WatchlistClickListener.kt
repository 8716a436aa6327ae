/*
 * Handles taps on watchlist rows and picks the action by the clickType given at construction. Type
 * 0 asks WatchlistFragment to confirm removing the lot. Any other type opens BidDetailsActivity
 * through the fragment's detailLauncher, passing the lot id and the row position. The row is read
 * from holder.layoutPosition at tap time, so it follows moves made since binding.
 */
package app.auction.list

import android.content.Intent
import android.view.View
import app.bidding.WatchlistFragment
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.model.WatchlistProductResponse

internal class WatchlistClickListener(
    private val adapter: WatchlistAdapter,
    private val holder: WatchlistViewHolder,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // Both branches need a non-null clickListener whose target is a WatchlistFragment,
                // and a non-null lotId; otherwise the tap throws.
                val listener = adapter.clickListener!!
                val lotId =
                    (adapter.items[holder.layoutPosition] as WatchlistProductResponse.WatchlistProduct).lotId!!
                val position = holder.layoutPosition
                (listener.target as WatchlistFragment).showConfirmationDialog(position, lotId)
            }
            else -> {
                val listener = adapter.clickListener!!
                val lotId =
                    (adapter.items[holder.layoutPosition] as WatchlistProductResponse.WatchlistProduct).lotId!!
                val position = holder.layoutPosition
                val fragment = listener.target as WatchlistFragment
                val intent = Intent(fragment.requireActivity(), BidDetailsActivity::class.java)
                intent.putExtra("bidId", lotId)
                intent.putExtra("lotPosition", position)
                fragment.detailLauncher.launch(intent)
            }
        }
    }
}
