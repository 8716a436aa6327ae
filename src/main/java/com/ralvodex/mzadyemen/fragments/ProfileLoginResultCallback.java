/*
 * Handles activity results for the user profile fragment's launchers. Kind 0 reloads the stored
 * user after a successful result. Other kinds take the stored user on success. On cancel they
 * either rebind a registered user or flag the home tab activity to refresh when it resumes. Result
 * codes other than OK and CANCELED are ignored.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

public final class ProfileLoginResultCallback implements ActivityResultCallback {
    public final int kind;
    public final UserProfileFragment owner;

    public ProfileLoginResultCallback(UserProfileFragment userProfileFragment, int i) {
        this.kind = i;
        this.owner = userProfileFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        UserProfileFragment userProfileFragment = this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (this.kind) {
            case 0:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Only RESULT_OK reloads, so a cancelled edit keeps the data already shown.
                    userProfileFragment.loadStoredUser();
                }
                return;
            default:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // On success only the field is replaced; unlike the cancel branch, bindUser is
                    // not called here.
                    userProfileFragment.currentUser = UserHelper.getStoredUser();
                } else if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                    // A cancel can still leave a registered user, who is then shown straight away.
                    if (UserHelper.isRegistered()) {
                        userProfileFragment.currentUser = UserHelper.getStoredUser();
                        userProfileFragment.bindUser(userProfileFragment.currentUser);
                    } else {
                        ((QatarAuctionHomeTabActivityNew) userProfileFragment.activity).shouldRefreshOnResume = true;
                    }
                }
                return;
        }
    }
}
