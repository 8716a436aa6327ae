package com.ralvodex.mzadyemen.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completion listener for Mobile Ads initialization. The reported status is never read.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do once the ads SDK is initialized.
    }

}
