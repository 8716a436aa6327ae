/*
 * Connects the Ad Manager interstitial load API to the shared AdManagerFullScreenAdLoadCallback.
 * FullScreenDismissListener later reads that callback's activity, intent and request code fields
 * to continue navigation.
 */
package com.ralvodex.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/**
 * Passes Ad Manager interstitial load results unchanged to the shared AdManagerFullScreenAdLoadCallback,
 * which handles both success and failure.
 */
public final class AdManagerInterstitialCallback extends AdManagerInterstitialAdLoadCallback {
    /**
     * Receives every load result. It must be non-null, because both overrides call it without a
     * check.
     */
    public final AdManagerFullScreenAdLoadCallback callback;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        callback.onAdFailedToLoad(loadAdError);

    }
    @Override
    public final void onAdLoaded(AdManagerInterstitialAd ad) {
        callback.onAdLoaded(ad);

    }
    public AdManagerInterstitialCallback(final AdManagerFullScreenAdLoadCallback callback) {

        super();
        this.callback = callback;

    }
}
