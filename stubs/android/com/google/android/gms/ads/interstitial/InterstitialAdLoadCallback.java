// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// told how an interstitial load ended.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
