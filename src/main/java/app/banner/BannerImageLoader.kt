/*
 * First-attempt Picasso callback for a banner image: on success it starts the banner's progress
 * timer and hides the loading bar.
 */
package app.banner

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.eltavik.ecomm.model.FullCategoryBanner
import com.ralvodex.mzadyemen.fsbanner.FullBannerPagerActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class BannerImageLoader(val extra: FullBannerPagerActivity, val extra2: FullCategoryBanner.Banner?, val extra3: String?) :
    Callback {

    override fun onError(e: Exception) {
        // A failure causes one retry of the given URL into the same view; that retry's result goes
        // to BannerFallbackCallback, which does not retry again.
        val load = Picasso.get().load(extra3)
        load.noFade()
        val carImage = extra.binding.primaryInput
        val fallback = BannerFallbackCallback(extra, extra2)
        load.into(carImage as ImageView, fallback)
    }

    override fun onSuccess() {
        FullBannerPagerActivity.startProgressTimer(extra, extra2!!)
        (extra.binding.formLayout as ProgressBar).setVisibility(View.GONE)
    }
}
