/*
 * Click listener that closes the PopupWindow it was built with whenever its view is clicked,
 * whatever action number it was given.
 */
package com.ralvodex.mzadyemen.fragments;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {
    /**
     * Selects a switch branch in onClick; both branches dismiss the window.
     */
    public final int action;
    public final PopupWindow window;


    public PopupDismissListener(PopupWindow window, int number) {
        this.action = number;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow instance = window;
        switch (action) {
            case 0:
                instance.dismiss();
                break;
            default:
                instance.dismiss();
                break;
        }
    }


}
