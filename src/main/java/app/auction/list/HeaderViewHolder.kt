package app.auction.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Header row of the bid list; BidListAdapter looks the text up and fills it. */
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var headerText: TextView
}
