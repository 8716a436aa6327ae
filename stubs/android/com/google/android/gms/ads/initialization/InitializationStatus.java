// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// the outcome of initialising the ads SDK.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
