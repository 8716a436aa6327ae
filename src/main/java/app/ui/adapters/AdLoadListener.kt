package app.ui.adapters

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Ends one top-banner load of ProductListAdapter: the spinner hides, and a failed load is tried
 * again with the attempt count raised by one (loadAdBanner stops at AD_LOAD_RETRY_COUNTER). kind
 * records the banner size used: 0 the fixed leaderboard, 1 the adaptive banner.
 */
class AdLoadListener(
    val adapter: ProductListAdapter,
    val attempt: Int,
    val parent: View,
    val holder: AdViewHolder,
    val kind: Int
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        holder.progressBar?.visibility = View.GONE
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        holder.progressBar?.visibility = View.GONE
        adapter.loadAdBanner(holder, parent, attempt + 1)
    }
}
