/*
 * Dispatches clicks on the user profile screen, with kind choosing the action. Kind 0 opens the
 * profile editor for the current user through the fragment's result launcher. Kind 1 needs a
 * network connection. It disables the chat button and checks the storage or media read permissions
 * for the running SDK level. Once they are granted, it submits an ImageDownloadTask for the user's
 * photo to a single-thread executor. Any other kind hands the click to the fragment's own onClick.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.EditProfileActivity;
import com.ralvodex.utils.AppUtility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.ImageDownloadTask;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final UserProfileFragment owner;

    public ClickActionListener(UserProfileFragment userProfileFragment, int i) {
        this.kind = i;
        this.owner = userProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserProfileFragment userProfileFragment = this.owner;
        switch (this.kind) {
            case 0:
                int i = UserProfileFragment.DEFAULT_VALUE;
                userProfileFragment.getClass();
                Intent intent = new Intent(userProfileFragment.activity, EditProfileActivity.class);
                // The current user travels under the "USER" extra; the editor's result comes back
                // through resultLauncher, not through this listener.
                intent.putExtra("USER", userProfileFragment.currentUser);
                userProfileFragment.resultLauncher.launch(intent);
                return;
            case 1:
                int i2 = UserProfileFragment.DEFAULT_VALUE;
                userProfileFragment.getClass();
                if (!AppUtility.isNetworkConnected()) {
                    // With no connection nothing else happens, and the chat button keeps its
                    // current enabled state.
                    Toast.makeText(userProfileFragment.activity, R.string.lost_connection, Toast.LENGTH_LONG).show();
                    return;
                }
                // The button is disabled before the permission check, so it stays disabled on the
                // permission-request return path; this listener never re-enables it.
                userProfileFragment.chatButton.setEnabled(false);
                // Below API 33 only READ_EXTERNAL_STORAGE is needed. From 33 on, READ_MEDIA_IMAGES
                // and READ_MEDIA_VIDEO must both be granted, and if either is missing both are
                // requested with code 2000. A click that asks for permission returns without
                // starting the download.
                if (Build.VERSION.SDK_INT < 33) {
                    if (userProfileFragment.activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(userProfileFragment.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2000);
                        return;
                    }
                } else if (userProfileFragment.activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED || userProfileFragment.activity.checkSelfPermission("android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(userProfileFragment.activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}, 2000);
                    return;
                }
                ImageDownloadTask downloadTask = new ImageDownloadTask(userProfileFragment.currentUser.getUserPhoto(), new com.huawei.location.c(userProfileFragment, 16));
                // Each click creates its own single-thread executor and submits the task to it.
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                newSingleThreadExecutor.submit(downloadTask);
                return;
            default:
                // Kind 2, which the app bar offset listener attaches to header views, reaches this
                // branch.
                userProfileFragment.onClick(view);
                return;
        }
    }
}
