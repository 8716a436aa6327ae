package app.ui.adapters

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.mzadyemen.R

/**
 * Ad row of ProductListAdapter (product_list_top_ad, product_list_advert_item): the container the
 * banner ad is loaded into and, once a load starts, its spinner.
 */
class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var adContainer: RelativeLayout? = itemView.findViewById(R.id.ad_container)
    var progressBar: ProgressBar? = null
}
