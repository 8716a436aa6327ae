package com.ralvodex.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Passes AdMob interstitial load results unchanged to FullScreenAdLoadCallback2, which handles
 * both success and failure.
 */
public final class InterstitialCallback extends InterstitialAdLoadCallback {
    public final FullScreenAdLoadCallback2 callback;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        callback.onAdFailedToLoad(loadAdError);

    }
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        callback.onAdLoaded(ad);

    }
    public InterstitialCallback(final FullScreenAdLoadCallback2 callback) {

        super();
        this.callback = callback;

    }
}
