/*
 * Forwards a click to a static DetailImageActivity method chosen by the mode fixed at
 * construction: mode 0 calls A and every other mode calls z, each with the stored activity and the
 * clicked view.
 */
package com.sangcomz.fishbun.adapter.ui.detail.ui;

import android.view.View;

public final class a implements View.OnClickListener {
    public final int a;
    public final DetailImageActivity b;

    public a(DetailImageActivity activity, int mode) {
        this.a = mode;
        this.b = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                DetailImageActivity.A(b, view);
                return;
            default:
                DetailImageActivity.z(b, view);
                return;
        }
    }
}
