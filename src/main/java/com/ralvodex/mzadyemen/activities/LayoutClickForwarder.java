/*
 * Forwards a click from one view to a LinearLayout by calling its performClick, so the layout's
 * own click listener handles it.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutClickForwarder implements View.OnClickListener {
    public final int action;
    public final LinearLayout layout;

    public LayoutClickForwarder(int action, LinearLayout layout) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout layout = this.layout;
        // The action code chooses no different path; both branches forward the click.
        switch (action) {
            case 0 -> layout.performClick();
            default -> layout.performClick();
        }
    }
}
