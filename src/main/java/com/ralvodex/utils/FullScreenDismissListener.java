/*
 * After a full-screen ad is dismissed, continues navigation by passing the load callback's stored
 * activity, intent and request code to AppUtility.startActivityMaybeForResult. The mode decides
 * which callback class the stored callback is cast to.
 */
package com.ralvodex.utils;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenDismissListener extends FullScreenContentCallback {
    public final int mode;
    public final AdLoadCallback callback;

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                // Mode 0 expects AdManagerFullScreenAdLoadCallback. Every other mode expects
                // AdMobFullScreenAdLoadCallback.
                super.onAdDismissedFullScreenContent();
                AdManagerFullScreenAdLoadCallback adManagerCallback = (AdManagerFullScreenAdLoadCallback) callback;
                AppUtility.startActivityMaybeForResult(adManagerCallback.activity, adManagerCallback.intent, adManagerCallback.requestCode);
                break;

            default:
                super.onAdDismissedFullScreenContent();
                AdMobFullScreenAdLoadCallback adMobCallback = (AdMobFullScreenAdLoadCallback) callback;
                AppUtility.startActivityMaybeForResult(adMobCallback.getActivity(), adMobCallback.getIntent(), adMobCallback.getRequestCode());
                break;

        }
    }
    /**
     * callback comes before mode here. Passing the other callback type for the chosen mode throws
     * ClassCastException only when the ad is dismissed, not at construction.
     */
    public FullScreenDismissListener(AdLoadCallback callback, int mode) {

        super();
        this.mode = mode;
        this.callback = callback;

    }
}
