/*
 * Routes a click to one of three behaviors chosen by the action code given at construction,
 * casting target to the adapter that code expects. Code 0 handles a project banner tap, code 1
 * removes a captured photo and republishes the photo count, and any other code opens the company
 * profile of a featured ad.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.adapters.CameraPhotoAdapter;
import app.ui.adapters.FeatureAdPagerAdapter;

import com.ralvodex.models.FeatureAd;
import com.ralvodex.mzadyemen.camera.CameraActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int action;

    public ActionClickListener(Object obj, int i10, int i11) {
        this.target = obj;
        this.position = i10;
        this.action = i11;
    }

    @Override
    public final void onClick(View view) {
        // The cast in each branch must match the code; a target of another type throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                ProjectBannerAdapter pba = (ProjectBannerAdapter) this.target;
                // Auto scrolling is paused while the callback runs and started again afterwards,
                // so the timer does not turn pages during the tap.
                pba.pager.stopAutoScroll();
                ProjectBannerClickListener callback = pba.callback;
                if (callback != null) {
                    // The adapter position is reduced modulo the banner count; with 3 banners,
                    // position 7 selects index 1.
                    callback.onBannerClick(pba.banners.get(this.position % pba.getBannerCount()));
                }
                pba.pager.startAutoScroll();
                return;
            case 1:
                CameraPhotoAdapter cpa = (CameraPhotoAdapter) this.target;
                cpa.photoPaths.remove(position);
                cpa.notifyDataSetChanged();
                if (cpa.photoPaths.size() > 0) {
                    CameraActivity.tv_noImage.setVisibility(View.GONE);
                    CameraActivity.tv_camera_done.setVisibility(View.VISIBLE);
                } else {
                    CameraActivity.tv_noImage.setVisibility(View.GONE);
                    CameraActivity.tv_camera_done.setVisibility(View.GONE);
                }
                // The broadcast carries the size after removal, so with two photos and one
                // deleted, receivers get count 1.
                Intent cameraCountIntent = new Intent("camera_count");
                cameraCountIntent.putExtra("count", cpa.photoPaths.size());
                LocalBroadcastManager.getInstance(cpa.cameraActivity).sendBroadcast(cameraCountIntent);
                return;
            default:
                FeatureAdPagerAdapter fpa = (FeatureAdPagerAdapter) this.target;
                fpa.fragment.openCompanyProfile((FeatureAd) fpa.featureAds.get(this.position));
        }
    }
}
