// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// an ad request with no extra targeting.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
