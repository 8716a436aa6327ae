/*
 * Connects the AdMob interstitial load API to AdMobFullScreenAdLoadCallback.
 * FullScreenDismissListener later reads that callback's activity, intent and request code through
 * its getters.
 */
package com.ralvodex.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Passes AdMob interstitial load results unchanged to AdMobFullScreenAdLoadCallback, which handles
 * both success and failure.
 */
public final class InterstitialCallback extends InterstitialAdLoadCallback {
    /**
     * Must be non-null, because both overrides call it without a check.
     */
    public final AdMobFullScreenAdLoadCallback callback;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        callback.onAdFailedToLoad(loadAdError);

    }
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        callback.onAdLoaded(ad);

    }
    public InterstitialCallback(final AdMobFullScreenAdLoadCallback callback) {

        super();
        this.callback = callback;

    }
}
