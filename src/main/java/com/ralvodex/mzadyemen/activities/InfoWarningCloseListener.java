/*
 * Click handler that closes the info warning screen.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.view.View;

public final class InfoWarningCloseListener implements View.OnClickListener {
    public final int action;
    public final InfoWarningActivity activity;

    public InfoWarningCloseListener(InfoWarningActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // Both branches call finish(), so every action code closes the screen the same way.
        switch (action) {
            case 0 -> activity.finish();
            default -> activity.finish();
        }
    }
}
