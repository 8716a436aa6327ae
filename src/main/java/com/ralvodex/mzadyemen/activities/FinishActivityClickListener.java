/*
 * Click handler that closes the promoted-ads package item list screen.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int action;
    public final PromotedAdsPackageItemListActivity activity;

    public FinishActivityClickListener(PromotedAdsPackageItemListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Both the 0 case and the default call finish(), so the action code makes no difference to
        // the outcome.
        switch (action) {
            case 0 -> activity.finish();
            default -> activity.finish();
        }
    }
}
