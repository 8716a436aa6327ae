/*
 * Responds to a tap on an action sheet item in UserProductsActivity. Mode 0 asks the server to
 * unblock the shown user, and any other mode asks it to block. Each request gets a
 * UserProductsResponseHandler with the matching mode, and block requests also send the logged-in
 * user's language. A user who is not registered is sent to RegistrationActivity with a
 * slide-in-from-bottom animation instead.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiRequests;

public final class UserProductsSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final UserProductsActivity activity;
    public final int mode;

    public UserProductsSheetListener(UserProductsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(int position) {
        switch (mode) {
            case 0: {
                TextView toolbarTitle = activity.toolbarTitle;
                // getClass throws NullPointerException at once if activity is null, before any
                // request is built.
                activity.getClass();
                if (UserHelper.isRegistered()) {
                    ApiRequests.unblockUser(activity, activity.getUserId(), new UserProductsResponseHandler(activity,0));
                } else {
                    Intent I = new Intent(activity, RegistrationActivity.class);
                    activity.startActivity(I, ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_bottom, R.anim.slide_out_top).toBundle());
                }
                break;
            }
            default: {
                TextView toolbarTitle = activity.toolbarTitle;
                activity.getClass();
                if (UserHelper.isRegistered()) {
                    // A true isRegistered is relied on to mean getStoredUser returns a user, since
                    // its language is read without a null check.
                    User loggedUser = UserHelper.getStoredUser();
                    ApiRequests.blockUser(activity, activity.getUserId(), loggedUser.getUserLanguage(), new UserProductsResponseHandler(activity,1));
                } else {
                    Intent I = new Intent(activity, RegistrationActivity.class);
                    activity.startActivity(I, ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_bottom, R.anim.slide_out_top).toBundle());
                }
                break;
            }
        }
    }
}
