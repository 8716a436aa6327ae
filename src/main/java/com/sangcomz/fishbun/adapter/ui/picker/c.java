/*
 * Holds an adapter, one image view holder and a mode. On click it passes all three with the view
 * to a static PickerAdapter method: mode 0 calls c and any other mode calls b.
 */
package com.sangcomz.fishbun.adapter.ui.picker;

import android.view.View;

public final class c implements View.OnClickListener {
    public final int a;
    public final PickerAdapter b;
    public final PickerAdapter.ViewHolderImage c;

    public c(PickerAdapter adapter, PickerAdapter.ViewHolderImage viewHolderImage, int mode) {
        this.a = mode;
        this.b = adapter;
        this.c = viewHolderImage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                PickerAdapter.c(b, c, view);
                return;
            default:
                PickerAdapter.b(b, c, view);
        }
    }
}
