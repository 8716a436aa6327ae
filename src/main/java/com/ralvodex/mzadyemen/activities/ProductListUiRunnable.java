/*
 * Runs small UI steps for ProductListTabActivity, chosen by type. Type 0 shows the footer progress
 * bar. Any other type posts the map tooltip onto the map layout while the IS_MAP_TOOLTIP
 * preference is still false.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;

public final class ProductListUiRunnable implements Runnable {
    public final int type;
    public final ProductListTabActivity activity;

    public ProductListUiRunnable(ProductListTabActivity productListTabActivity, int i) {
        this.type = i;
        this.activity = productListTabActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.footerProgressBar.setVisibility(View.VISIBLE);
                return;
            default: {
                ProductListTabActivity productListTabActivity = this.activity;
                View view = productListTabActivity.mapLayout;
                // the map tooltip is shown only until it has been seen once
                if (!productListTabActivity.preferences.getBoolean("IS_MAP_TOOLTIP", false)) {
                    // Posting to the view runs the tooltip step later on the UI thread instead of
                    // inside this run.
                    view.post(new com.google.firebase.perf.metrics.b(11, productListTabActivity, view));
                }
                return;
            }
        }
    }
}
