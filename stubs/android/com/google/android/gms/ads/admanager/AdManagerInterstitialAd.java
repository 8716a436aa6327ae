// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// an Ad Manager full-screen ad. The stand-in loads none: load reports onAdFailedToLoad with a
// NO_FILL LoadAdError, on the main thread.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        failToLoad(callback);
    }
}
