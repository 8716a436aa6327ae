/*
 * Routes activity results and banner clicks back into a ProfileFragment, with the int kind chosen
 * at construction picking which reaction runs. A banner click records the banner on the fragment
 * before forwarding it, so a later successful result of kind 2 can replay the same banner.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.categoryProjects.Banners;
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageActivity;


public final class ActivityResultListener implements ActivityResultCallback, app.clicks.ProjectBannerClickListener {
    public ActivityResultListener(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final int kind;
    public final ProfileFragment fragment;

    @Override
    public void onBannerClick(Object data) {
        // The cast throws ClassCastException if the click passes anything other than a Banners
        // object.
        Banners banners = (Banners) data;
        fragment.selectedBanner = banners;
        fragment.onBannerClick(banners);
    }

    @Override
    public void onActivityResult(Object result) {
        ProfileFragment fragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) result;
        // Every branch acts only on RESULT_OK, so a cancelled result leaves the fragment
        // unchanged; any kind other than 0, 1 or 2 falls to default, which reloads the stored user
        // into the fragment.
        switch (kind) {
            case 0:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    fragment.refreshUser(true);
                }
                break;
            case 1:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    fragment.startActivity(new Intent(fragment.activity, PromotedAdsPackageActivity.class));
                }
                break;
            case 2:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    fragment.onBannerClick(fragment.selectedBanner);
                }
                break;
            default:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    fragment.user = UserHelper.getStoredUser();
                }
        }
    }
}
