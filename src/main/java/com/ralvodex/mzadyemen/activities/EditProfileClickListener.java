package com.ralvodex.mzadyemen.activities;

import android.view.View;

import com.ralvodex.mzadyemen.fragments.MediaPickerHelper;
import com.ralvodex.utils.CameraGalleryPicker;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int type;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int i) {
        this.type = i;
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // The helper is stored in a static field and given the activity's launchers before
                // show(), so picker results return through callbacks registered on the activity.
                // Every non-zero type does the same.
                MediaPickerHelper helper = MediaPickerHelper.newInstance(activity, activity, false);
                EditProfileActivity.mediaPickerHelper = helper;
                helper.imagePickerLauncher = activity.imagePickerLauncher;
                helper.videoPickerLauncher = activity.videoPickerLauncher;
                CameraGalleryPicker picker = helper.picker;
                picker.cameraLauncher = activity.cameraLauncher;
                picker.galleryLauncher = activity.galleryLauncher;
                helper.show();
                return;
            }
            default: {
                MediaPickerHelper helper = MediaPickerHelper.newInstance(activity, activity, false);
                EditProfileActivity.mediaPickerHelper = helper;
                helper.imagePickerLauncher = activity.imagePickerLauncher;
                helper.videoPickerLauncher = activity.videoPickerLauncher;
                CameraGalleryPicker picker = helper.picker;
                picker.cameraLauncher = activity.cameraLauncher;
                picker.galleryLauncher = activity.galleryLauncher;
                helper.show();
                return;
            }
        }
    }
}
