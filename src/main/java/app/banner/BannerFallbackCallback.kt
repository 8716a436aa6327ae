/*
 * Final Picasso callback for a full-screen banner image: both outcomes hide the loading bar, a
 * failure only logs unless logging is disabled, and success starts the banner's progress timer,
 * which needs a non-null banner.
 */
package app.banner

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import app.config.DebugConfig
import com.eltavik.ecomm.model.FullCategoryBanner
import com.ralvodex.mzadyemen.fsbanner.FullBannerPagerActivity
import com.squareup.picasso.Callback

class BannerFallbackCallback(val extra: FullBannerPagerActivity, val extra2: FullCategoryBanner.Banner?) :
    Callback {

    override fun onError(e: Exception) {
        val binding = extra.binding
        (binding.formLayout as ProgressBar).setVisibility(View.GONE)
        if (!DebugConfig.loggingDisabled) {
            Log.d("Picasso", "Could not fetch image")
        }
    }

    override fun onSuccess() {
        val banner = extra2
        val act = extra
        FullBannerPagerActivity.startProgressTimer(act, banner!!)
        (act.binding.formLayout as ProgressBar).setVisibility(View.GONE)
    }
}
