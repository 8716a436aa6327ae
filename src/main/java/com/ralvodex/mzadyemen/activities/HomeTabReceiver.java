/*
 * Handles a broadcast for the home tab activity, where the case is fixed by the action given at
 * construction and not by the intent. Actions 0 and 1 look up the settings tab fragment under the
 * tag tab_setting_identifier, and action 2 opens the user's ads. Any other action logs chat screen
 * views based on the intent's FLAG extra.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.EventTracker;

import com.ralvodex.mzadyemen.fragments.MoreFragment;

/**
 * Broadcast receiver of {@code QatarAuctionHomeTabActivityNew}; {@code action} selects
 * which broadcast is handled.
 */
public final class HomeTabReceiver extends BroadcastReceiver {
    public final int action;
    public final QatarAuctionHomeTabActivityNew homeActivity;

    public HomeTabReceiver(QatarAuctionHomeTabActivityNew homeActivity, int action) {
        this.action = action;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        QatarAuctionHomeTabActivityNew home = homeActivity;
        // Java jumps straight to the matching label, so action 2 reaches openMyAds even though its
        // case comes after default.
        switch (action) {
            case 0:
                // The lookup is checked first, so a settings tab that has not been added yet is
                // skipped instead of being cast.
                if (home.getSupportFragmentManager().findFragmentByTag("tab_setting_identifier") != null) {
                    MoreFragment fragment = (MoreFragment) home.getSupportFragmentManager().findFragmentByTag("tab_setting_identifier");
                    fragment.getClass();
                }
                break;
            case 1:
                // A missing chat_count extra reads as 0.
                int count = intent.getIntExtra("chat_count", 0);
                if (home.getSupportFragmentManager().findFragmentByTag("tab_setting_identifier") != null) {
                    MoreFragment fragment = (MoreFragment) home.getSupportFragmentManager().findFragmentByTag("tab_setting_identifier");
                    fragment.getClass();
                }
                break;
            default:
                // FLAG 1 logs both chat screens, FLAG 2 only the chat screen
                int flag = intent.getIntExtra("FLAG", 0);
                if (flag == 1) {
                    EventTracker.logScreenView(home, "MzadMyChatPage");
                } else if (flag != 2) {
                    break;
                }
                EventTracker.logScreenView(home, "MzadChatScreenPage");
                break;
            case 2:

                home.openMyAds();
                break;
        }
    }
}
