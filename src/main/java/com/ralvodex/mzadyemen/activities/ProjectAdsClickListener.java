/*
 * Click handler for the project-ads screen's top buttons: action 0 opens the notifications screen
 * and any other code acts as the back button.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.view.View;

import com.ralvodex.mzadyemen.notification.NotificationActivity;

public final class ProjectAdsClickListener implements View.OnClickListener {
    public final int action;
    public final ProjectAdsActivity activity;

    public ProjectAdsClickListener(ProjectAdsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProjectAdsActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                Intent intent = new Intent(activity, NotificationActivity.class);
                activity.startActivity(intent);
            }
            // onBackPressed goes through the activity's back handling instead of calling finish
            // directly.
            default -> activity.onBackPressed();
        }
    }
}
