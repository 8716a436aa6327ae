/*
 * Click listener that finishes the PaidPackageActivity it was built with.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;

public final class PaidPackageFinishListener implements View.OnClickListener {
    public final int mode;
    public final PaidPackageActivity activity;

    public PaidPackageFinishListener(PaidPackageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 and every other mode run the same finish call, so the mode does not change the
        // outcome.
        switch (mode) {
            case 0:
                int i = PaidPackageActivity.DEFAULT_FLAG5;
                activity.finish();
                return;
            default:
                int i2 = PaidPackageActivity.DEFAULT_FLAG5;
                activity.finish();
        }
    }
}
