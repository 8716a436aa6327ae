/*
 * Click handler on the promoted-ads package screen: action 0 acts as back, and any other code
 * opens the promoted-ads category list through the activity's launcher.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.view.View;

public final class PromotedAdsPackageClickListener implements View.OnClickListener {
    public final int action;
    public final PromotedAdsPackageActivity activity;

    public PromotedAdsPackageClickListener(PromotedAdsPackageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PromotedAdsPackageActivity activity = this.activity;
        switch (action) {
            case 0 -> activity.onBackPressed();
            default -> {
                Intent intent = new Intent(activity, PromotedAdsCategoryListActivity.class);
                // Launching through the registered launcher instead of startActivity delivers the
                // category list's result to the activity's registered callback.
                activity.launcher.launch(intent);
            }
        }
    }
}
