/*
 * Routes activity results and banner clicks for MyProductsActivity, with mode choosing what an OK
 * result triggers. The choices are submitting selected products, reloading the profile, opening
 * the promoted ads packages, retrying the selected banner, or reloading the stored user. Any other
 * result code is ignored in every mode.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.clicks.ProjectBannerClickListener;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.categoryProjects.Banners;

public final class MyProductsActivityResultHandler
        implements ActivityResultCallback<ActivityResult>, ProjectBannerClickListener {

    public final int mode;
    public final MyProductsActivity activity;

    public MyProductsActivityResultHandler(MyProductsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult activityResultObj) {
        ActivityResult result = (ActivityResult) activityResultObj;
        // Mode 2, and any value other than 0, 1, 3 or 4, falls to the default branch, which
        // refreshes currentUser from storage.
        switch (mode) {
            case 0:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.submitSelectedProducts();
                }
                break;
            case 1:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.loadUserProfile(true);
                }
                break;
            case 3:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.startActivity(new Intent(activity.activity, PromotedAdsPackageActivity.class));
                }
                break;
            case 4:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.handleBannerClick(activity.selectedBanner);
                }
                break;
            default:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.currentUser = UserHelper.getStoredUser();
                }
                break;
        }
    }

    @Override
    public void onBannerClick(Object banner) {
        // The banner is stored on the activity so a later mode 4 result can reopen the same one.
        // An argument that is not a Banners throws ClassCastException.
        activity.selectedBanner = (Banners) banner;
        activity.handleBannerClick(activity.selectedBanner);
    }
}
