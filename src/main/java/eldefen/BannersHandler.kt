/*
 * Acts as both the banner click listener and the callback for the banner request, and hides the
 * progress bar on either outcome. On a response it reads the stored "Bidding" banners. If there
 * are any, it shows the banner area, sizes the pager and fills it with an adapter whose taps come
 * back to onBannerClick.
 */
package eldefen

import android.view.View
import android.widget.RelativeLayout
import app.clicks.ProjectBannerClickListener
import app.clicks.ProjectBannerAdapter
import com.ralvodex.binding.BiddingMainHomeFragment
import com.ralvodex.models.SharedData
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.mzadyemen.fragments.BaseFragment
import com.ralvodex.utils.ResponseCallback
import org.json.JSONObject

class BannersHandler(private val fragment: BiddingMainHomeFragment) : ProjectBannerClickListener, ResponseCallback {
    override fun onBannerClick(o: Any?) {
        // The unchecked cast throws if the item is not a Banners, including when it is null.
        val banner = o as Banners
        // Stored before delegating so that ActivityResultHandler's default branch can reopen this
        // same banner after a result.
        fragment.selectedBanner = banner
        fragment.onBannerClick(banner)
    }

    override fun onError(message: String?) {
        fragment.binding.progressBar1.visibility = View.GONE
    }

    override fun onResponse(json: JSONObject?) {
        fragment.binding.progressBar1.visibility = View.GONE

        val banners = BaseFragment.getBannersByType("Bidding")
        if (banners.size > 0) {
            fragment.binding.relativeLayout1.visibility = View.VISIBLE

            val layoutParams = fragment.binding.viewPager.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = SharedData.getBannerDynamicHeight(fragment.activity)

            fragment.binding.viewPager.layoutParams = layoutParams
            val pagerAdapter = ProjectBannerAdapter(fragment.activity, banners, BannersHandler(fragment))
            fragment.binding.viewPager.setAdapter(pagerAdapter)
        }
    }

}
