/*
 * Serves ProfileFragment as two callbacks. onImageReceived takes the profile image, or a bundled
 * drawable when none arrives. It draws the image onto a new bitmap, caches that bitmap, and stores
 * the cache result and the stored user's profile URL on the fragment. It then signals the
 * fragment's refresh handler and shares both values through ShareUtils. onResponse ignores its
 * JSON argument and fills the banner pager from the "Profile" banners, hiding the pager when there
 * are none. Errors are ignored.
 */
package com.ralvodex.mzadyemen.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.clicks.ProjectBannerAdapter;
import app.share.ShareUtils;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.SharedData;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ProfileImageAndAdsCallback implements v4.ResponseListener, com.ralvodex.utils.ResponseCallback {

    public final ProfileFragment fragment;

    public ProfileImageAndAdsCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onImageReceived(Bitmap bitmap) {
        if (bitmap == null) {
            // Falls back to a bundled drawable so the size and config reads below always have an
            // image to work with.
            bitmap = BitmapFactory.decodeResource(this.fragment.getResources(), 2131231555);
        }
        // The copy keeps the source width, height and config, and the identity Matrix draws it
        // unscaled at the origin.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        // The cache result and profile URL are kept on the fragment and then passed as the share
        // arguments below.
        this.fragment.pendingValue = AppUtility.saveBitmapToCache(resultBitmap);
        this.fragment.lastLocation = UserHelper.getStoredUser().getUserProfileUrl();
        this.fragment.refreshListener.sendEmptyMessage(0);
        ShareUtils.shareTextAndFile(this.fragment.pendingValue, this.fragment.activity, this.fragment.user,
                this.fragment.lastLocation);
    }

    @Override
    public void onResponse(JSONObject object) {
        ArrayList bannerList = BaseFragment.getBannersByType("Profile");
        if (!bannerList.isEmpty()) {
            this.fragment.bannerPager.setVisibility(View.VISIBLE);
            // The cast assumes the pager's layout params are LinearLayoutCompat params; any other
            // parent layout would throw ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) this.fragment.bannerPager.getLayoutParams();
            params.height = SharedData.getSupportBannerDynamicHeight(this.fragment.activity);
            this.fragment.bannerPager.setLayoutParams(params);

            // Banner clicks are handed to an ActivityResultListener built with action 4.
            ProjectBannerAdapter adapter = new ProjectBannerAdapter(this.fragment.activity, bannerList, new ActivityResultListener(this.fragment, 4));
            this.fragment.bannerPager.setAdapter(adapter);
        } else {
            this.fragment.bannerPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message) {
    }

}
