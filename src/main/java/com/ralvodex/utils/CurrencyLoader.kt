package com.ralvodex.utils

import androidx.fragment.app.FragmentActivity
import com.ralvodex.mzadyemen.activities.SplashPermissionCallback

/**
 * The splash step after the currencies: with the currency list already cached, it goes straight
 * on to the full-screen banners, as the fetched path does after storing the list
 * (SplashResponseHandler).
 */
object CurrencyLoader {

    @JvmStatic
    fun load(activity: FragmentActivity?, callback: SplashPermissionCallback?) {
        BannerLoader.loadFullScreenBanners(activity, callback)
    }
}
