// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// told how a banner load ended. Both events do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
