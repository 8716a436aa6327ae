/*
 * Drives picking images or video for an activity: showPickerSheet shows a menu whose
 * SheetItemClickListener rows check permissions and then start the camera, the album or the
 * gallery screen, or request the missing permissions. Activity results are passed to handleResult
 * and permission results to handlePermissionResult, where each request code resumes the action
 * that asked for it. The CameraGalleryPicker is given this helper as its selection listener, so
 * picked paths arrive in onImagesSelected and go on to the callback. The launchers must be
 * assigned before the gallery rows run, since create leaves them null.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ImageGridActivity;
import com.ralvodex.utils.OnImagesSelectedListener;
import com.ralvodex.utils.CameraGalleryPicker;

import java.util.ArrayList;

/**
 * callback, mediaType and showExtendedMenu are static, so each create call replaces them for every
 * existing helper instance. A helper made by create still answers the callback it was made with;
 * one built directly (MediaViewHolder) answers the static callback.
 */
public final class MediaPickerHelper implements OnImagesSelectedListener {

    public static MediaPickerCallback callback;
    private MediaPickerCallback ownCallback;
    /**
     * Receives the forwarded activity results; when null, handleResult builds one first.
     */
    public CameraGalleryPicker helper;
    /**
     * Not set by create. galleryLauncher starts ImageGridActivity, and cameraLauncher is handed to
     * CameraGalleryPicker.openGallery.
     */
    public ActivityResultLauncher galleryLauncher, cameraLauncher;
    /**
     * Media kind passed to startAlbum and startCamera; static, so SheetItemClickListener and every
     * helper read the same value.
     */
    public static int mediaType;
    public Activity activity;
    public static boolean showExtendedMenu;

    /**
     * The statics are overwritten on every call, so the latest create decides the menu and the
     * fallback callback. The picker gets the same menu flag as the sheet.
     */
    public static MediaPickerHelper create(MediaPickerCallback callback, Activity activity, boolean showExtendedMenu) {
        MediaPickerHelper pickerHelper = new MediaPickerHelper();
        MediaPickerHelper.showExtendedMenu = showExtendedMenu;
        pickerHelper.activity = activity;
        pickerHelper.helper = new CameraGalleryPicker(activity, pickerHelper, showExtendedMenu);
        MediaPickerHelper.callback = callback;
        pickerHelper.ownCallback = callback;
        return pickerHelper;
    }

    @Override
    public final void onImagesSelected(ArrayList paths) {
        pickerCallback().onMediaSelected(paths);
    }

    /** The callback given to create, else (a helper built without create) the static one. */
    final MediaPickerCallback pickerCallback() {
        return ownCallback != null ? ownCallback : callback;
    }

    /**
     * Falls back to forwardResult when no picker exists yet, as on a helper constructed directly
     * rather than through create.
     */
    public final void handleResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            System.out.println("data not null");
        }
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        } else {
            forwardResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Always replaces helper with a new picker for the given activity and the current static
     * showExtendedMenu, then hands the result to it.
     */
    public final void forwardResult(Activity activity, int requestCode, int resultCode, Intent data) {
        helper = new CameraGalleryPicker(activity, this, showExtendedMenu);
        helper.onActivityResult(requestCode, resultCode, data);
    }

    public final void handlePermissionResult(int requestCode, String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            // Every result must be granted. With four results and one denied, counter is 3 and the
            // toast shows. An empty array passes, since 0 equals 0.
            case 50001: {
                int counter = 0;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        counter++;
                    }
                }
                if (counter == grantResults.length) {
                    pickerCallback().onPermissionGranted();
                } else {
                    Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 50002:
                // Only the first result is read. For openGallery's two-permission request on
                // Android 13+ that is READ_MEDIA_IMAGES, so the image grant alone decides.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryLauncher.launch(new Intent(helper.getActivity(), ImageGridActivity.class));
                } else {
                    Toast.makeText(activity, R.string.gallery_permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
            // Resumes the album with the shared mediaType once the first result is granted.
            case 50003:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    helper.startAlbum(mediaType);
                } else {
                    Toast.makeText(activity, R.string.gallery_permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
            // Same all-granted rule as 50001, but a pass starts the camera instead of notifying
            // the callback.
            case 50004: {
                int counter = 0;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        counter++;
                    }
                }
                if (counter == grantResults.length) {
                    helper.startCamera(mediaType);
                } else {
                    Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Both codes share one path: a granted first result starts the camera.
            case 50005:
            case 50006:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    helper.startCamera(mediaType);
                } else {
                    Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
            // Answers the library row's request in SheetItemClickListener. A grant opens the
            // picker's gallery through cameraLauncher without re-running that row's page and video
            // checks.
            case 50007:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    helper.openGallery(cameraLauncher);
                } else {
                    Toast.makeText(activity, R.string.gallery_permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
            // Passes only when exactly one result came back and it is granted.
            case 50008:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickerCallback().onPermissionGranted();
                } else {
                    Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * On Android 13+ a request is made only when both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are
     * denied, so holding either one is enough to open ImageGridActivity. Below 13,
     * READ_EXTERNAL_STORAGE alone decides. A request ends this call, and case 50002 continues
     * later.
     */
    public final void openGallery() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.READ_MEDIA_IMAGES) != android.content.pm.PackageManager.PERMISSION_GRANTED
                    && androidx.core.content.ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.READ_MEDIA_VIDEO) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(activity,
                        new String[]{android.Manifest.permission.READ_MEDIA_IMAGES,
                                android.Manifest.permission.READ_MEDIA_VIDEO}, 50002);
                return;
            }
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(activity,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 50002);
                return;
            }
        }
        galleryLauncher.launch(new Intent(helper.getActivity(), ImageGridActivity.class));
    }

    /**
     * Options 0 to 4 go to the extended sheet and 5 to 7 to the short one. SheetItemClickListener
     * treats 5 like 0, 6 like 3 and 7 like 4, so the short sheet repeats the extended sheet's
     * first, fourth and fifth rows.
     */
    public final void showPickerSheet() {
        if (showExtendedMenu) {
            new ActionSheetDialog(activity).setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem(activity.getString(R.string.user_camera), new SheetItemClickListener(this, 0))
                    .addSheetItem(activity.getString(R.string.from_library), new SheetItemClickListener(this, 1))
                    .addSheetItem(activity.getString(R.string.from_gallery), new SheetItemClickListener(this, 2))
                    .addSheetItem(activity.getString(R.string.capture_photo), new SheetItemClickListener(this, 3))
                    .addSheetItem(activity.getString(R.string.take_photo), new SheetItemClickListener(this, 4)).show();
        } else {
            new ActionSheetDialog(activity).setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem(activity.getString(R.string.user_camera), new SheetItemClickListener(this, 5))
                    .addSheetItem(activity.getString(R.string.capture_photo), new SheetItemClickListener(this, 6))
                    .addSheetItem(activity.getString(R.string.take_photo), new SheetItemClickListener(this, 7)).show();
        }
    }
}
