package app.auction.list

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of the bid details property list; BidDetailAdapter looks the views up and fills them. */
class BidDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var cardLayout: LinearLayout
    lateinit var titleText: TextView
    lateinit var valueText: TextView
}
