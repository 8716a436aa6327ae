/*
 * Routes activity results back to the splash screen, with callbackType fixing which result an
 * instance expects. Type 0 receives the map of permission grants. Type 1 moves on through
 * navigateNext, and any other type asks for location. The results for types other than 0 are cast
 * but not read.
 */
package com.ralvodex.mzadyemen.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.beldetro.pro.uikit.SharedPreferencesHelper;

import java.util.Map;

public final class SplashPermissionCallback implements ActivityResultCallback {

    public final SplashScreenActivity activity;
    public final int callbackType; // 0: permission, 1/2: activity result

    @Override
    public void onActivityResult(Object obj) {
        SplashScreenActivity localActivity = this.activity;
        switch (callbackType) {
            case 0:
                Map localPermissions = (Map) obj;
                // Only an explicit true grant counts. A missing or false entry turns the
                // is3gconnection preference off and, unless the gif has already been shown, runs
                // splash task 1 on the UI thread.
                if (Boolean.TRUE.equals(localPermissions.get("android.permission.READ_PHONE_STATE"))) {
                    localActivity.requestLocation();
                } else {
                    SharedPreferencesHelper.getInstance().setBoolean("is3gconnection", false);
                    if (!localActivity.gifShown) {
                        localActivity.runOnUiThread(new SplashTask(localActivity, 1));
                    }
                }
                return;
            case 1:
                ActivityResult localActivityResult = (ActivityResult) obj;
                localActivity.navigateNext();
                return;
            default:
                ActivityResult localActivityResult2 = (ActivityResult) obj;
                localActivity.requestLocation();
                return;
        }
    }

    public SplashPermissionCallback(SplashScreenActivity activity, int type) {
        this.callbackType = type;
        this.activity = activity;
    }

}
