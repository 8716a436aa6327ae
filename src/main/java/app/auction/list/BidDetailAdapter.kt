/*
 * Shows a list of bid detail properties as title/value rows in a RecyclerView. onCreateViewHolder
 * inflates the bid_detail_raw row once and keeps its card, title and value views in a
 * BidDetailViewHolder. onBindViewHolder then fills those views from the properties entry at that
 * position.
 */
package app.auction.list

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.R
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.model.BidDetail.Property
import com.ralvodex.utils.AppUtility
import android.view.LayoutInflater

class BidDetailAdapter(
    val activity: BidDetailsActivity,
    val properties: ArrayList<Property>
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {


    override fun getItemCount(): Int = properties.size

    override fun getItemId(position: Int): Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bid_detail_raw, null)
        val viewHolder = BidDetailViewHolder(view)

        viewHolder.cardLayout = view.findViewById(R.id.container)

        val container = view.findViewById<RelativeLayout>(R.id.titleLayout)

        viewHolder.titleText = view.findViewById(R.id.propertyTitle)
        viewHolder.valueText = view.findViewById(R.id.valueText)

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BidDetailViewHolder
        // instances.
        val viewHolder = holder as BidDetailViewHolder


        viewHolder.titleText.text = properties[position].title
        // The value is passed through AppUtility.convertArabicDigits before it is shown, while the
        // title is shown as is.
        viewHolder.valueText.text =
            AppUtility.convertArabicDigits(properties[position].value)

        // Night mode is checked on every bind, so recycled rows pick up the cornered background
        // for the current theme.
        viewHolder.cardLayout.setBackgroundResource(
            if (LocaleHelper.isNightMode(activity)) R.drawable.cornered_night_background
            else R.drawable.cornered_light_background
        )
    }
}
