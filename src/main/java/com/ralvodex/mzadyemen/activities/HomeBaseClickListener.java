/*
 * Click handler for the home screen's top buttons, chosen by action code. Code 0 opens search
 * through the activity's result launcher, code 1 toggles the start-side navigation drawer, and any
 * other code opens the notifications screen.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.ralvodex.mzadyemen.notification.NotificationActivity;

public final class HomeBaseClickListener implements View.OnClickListener {
    public final int action;
    public final HomeBaseActivity activity;

    public HomeBaseClickListener(HomeBaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeBaseActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                Intent intent = new Intent(activity, SearchActivity.class);
                activity.resultLauncher.launch(intent);
            }
            case 1 -> {
                // The drawer toggles only while the search button is visible. Any exception from
                // the drawer calls is swallowed, so the tap simply does nothing.
                if (activity.searchButton.getVisibility() == View.VISIBLE) {
                    try {
                        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            activity.drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            activity.drawerLayout.openDrawer(GravityCompat.START);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            default -> activity.startActivity(new Intent(activity, NotificationActivity.class));
        }
    }
}
