/*
 * Handles clicks on EditProfileActivity: type 0 closes the screen, and any other type opens the
 * media picker sheet. Before the sheet is shown, a new MediaPickerHelper is created, stored in
 * EditProfileActivity.activeFragment and given the activity's result launchers. A choice made in
 * the sheet then returns through the callbacks the activity registered.
 */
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
                MediaPickerHelper helper = MediaPickerHelper.create(activity, activity, false);
                // The helper goes into a static field, so each click replaces the previously
                // stored picker.
                EditProfileActivity.activeFragment = helper;
                helper.galleryLauncher = activity.resultLauncher3;
                helper.cameraLauncher = activity.resultLauncher1;
                // The nested CameraGalleryPicker gets its own pair of launchers, resultLauncher4
                // for the camera and resultLauncher5 for the album, apart from the helper's own
                // camera (resultLauncher1) and gallery (resultLauncher3) launchers.
                CameraGalleryPicker picker = helper.helper;
                picker.cameraLauncher = activity.resultLauncher4;
                picker.albumLauncher = activity.resultLauncher5;
                // All four launchers are assigned before the sheet appears, so whichever option
                // the user picks already has its launcher set.
                helper.showPickerSheet();
                return;
            }
            // Any type other than 0 and 1 repeats the same picker setup as type 1.
            default: {
                MediaPickerHelper helper = MediaPickerHelper.create(activity, activity, false);
                EditProfileActivity.activeFragment = helper;
                helper.galleryLauncher = activity.resultLauncher3;
                helper.cameraLauncher = activity.resultLauncher1;
                CameraGalleryPicker picker = helper.helper;
                picker.cameraLauncher = activity.resultLauncher4;
                picker.albumLauncher = activity.resultLauncher5;
                helper.showPickerSheet();
                return;
            }
        }
    }
}
