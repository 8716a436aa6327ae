/*
 * Picasso callback that mirrors BannerFallbackCallback: it hides the loading bar after the load,
 * logs failures unless logging is disabled, and on success starts the progress timer, which
 * requires a non-null banner.
 */
package app.banner

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import app.config.DebugConfig
import com.eltavik.ecomm.model.FullCategoryBanner
import com.ralvodex.mzadyemen.fsbanner.FullBannerPagerActivity
import com.squareup.picasso.Callback

class BannerImageCallback(val extra: FullBannerPagerActivity, val extra2: FullCategoryBanner.Banner?) :
    Callback {
    override fun onError(e: Exception) {
        (extra.binding.formLayout as ProgressBar).setVisibility(View.GONE)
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
