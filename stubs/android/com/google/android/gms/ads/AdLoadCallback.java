// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// told how a full-screen ad load ended.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
