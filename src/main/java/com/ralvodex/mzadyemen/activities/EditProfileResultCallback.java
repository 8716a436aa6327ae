/*
 * Receives activity results for EditProfileActivity, with type selecting which launch it answers.
 * Branches 0 to 5 do nothing unless the result is RESULT_OK, and the default branch closes the
 * screen when it is not. They read a picked location, a picked video that is checked for length, a
 * path, a photo from the picker or camera, a list of media URIs, or a refreshed user. Both photo
 * branches hide the keyboard and swap the add icon for the remove icon. They then show the rotated
 * image, whose path is kept in activity.photoPath.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialogs.UiUtils;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.GalleryMedia;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.CameraGalleryPicker;
import com.ralvodex.videotrimmer.TrimmerActivity;

import java.util.ArrayList;

public final class EditProfileResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final EditProfileActivity activity;

    public EditProfileResultCallback(EditProfileActivity editProfileActivity, int i) {
        this.type = i;
        this.activity = editProfileActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        EditProfileActivity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        switch (this.type) {
            case 0: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Coordinates are kept as strings; a missing extra becomes "0.0" through
                        // the 0.0 default.
                        activity.locationName = data.getStringExtra("location");
                        activity.latitude = "" + data.getDoubleExtra("latitude", 0.0);
                        activity.longitude = "" + data.getDoubleExtra("longitude", 0.0);
                        activity.locationView.setText(activity.locationName);
                    }
                }
                return;
            }
            case 1: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Only the first entry of the returned media list is used, and its
                        // mediaUri string is parsed back into a Uri.
                        Uri uri = Uri.parse(((GalleryMedia) data.getParcelableArrayListExtra("result_gallery_media_list").get(0)).mediaUri());
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(activity, uri);
                        // The duration comes back as milliseconds in text form; null means the
                        // retriever could not read it, and an error toast ends the branch.
                        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (duration == null) {
                            Toast.makeText(activity, activity.getString(R.string.pick_video_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Videos longer than 120 seconds go to the trimmer
                        if (Long.parseLong(duration) / 1000 > 120) {
                            if (uri != null) {
                                Intent intent = new Intent(activity, TrimmerActivity.class);
                                intent.putExtra("external_video_path", uri.toString());
                                // The trimmer's answer comes back through resultLauncher2.
                                activity.resultLauncher2.launch(intent);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.pick_video_error), Toast.LENGTH_SHORT).show();
                            }
                        } else if (uri == null) {
                            Toast.makeText(activity, activity.getString(R.string.pick_video_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            case 2: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri path = (Uri) data.getParcelableExtra("path");
                    }
                }
                return;
            }
            case 3: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // The returned path is written to the static CameraGalleryPicker.photoPath
                        // as well as used here.
                        String path = CameraGalleryPicker.photoPath = data.getStringExtra("ImagePath");
                        UiUtils.hideKeyboard(activity);
                        // The add icon is swapped for the remove icon.
                        activity.addPhotoIcon.setVisibility(View.GONE);
                        activity.removePhotoIcon.setVisibility(View.VISIBLE);
                        // Assigns the rotated path to activity.photoPath and shows it in the same
                        // step.
                        activity.showPhoto(activity.photoPath = AppUtility.getRotatedImagePath(path));
                    }
                }
                return;
            }
            case 4: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // This branch reads no intent data: the path comes from the static field, or
                    // from the "photo_path" preference when that field is null.
                    if (CameraGalleryPicker.photoPath == null) {
                        CameraGalleryPicker.photoPath = SharedPreferencesHelper.getInstance().getString("photo_path", "");
                    }
                    String path = CameraGalleryPicker.photoPath;
                    UiUtils.hideKeyboard(activity);
                    activity.addPhotoIcon.setVisibility(View.GONE);
                    activity.removePhotoIcon.setVisibility(View.VISIBLE);
                    activity.showPhoto(activity.photoPath = AppUtility.getRotatedImagePath(path));
                }
                return;
            }
            case 5: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Each returned Uri is turned into a file path with getPathFromUri,
                        // keeping the list order, and the whole list goes to onMediaSelected.
                        ArrayList<Uri> uriList = data.getParcelableArrayListExtra("intent_path");
                        ArrayList<String> paths = new ArrayList<>();
                        for (Uri uri : uriList) {
                            paths.add(CameraGalleryPicker.getPathFromUri(uri, activity));
                        }
                        activity.onMediaSelected(paths);
                    }
                }
                return;
            }
            default: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // A successful result reloads the stored user; any other result closes the
                    // profile screen.
                    activity.currentUser = UserHelper.getStoredUser();
                } else {
                    activity.finish();
                }
                return;
            }
        }
    }
}
