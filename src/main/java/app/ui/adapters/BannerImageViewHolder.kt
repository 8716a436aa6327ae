package app.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.mzadyemen.R

/**
 * Banner-image row of ProductListAdapter (item_load_more): the image container, whose height the
 * adapter sets, the image and its spinner.
 */
class BannerImageViewHolder(val adapter: ProductListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val itemContainer: RelativeLayout = itemView.findViewById(R.id.item_container)
    val bannerView: ImageView = itemView.findViewById(R.id.banner_view)
    val loader: ProgressBar = itemView.findViewById(R.id.banner_loader)
}
