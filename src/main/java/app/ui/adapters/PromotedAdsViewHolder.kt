/*
 * Row holder for PlanAdsAdapter that looks up the row's views once and opens the product details
 * screen when the row is tapped. The init block registers this holder as the row's click listener
 * and fills every view field by id, so the adapter can set them without repeated lookups. onClick
 * reads the tapped entry from the adapter's ads list by absoluteAdapterPosition. It also needs the
 * adapter's adsListener to be a PromotedAdsPackageItemListActivity.
 */
package app.ui.adapters

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.models.PlanAdsModel
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageItemListActivity
import com.ralvodex.utils.AppUtility

class PromotedAdsViewHolder(val adapter: PlanAdsAdapter, itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    @JvmField val progressBar: ProgressBar
    @JvmField val titleText: TextView
    @JvmField val image: ImageView
    @JvmField val leftFrame: FrameLayout
    @JvmField val rightFrame: FrameLayout
    @JvmField val typeText: TextView
    @JvmField val dateFromText: TextView
    @JvmField val statusText: TextView
    @JvmField val countText: TextView
    @JvmField val positionText: TextView

    override fun onClick(v: View?) {
        val listener = adapter.adsListener
        // The position is read at click time, so the entry matches the row's current slot rather
        // than the slot it had when bound.
        val data = adapter.ads[absoluteAdapterPosition]
        val activity = listener as PromotedAdsPackageItemListActivity
        // Without a network a long toast is shown instead and nothing is launched.
        if (AppUtility.isNetworkAvailable()) {
            val intent = Intent(activity, ProductDetailsActivity::class.java)
            // The entry must be an AdsData whose productId parses as an Int; otherwise the cast or
            // parseInt throws.
            intent.putExtra("PRODUCT_ID", Integer.parseInt((data as PlanAdsModel.Data.AdsData).productId))
            AppUtility.launchActivity(activity, intent, -1, true)
        } else {
            Toast.makeText(App.instance, 2132084152, Toast.LENGTH_LONG).show()
        }
    }

    init {
        itemView.setOnClickListener(this)
        progressBar= itemView.findViewById(R.id.progress_container)
        image= itemView.findViewById(R.id.image_product)
        leftFrame= itemView.findViewById(R.id.left_frame)
        rightFrame= itemView.findViewById(R.id.right_frame)
        typeText= itemView.findViewById(R.id.type_text)
        dateFromText= itemView.findViewById(R.id.date_from_text)
        statusText= itemView.findViewById(R.id.status_text)
        countText= itemView.findViewById(R.id.count_text)
        positionText= itemView.findViewById(R.id.position_text)
        titleText= itemView.findViewById(R.id.title_text)
    }
}
