// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// told when initialising the ads SDK is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
