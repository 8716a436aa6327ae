/*
 * Delays a banner load for an Ad Manager view: when run, it builds a default request and loads it
 * into adView.
 */
package com.ralvodex.utils;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class AdManagerLoadRunnable implements Runnable {
    public final AdManagerAdView adView;

    @Override
    public final void run() {
        AdManagerAdRequest bannerAdRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(bannerAdRequest);

    }
    public AdManagerLoadRunnable(final AdManagerAdView adView) {

        this.adView = adView;

    }
}
