/*
 * Runs the action behind one row of MediaPickerHelper's action sheet, chosen by the option number
 * given at construction. Camera and album rows check permissions through AppUtility and then drive
 * the owner's CameraGalleryPicker, while the gallery rows go through owner.openGallery. The
 * library and combined rows (options 1 and 2) request missing permissions with codes that
 * MediaPickerHelper.handlePermissionResult answers. Otherwise they accept media only while the
 * host screen allows it. mediaType and the owner's fields are read at click time, not when the
 * sheet is built.
 */
package com.ralvodex.mzadyemen.fragments;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity;

import java.util.Locale;

public final class SheetItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    /**
     * Set by showPickerSheet: 0 to 4 on the extended sheet, 5 to 7 on the short one.
     */
    public final int option;
    public final MediaPickerHelper owner;

    public SheetItemClickListener(MediaPickerHelper owner, int option) {
        this.option = option;
        this.owner = owner;
    }

    @Override
    public final void onClick(final int which) {
        switch (option) {
            // Option 4, and through default option 7 or any other value, opens ImageGridActivity
            // via owner.openGallery, which requests media permission first when needed.
            case 4:
                owner.openGallery();
                return;
            default:
                owner.openGallery();
                return;
            // Options 3 and 6 start the camera only when AppUtility.checkCameraPermissions returns
            // true; otherwise the click does nothing more here.
            case 3:
                if (com.ralvodex.utils.AppUtility.checkCameraPermissions(owner.activity)) {
                    // mediaType is MediaPickerHelper's static, so the last value assigned anywhere
                    // applies.
                    owner.helper.startCamera(MediaPickerHelper.mediaType);
                }
                return;
            case 6:
                if (com.ralvodex.utils.AppUtility.checkCameraPermissions(owner.activity)) {
                    owner.helper.startCamera(MediaPickerHelper.mediaType);
                }
                return;
            // Options 0 and 5 open the album the same way, after
            // AppUtility.checkStoragePermissions returns true.
            case 0:
                if (com.ralvodex.utils.AppUtility.checkStoragePermissions(owner.activity)) {
                    owner.helper.startAlbum(MediaPickerHelper.mediaType);
                }
                return;
            case 5:
                if (com.ralvodex.utils.AppUtility.checkStoragePermissions(owner.activity)) {
                    owner.helper.startAlbum(MediaPickerHelper.mediaType);
                }
                return;
            case 1: {
                // As in openGallery, Android 13+ requests only when both media permissions are
                // denied. The request uses 50007, whose handler opens the gallery through
                // cameraLauncher once the first result is granted.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(owner.activity,
                            android.Manifest.permission.READ_MEDIA_IMAGES) != android.content.pm.PackageManager.PERMISSION_GRANTED
                            && androidx.core.content.ContextCompat.checkSelfPermission(owner.activity,
                            android.Manifest.permission.READ_MEDIA_VIDEO) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(owner.activity,
                                new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO}, 50007);
                        return;
                    }
                } else {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(owner.activity,
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 50007);
                        return;
                    }
                }
                // On AddEditAdvertiseActivityNew, media is allowed when its fragment at index 3 is
                // null (the page then counts as 0) or when currentPage is 0. For example, a
                // present fragment with currentPage 2 gives false. If it is still false and the
                // host is an AddEditAdvertiseActivity, having no attached video makes it true. Any
                // other host stays false and gets the toast.
                boolean allowed = false;
                if (owner.activity instanceof com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew) {
                    com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew activity =
                            (com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew) owner.activity;
                    boolean isEnglish = Locale.getDefault().getLanguage().equals("en");
                    Fragment f = activity.getFragmentAt(3);
                    int page = f != null ? activity.currentPage : 0;
                    allowed = page == 0;
                }
                if (!allowed && owner.activity instanceof AddEditAdvertiseActivity) {
                    AddEditAdvertiseActivity activity = (AddEditAdvertiseActivity) owner.activity;
                    allowed = activity.videoAttachmentCount == 0;
                }
                if (allowed) {
                    // The same call that case 50007 makes after a grant.
                    owner.helper.openGallery(owner.cameraLauncher);
                } else {
                    Toast.makeText(owner.activity, owner.activity.getString(R.string.please_select_either_image_or_video), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                // Android 13+: if the camera, either media permission or audio is missing, all
                // four are requested together with 50001. MediaPickerHelper then calls
                // onPermissionGranted only if every result is granted, without the page and video
                // checks below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.CAMERA)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED
                            || androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.READ_MEDIA_IMAGES)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED
                            || androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.READ_MEDIA_VIDEO)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED
                            || androidx.core.content.ContextCompat.checkSelfPermission(owner.activity,
                            android.Manifest.permission.RECORD_AUDIO) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(owner.activity,
                                new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.RECORD_AUDIO}, 50001);
                        return;
                    }
                    if (androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.CAMERA)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(owner.activity,
                                new String[]{android.Manifest.permission.CAMERA}, 50008);
                        return;
                    }
                    if (androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.READ_MEDIA_IMAGES)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED
                            && androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.READ_MEDIA_VIDEO)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(owner.activity,
                                new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO}, 50008);
                        return;
                    }
                } else {
                    // Below Android 13 the same rule applies, with READ_EXTERNAL_STORAGE in place
                    // of the two media permissions, three permissions in all.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.CAMERA)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED
                            || androidx.core.content.ContextCompat.checkSelfPermission(owner.activity,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED
                            || androidx.core.content.ContextCompat.checkSelfPermission(owner.activity,
                            android.Manifest.permission.RECORD_AUDIO) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(owner.activity,
                                new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO}, 50001);
                        return;
                    }
                    if (androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.CAMERA)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(owner.activity,
                                new String[]{android.Manifest.permission.CAMERA}, 50008);
                        return;
                    }
                    if (androidx.core.content.ContextCompat.checkSelfPermission(owner.activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(owner.activity,
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 50008);
                        return;
                    }
                }
                // Same page and video rule as option 1, but a pass notifies the owner's callback
                // instead of opening a gallery.
                boolean allowed = false;
                if (owner.activity instanceof com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew) {
                    com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew activity =
                            (com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew) owner.activity;
                    boolean isEnglish = Locale.getDefault().getLanguage().equals("en");
                    Fragment f = activity.getFragmentAt(3);
                    int page = f != null ? activity.currentPage : 0;
                    allowed = page == 0;
                }
                if (!allowed && owner.activity instanceof AddEditAdvertiseActivity) {
                    AddEditAdvertiseActivity activity = (AddEditAdvertiseActivity) owner.activity;
                    allowed = activity.videoAttachmentCount == 0;
                }
                if (allowed) {
                    // pickerCallback prefers the callback the owner was created with over the
                    // static one.
                    owner.pickerCallback().onPermissionGranted();
                } else {
                    Toast.makeText(owner.activity, owner.activity.getString(R.string.please_select_either_image_or_video), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
