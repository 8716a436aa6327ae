/*
 * Shows a full-screen interstitial ad while a loading dialog is up, then continues to a pending
 * screen. Both outcomes first close the dialog. A failed load starts the held intent at once. A
 * loaded ad gets a FullScreenDismissListener that is given this callback, and is then shown on the
 * activity.
 */
package com.ralvodex.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import config.AppConfig

class AdMobFullScreenAdLoadCallback(
    val activity: Activity,
    val dialog: Dialog,
    val intent: Intent,
    val requestCode: Int
) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // The activity check skips dismissing when the activity is already finishing. A dialog
        // that is already closed is left alone.
        if (!activity.isFinishing && dialog.isShowing) {
            dialog.dismiss()
        }
        if (!AppConfig.isDisabled) Log.d("ADSTAG", "FullScreenAds onAdFailedToLoad : ${loadAdError.message}")
        // Navigation still goes ahead when no ad loads, using the stored request code.
        AppUtility.startActivityMaybeForResult(activity, intent, requestCode)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        if (!activity.isFinishing && dialog.isShowing) {
            dialog.dismiss()
        }
        if (!AppConfig.isDisabled) Log.d("ADSTAG", "FullScreenAds onAdLoaded")
        interstitialAd.fullScreenContentCallback = FullScreenDismissListener(this, 1)
        interstitialAd.show(activity)
    }

}
