/*
 * Routes a click to a static PickerActivity method picked by the mode given at construction,
 * passing the stored activity and the view: 0 goes to A, 1 to E, and any other value to G.
 */
package com.sangcomz.fishbun.adapter.ui.picker;

import android.view.View;

public final class a implements View.OnClickListener {
    public final int a;
    public final PickerActivity b;

    public a(PickerActivity activity, int mode) {
        this.a = mode;
        this.b = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                PickerActivity.A(b, view);
                return;
            case 1:
                PickerActivity.E(b, view);
                return;
            default:
                PickerActivity.G(b, view);
                return;
        }
    }
}
