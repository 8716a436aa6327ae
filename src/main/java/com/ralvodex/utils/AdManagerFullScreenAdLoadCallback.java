/*
 * Closes the loading dialog when an Ad Manager interstitial load ends, either way. On failure it
 * starts the intent at once through AppUtility.startActivityMaybeForResult; on success it shows
 * the ad with a FullScreenDismissListener built from this callback. The public final fields hold
 * the activity, dialog, intent and request code that these steps and that listener use.
 */
package com.ralvodex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AppConfig;

/**
 * Load callback for an Ad Manager interstitial shown before starting an intent (results arrive
 * through AdManagerInterstitialCallback). On load failure the intent is started at once; after a
 * shown ad is dismissed, FullScreenDismissListener (mode 0) starts it.
 */
public final class AdManagerFullScreenAdLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final Dialog dialog;
    public final Intent intent;
    public final int requestCode;

    public AdManagerFullScreenAdLoadCallback(Activity activity, Dialog dialog, Intent intent, int requestCode) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The dialog is dismissed only while its activity is not finishing and the dialog is still
        // showing.
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!AppConfig.isDisabled) Log.d("ADSTAG", "AdManager FullScreenAds onAdFailedToLoad : " + loadAdError.getMessage());
        // Navigation still happens on failure, after the dialog is gone.
        AppUtility.startActivityMaybeForResult(activity, intent, requestCode);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!AppConfig.isDisabled) Log.d("ADSTAG", "AdManager FullScreenAds onAdLoaded");
        // The listener is attached before show() so that it receives every full-screen event of
        // this ad.
        interstitialAd.setFullScreenContentCallback(new FullScreenDismissListener(this, 0));
        interstitialAd.show(activity);
    }
}
