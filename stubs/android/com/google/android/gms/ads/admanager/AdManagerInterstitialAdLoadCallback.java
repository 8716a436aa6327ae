// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// told how an Ad Manager interstitial load ended.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
