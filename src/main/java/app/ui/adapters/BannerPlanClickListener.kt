package app.ui.adapters

import android.view.View
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.fragments.BannerPlansFragment

/**
 * Mode 0 flips the row's show flag and rebinds only that row, and every other mode opens the
 * banner upload. The cast throws unless listener.target is a BannerPlansFragment.
 */
class BannerPlanClickListener(
    val adapter: BannerPurchaseAdapter,
    val position: Int,
    val item: BannerPlanData,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = adapter.listener.target as BannerPlansFragment
                // position is captured when the listener is made, so it must still index the same
                // entry in fragment.banners.
                fragment.banners3[position].isShow = !item.isShow
                fragment.adapter?.notifyItemChanged(position)
            }
            1 -> {
                (adapter.listener.target as BannerPlansFragment).openBannerUpload(position, item)
            }
            else -> {
                (adapter.listener.target as BannerPlansFragment).openBannerUpload(position, item)
            }
        }
    }
}
