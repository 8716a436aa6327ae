package com.ralvodex.mzadyemen.activities

import android.view.View
import android.widget.ProgressBar
import app.ui.adapters.BannerPagerViewHolder
import app.ui.adapters.HomeCategoryAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Ends one banner ad load: the spinner hides, and a failed load is tried again with the attempt
 * count raised by one (the caller stops at AD_LOAD_RETRY_COUNTER). Kind 0 is a banner row of the
 * home category list, kind 1 the banner of the product screen.
 */
class AdLoadListener private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val holder: BannerPagerViewHolder?,
    @JvmField val attempt: Int,
    @JvmField val progress: ProgressBar?
) : AdListener() {

    constructor(adapter: HomeCategoryAdapter, holder: BannerPagerViewHolder, attempt: Int) :
            this(0, adapter, holder, attempt, holder.progress)

    constructor(activity: ProductDetailsActivity, attempt: Int, progress: ProgressBar) :
            this(1, activity, null, attempt, progress)

    override fun onAdLoaded() {
        super.onAdLoaded()
        progress?.visibility = View.GONE
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        progress?.visibility = View.GONE
        when (kind) {
            0 -> (owner as HomeCategoryAdapter).loadBanner(holder!!, attempt + 1)
            else -> (owner as ProductDetailsActivity).loadBannerAd(attempt + 1)
        }
    }
}
