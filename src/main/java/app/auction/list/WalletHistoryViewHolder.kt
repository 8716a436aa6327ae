/*
 * Holds the views of one wallet history row so each bind can reach them directly.
 */
package app.auction.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of the wallet history timeline; WalletHistoryAdapter looks the views up and fills them. */
class WalletHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lateinit field must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var noteText: TextView
    lateinit var typeIcon: ImageView
    lateinit var statusText: TextView
    lateinit var statusIcon: ImageView
    lateinit var typeText: TextView
    lateinit var dateText: TextView
    lateinit var amountText: TextView
    lateinit var idText: TextView
    lateinit var timelineView: View
    lateinit var itemContainer: LinearLayout
    lateinit var separator: View
}
