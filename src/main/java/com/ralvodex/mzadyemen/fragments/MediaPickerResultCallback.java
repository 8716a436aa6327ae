/*
 * Receives activity results for the advertise fragment's media pickers and cameras, with kind
 * selecting how the returned Intent is read. Kind 0 takes the first gallery item and reads its
 * duration. Clips over 120 seconds go to the trimmer, and shorter ones go straight to
 * onVideoSelected. Kind 1 takes a Uri from the "path" extra. Kind 2 adds a single image path,
 * kinds 3 and 4 pass path lists to addImages, and any other kind reads a PickedMedia. Each branch
 * acts only on RESULT_OK with non-null data, so a cancelled pick leaves the fragment unchanged.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ralvodex.models.GalleryMedia;
import com.ralvodex.utils.MediaFileUtils;
import com.ralvodex.videotrimmer.TrimmerActivity;

import java.util.ArrayList;

import picker.PickedMedia;

public final class MediaPickerResultCallback implements ActivityResultCallback {
    /**
     * Fixed at construction; each launcher in the fragment gets its own instance with a distinct
     * kind.
     */
    public final int kind;
    public final AddEditAdvertiseFragment owner;

    public MediaPickerResultCallback(AddEditAdvertiseFragment addEditAdvertiseFragment, int i) {
        this.kind = i;
        this.owner = addEditAdvertiseFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        AddEditAdvertiseFragment addEditAdvertiseFragment = this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (this.kind) {
            case 0:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // Only element 0 of the gallery list is used; any further selected items
                        // are ignored.
                        Uri uri = Uri.parse(((GalleryMedia) data.getParcelableArrayListExtra("result_gallery_media_list")
                                .get(0)).mediaUri());
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(addEditAdvertiseFragment.requireActivity(), uri);
                        // MediaMetadataRetriever reports duration as a string of milliseconds, or
                        // null when the source has no such metadata. The null case shows a message
                        // and stops.
                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (duration == null) {
                            Toast.makeText(addEditAdvertiseFragment.requireActivity(),
                                    addEditAdvertiseFragment.getString(2132083451), 0).show();
                            break;
                        }
                        // Videos longer than 120 seconds are sent to the trimmer first
                        if (Long.parseLong(duration) / 1000L > 120L) {
                            if (uri != null) {
                                Intent intent = new Intent(addEditAdvertiseFragment.requireActivity(), TrimmerActivity.class);
                                // The trimmer receives the Uri as a string under
                                // "external_video_path" and is launched through trimmerLauncher.
                                intent.putExtra("external_video_path", uri.toString());
                                addEditAdvertiseFragment.trimmerLauncher.launch(intent);
                            } else {
                                Toast.makeText(addEditAdvertiseFragment.requireActivity(),
                                        addEditAdvertiseFragment.getString(2132083451), 0).show();
                            }
                        } else if (uri != null) {
                            addEditAdvertiseFragment.onVideoSelected(uri);
                        } else {
                            Toast.makeText(addEditAdvertiseFragment.requireActivity(),
                                    addEditAdvertiseFragment.getString(2132083451), 0).show();
                        }
                    }
                }
                break;
            case 1:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // The "path" extra is passed on as is, so a result without it hands null
                        // to onVideoSelected.
                        addEditAdvertiseFragment.onVideoSelected((Uri) data.getParcelableExtra("path"));
                    }
                }
                break;
            case 2:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String imagePath = data.getStringExtra("ImagePath");
                        // The static lastImagePath and hasNewImage are set even when the extra is
                        // null; only the list append and refresh depend on a non-null path.
                        MediaFileUtils.lastImagePath = imagePath;
                        addEditAdvertiseFragment.hasNewImage = true;
                        if (imagePath != null) {
                            addEditAdvertiseFragment.categoryData.attachmentPaths.add(imagePath);
                            // The adapter is notified directly here instead of being rebuilt,
                            // since only one item was appended.
                            addEditAdvertiseFragment.mediaAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 3:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        addEditAdvertiseFragment.addImages(data.getStringArrayListExtra("result_camera_media_list"));
                    }
                }
                break;
            case 4:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        ArrayList uriList = data.getParcelableArrayListExtra("intent_path");
                        ArrayList paths = new ArrayList<>();
                        // Each returned Uri is converted to a file path through MediaFileUtils,
                        // and the list order is kept.
                        for (Uri uri : (ArrayList<Uri>) uriList) {
                            paths.add(MediaFileUtils.getPathFromUri(uri, addEditAdvertiseFragment.requireActivity()));
                        }
                        addEditAdvertiseFragment.addImages(paths);
                    }
                }
                break;
            default:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // The instanceof test also fails for a missing extra, so no PickedMedia means
                    // no call.
                    if (data != null && data.getSerializableExtra("media") instanceof PickedMedia) {
                        addEditAdvertiseFragment.onVideoSelected(
                                Uri.parse(((PickedMedia) data.getSerializableExtra("media")).path));
                    }
                }
                break;
        }
    }
}
