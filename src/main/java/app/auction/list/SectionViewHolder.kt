package app.auction.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Section label row of the bid list; BidListAdapter looks the text up and fills it. */
class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var sectionText: TextView
}
