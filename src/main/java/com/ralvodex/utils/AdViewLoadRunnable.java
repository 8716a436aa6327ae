/*
 * Delays a banner load for an AdMob AdView: when run, it builds a plain AdRequest and starts
 * loading into the stored view.
 */
package com.ralvodex.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdViewLoadRunnable implements Runnable {
    public final AdView adView;

    @Override
    public final void run() {
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerAdRequest);

    }
    public AdViewLoadRunnable(final AdView adView) {

        this.adView = adView;

    }
}
