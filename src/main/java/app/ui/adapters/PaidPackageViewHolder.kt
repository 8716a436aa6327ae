/*
 * Holds the views of one paid-package row and opens that package's ad list when its purchase
 * button is tapped. The row views are looked up once, when the holder is built, and are exposed to
 * Java as fields. On a tap, it reads the package at the holder's current position from the adapter
 * and packs its id and user package id as Intent extras. It then starts PaidPackageAdListActivity
 * from the adapter's listener, which must be a PaidPackageActivity.
 */
package app.ui.adapters

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.models.PaidPackagesModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.PaidPackageActivity
import com.ralvodex.mzadyemen.activities.PaidPackageAdListActivity

class PaidPackageViewHolder(val adapter: PackageAdapter, view: View) : RecyclerView.ViewHolder(view),View.OnClickListener {
    @JvmField val titleView = itemView.findViewById<TextView>(R.id.tv_item_heading)
    @JvmField val nameView = itemView.findViewById<TextView>(R.id.tv_item_package_name)
    @JvmField val priceView = itemView.findViewById<TextView>(R.id.tv_adview_item_price)
    @JvmField val dateView = itemView.findViewById<TextView>(R.id.tv_adview_item_date)
    @JvmField val statusView = itemView.findViewById<TextView>(R.id.tv_item_status)
    @JvmField val countView = itemView.findViewById<TextView>(R.id.tv_item_ad_count)
    @JvmField val typeView = itemView.findViewById<TextView>(R.id.tv_item_package_type)
    @JvmField val durationView = itemView.findViewById<TextView>(R.id.tv_package_period)
    @JvmField val container = itemView.findViewById<LinearLayout>(R.id.layout_parent)
    init {
        // Only the purchase button is clickable; taps elsewhere on the row do nothing here.
        val btn = itemView.findViewById<TextView>(R.id.btn_package_purchase);
        btn.setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        val listener = adapter.listener
        // Both values come from the entry at the current adapter position, which must be a
        // PaidPackagesModel.PackageData or the cast throws.
        val packageId = (adapter.packages[absoluteAdapterPosition] as PaidPackagesModel.PackageData).id
        val userPackageId = (adapter.packages[absoluteAdapterPosition] as PaidPackagesModel.PackageData).user_package_id
        // The listener also serves as the Context for the Intent; any other listener type throws
        // ClassCastException.
        val mContext = listener as PaidPackageActivity;
        val intent = Intent(mContext, PaidPackageAdListActivity::class.java)
        intent.putExtra("PACKAGE_ID", packageId)
        intent.putExtra("USER_PACKAGE_ID", userPackageId)
        mContext.startActivity(intent)
    }
}
