package app.auction.list

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.custom.CustomTextView

/** Row of the bid history list; BidHistoryAdapter looks the views up and fills them. */
class BidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var topBadge: ImageView
    lateinit var autoBidLabel: CustomTextView
    lateinit var flagImage: ImageView
    lateinit var nameText: CustomTextView
    lateinit var numberText: CustomTextView
    lateinit var timeText: CustomTextView
    lateinit var amountText: CustomTextView
    lateinit var divider: View

    companion object {
        /** Read by app.adapters.ClickDispatcher's default branch; nothing changes it. */
        @JvmField
        var counter: Int = 0
    }
}
