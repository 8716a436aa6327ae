package app.auction.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of the payment card list; CardListAdapter looks the views up and fills them. */
class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var cardIcon: ImageView
    lateinit var cardTypeText: TextView
    lateinit var cardNumberText: TextView
    lateinit var brandIcon: ImageView
}
