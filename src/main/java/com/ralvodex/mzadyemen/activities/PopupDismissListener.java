/*
 * Click handler that closes the given popup window; every callbackType value leads to the same
 * dismissal.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;
import android.widget.PopupWindow;

import com.ralvodex.models.Product;

public final class PopupDismissListener implements View.OnClickListener {
    /**
     * Chooses a branch of onClick; 0 and any other value behave identically.
     */
    public final int callbackType;
    /**
     * The popup to close; the listener holds no other state.
     */
    public final PopupWindow popupWindow;

    public PopupDismissListener(PopupWindow popupWindow, int callbackType) {
        this.callbackType = callbackType;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popup = this.popupWindow;
        switch (this.callbackType) {
            case 0:
                Product pendingProduct = AddEditAdvertiseActivity.pendingProduct;
                popup.dismiss();
                return;
            default:
                Product product = AddEditAdvertiseActivity.pendingProduct;
                popup.dismiss();
                return;
        }
    }
}
