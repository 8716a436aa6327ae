/*
 * Reacts to the result of a banner ad load for ProductDetailsInSimple. When an ad loads, it hides
 * the page progress indicator. When a load fails, it calls loadAdBanner again with the attempt
 * count raised by one. Both mode branches behave the same, except that mode 0 also logs the error.
 */
package com.ralvodex.mzadyemen.activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ProductDetailsAdListener extends AdListener {
    public final ProductDetailsInSimple activity;
    /**
     * The attempt this listener belongs to. Each failure hands retryCount + 1 to the next load, so
     * a failure on attempt 0 starts attempt 1.
     */
    public final int retryCount;
    public final int mode;

    public ProductDetailsAdListener(ProductDetailsInSimple detailsInSimple, int retryCount, int mode) {
        activity = detailsInSimple;
        this.retryCount = retryCount;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded() {
        switch (mode) {
            case 0:
                super.onAdLoaded();
                activity.pageProgress.setVisibility(View.GONE);
                break;
            default:
                super.onAdLoaded();
                activity.pageProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (mode) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                Log.e("adViewloadd", ">" + loadAdError);
                ProductDetailsInSimple.loadAdBanner(activity, retryCount + 1);
                break;
            default:
                super.onAdFailedToLoad(loadAdError);
                ProductDetailsInSimple.loadAdBanner(activity, retryCount + 1);
                break;
        }
    }
}
