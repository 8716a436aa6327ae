/*
 * Turns ad load events into one of two behaviors chosen by mode. In modes 0 and 1, target is cast
 * to an AdListener and both load and failure are forwarded to it. In any other mode, target is
 * treated as a ProgressBar, which is hidden once loading ends in either outcome. The constructor
 * takes target before mode. A target of the wrong type for its mode throws ClassCastException on
 * the first event.
 */
package com.ralvodex.utils;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdListenerDelegate extends AdListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (mode) {
            case 0:
                ((AdListener) target).onAdFailedToLoad(loadAdError);
                break;

            case 1:
                ((AdListener) target).onAdFailedToLoad(loadAdError);
                break;

            default:
                super.onAdFailedToLoad(loadAdError);
                ((ProgressBar) target).setVisibility(View.GONE);
                break;

        }
    }
    @Override
    public final void onAdLoaded() {
        switch (mode) {
            case 0:
                ((AdListener) target).onAdLoaded();
                break;

            case 1:
                ((AdListener) target).onAdLoaded();
                break;

            default:
                super.onAdLoaded();
                ((ProgressBar) target).setVisibility(View.GONE);
                break;

        }
    }
    public AdListenerDelegate(Object target, int mode) {

        super();
        this.mode = mode;
        this.target = target;

    }
}
