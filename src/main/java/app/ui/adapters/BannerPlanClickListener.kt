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
                val banners = fragment.banners3
                // position is captured when the listener is made, so it must still index the same
                // entry in fragment.banners.
                banners[position].isShow = !item.isShow
                fragment.adapter?.notifyItemChanged(position)
            }
            1 -> {
                val listener = adapter.listener
                (listener.target as BannerPlansFragment).openBannerUpload(position, item)
            }
            else -> {
                val listener = adapter.listener
                (listener.target as BannerPlansFragment).openBannerUpload(position, item)
            }
        }
    }
}
