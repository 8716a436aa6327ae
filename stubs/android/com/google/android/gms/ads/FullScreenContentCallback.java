// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// told when a full-screen ad is closed. The stand-in shows none, so it is never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
