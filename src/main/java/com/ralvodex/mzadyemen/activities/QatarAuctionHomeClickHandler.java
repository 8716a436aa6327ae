/*
 * Handles taps on the home screen of QatarAuctionHomeTabActivityNew, with mode choosing the
 * action. Several modes check UserHelper.isRegistered and send unregistered users to
 * RegistrationActivity through one of the activity's result launchers, so the follow-up happens in
 * that launcher's callback. Modes 6 to 9 follow the renew, repost and delete flow: listingMode is
 * chosen first and mode 9 acts on it.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.beldetro.pro.uikit.UserHelper;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.AppUtility;

public final class QatarAuctionHomeClickHandler implements View.OnClickListener {
    public final int mode;
    public final QatarAuctionHomeTabActivityNew activity;

    public QatarAuctionHomeClickHandler(QatarAuctionHomeTabActivityNew activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Mode 0 and mode 3 differ only in that mode 3 adds the slide animation to the
            // registration screen. Both go through the main result launcher.
            case 0: {
                if (UserHelper.isRegistered()) {
                    activity.openMyAds();
                    return;
                } else {
                    Intent intent = new Intent(activity, RegistrationActivity.class);
                    activity.getMainResultLauncher().launch(intent);
                }
                break;
            }
            case 1: {
                // For unregistered users the ads tab is also clicked, running its listener, right
                // after registration is launched. Registered users jump to page 3 without a smooth
                // scroll.
                if (!UserHelper.isRegistered()) {
                    Intent intent = new Intent(activity, RegistrationActivity.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.pull_in_right, R.anim.push_out_left);
                    activity.getProfileResultLauncher().launch(intent, options);
                    activity.adsTab.performClick();
                } else {
                    QatarAuctionHomeTabActivityNew.homePager.setCurrentItem(3, false);
                }
                break;
            }
            case 2: {
                // The ads tab is clicked before the registration check, so its listener runs for
                // both kinds of user. Registered users have the loading dialog dismissed before
                // the add-advertise screen starts.
                activity.adsTab.performClick();
                if (!UserHelper.isRegistered()) {
                    Intent intent = new Intent(activity, RegistrationActivity.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.pull_in_right, R.anim.push_out_left);
                    activity.getRegisterActivityLauncher().launch(intent, options);
                } else {
                    activity.dismissLoadingOnMainThread();
                    AppUtility.startAddAdvertise(activity);
                }
                break;
            }
            case 3: {
                if (UserHelper.isRegistered()) {
                    activity.openMyAds();
                    return;
                } else {
                    Intent intent = new Intent(activity, RegistrationActivity.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.pull_in_right, R.anim.push_out_left);
                    activity.getMainResultLauncher().launch(intent, options);
                }
                break;
            }
            case 4: {
                // Same reset as the search clear in MyProductsClickHandler: the keyword is
                // emptied, the empty keyword is broadcast, and the keyboard is hidden.
                activity.searchKeyword = "";
                activity.searchInput.setText("");
                activity.sendRefreshMyAdsBroadcast(activity.searchKeyword);
                AppUtility.hideKeyboard(activity, activity.searchInput);
                break;
            }
            case 5: {
                activity.alertDialog.dismiss();
                break;
            }
            case 6: {
                activity.listingMode = "renew";
                activity.setSelectedTabIcon(0);
                break;
            }
            case 7: {
                activity.listingMode = "repost";
                activity.setSelectedTabIcon(1);
                break;
            }
            case 8: {
                activity.listingMode = "delete";
                activity.setSelectedTabIcon(2);
                break;
            }
            case 9: {
                // Only delete asks for confirmation, through deleteConfirmationLauncher. Renew,
                // repost or any other value submits immediately.
                if (activity.listingMode.equalsIgnoreCase("delete")) {
                    Intent intent = new Intent(activity, ConfirmationDialog.class);
                    intent.putExtra("title_dialog", activity.getString(R.string.delete_photo));
                    intent.putExtra("position", 0);
                    intent.putExtra("msg_dialog", activity.getString(R.string.are_you_sure_want_to_delete_this_photo));
                    activity.deleteConfirmationLauncher.launch(intent);
                } else
                    activity.submitSelectedProducts();
                break;
            }
            default: { // finish a downloaded in-app update
                // completeUpdate applies the downloaded update and restarts the app. When the
                // helper holds no manager, the tap does nothing.
                AppUpdateManager manager = (AppUpdateManager) activity.getAppUpdateHelper().appUpdateManager;
                if (manager != null) {
                    manager.completeUpdate();
                }
                break;
            }
        }
    }
}
