// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served by the registry):
// an AdMob banner. It loads no ads (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
