/*
 * Adapts a ClickAction to a View click listener: a click on the view calls the stored action's
 * perform() whatever the type value is.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;

import tooltip.ClickAction;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks a branch in onClick; every value, 0 or any other, runs the same perform() call.
     */
    public final int type;
    public final ClickAction action;

    public ActionClickListener(ClickAction clickAction, int i) {
        this.type = i;
        this.action = clickAction;
    }

    @Override
    public final void onClick(View view) {
        ClickAction action = this.action;
        switch (this.type) {
            case 0:
                action.perform();
                return;
            default:
                action.perform();
                return;
        }
    }
}
