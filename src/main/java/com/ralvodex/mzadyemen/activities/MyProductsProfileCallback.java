/*
 * Serves MyProductsActivity as two callbacks. The bitmap path copies the loaded profile picture
 * onto a new bitmap and caches it as a file. It then stores that result and the stored user's
 * profile URL on the activity, signals the activity's handler and opens sharing. The JSON path
 * shows the Profile banners in the activity's auto-scroll banner, or hides the banner when there
 * are none.
 */
package com.ralvodex.mzadyemen.activities;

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
import com.ralvodex.mzadyemen.fragments.BaseFragment;
import com.ralvodex.models.SharedData;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import app.listeners.ResponseListener;

/**
 * Builds the share image from the loaded profile bitmap and fills the "Profile" banner.
 */
public final class MyProductsProfileCallback implements ResponseListener, ResponseCallback {

    public final MyProductsActivity activity;

    public MyProductsProfileCallback(MyProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap userProfile) {
        MyProductsActivity host = activity;
        if (userProfile == null) {
            // Fall back to a bundled drawable when no profile image was loaded
            userProfile = BitmapFactory.decodeResource(host.getResources(), 2131231555);
        }
        // The source is redrawn with an identity matrix onto a new bitmap of the same size and
        // config, so the cached image is a separate pixel copy.
        Bitmap image = Bitmap.createBitmap(userProfile.getWidth(),
                userProfile.getHeight(), userProfile.getConfig());
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(userProfile, new Matrix(), null);
        // searchText and searchQuery are set first because those same fields are passed to
        // shareTextAndFile below.
        host.searchText = AppUtility.saveBitmapToCache(image);
        host.searchQuery = UserHelper.getStoredUser().getUserProfileUrl();
        // Message 0 is queued on the activity's handler before the share call starts.
        host.messageHandler.sendEmptyMessage(0);
        ShareUtils.shareTextAndFile(host.searchText, host.activity, host.currentUser, host.searchQuery);
    }

    @Override
    public void onError(String error) {
        // ignore
    }

    @Override
    public void onResponse(JSONObject response) {
        ArrayList bannerModelArrayList = BaseFragment.getBannersByType("Profile");
        MyProductsActivity host = activity;
        // With an empty list the banner is set to GONE, so it takes no layout space.
        if (!bannerModelArrayList.isEmpty()) {
            host.autoScrollBanner.setVisibility(View.VISIBLE);
            // This cast requires the banner's layout params to be LinearLayoutCompat params;
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) host.autoScrollBanner.getLayoutParams();
            // The height comes from SharedData for this activity, and the width is left as laid
            // out.
            layoutParams.height = SharedData.getSupportBannerDynamicHeight(host.activity);
            host.autoScrollBanner.setLayoutParams(layoutParams);
            // Banner clicks go to a MyProductsActivityResultHandler in mode 2.
            ProjectBannerAdapter mAdapter = new ProjectBannerAdapter(host.activity,
                    bannerModelArrayList, new MyProductsActivityResultHandler(host, 2));
            host.autoScrollBanner.setAdapter(mAdapter);
        } else {
            host.autoScrollBanner.setVisibility(View.GONE);
        }
    }
}
