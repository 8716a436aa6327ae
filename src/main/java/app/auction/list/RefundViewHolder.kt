package app.auction.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of the refund request list; RefundRequestAdapter looks the views up and fills them. */
class RefundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var refundIdText: TextView
    lateinit var dateText: TextView
    lateinit var statusText: TextView
    lateinit var amountText: TextView
    lateinit var rejectReasonText: TextView
    lateinit var divider: View
}
