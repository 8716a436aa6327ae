/*
 * Runnable carrying one int for AddEditAdvertiseActivity. In mode 0 it shows a long toast whose
 * text ends with value. In any other mode it pushes value into the attachment adapter as upload
 * progress and redraws the list.
 */
package com.ralvodex.mzadyemen.activities;

import android.widget.Toast;

import app.ui.adapters.MediaAdapter;

public final class UiUpdateRunnable implements Runnable {
    public final int mode;
    public final AddEditAdvertiseActivity activity;
    public final int value;

    public UiUpdateRunnable(AddEditAdvertiseActivity activity, int value, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AddEditAdvertiseActivity activity = this.activity;
                Toast.makeText(activity.selfActivity, activity.getString(2132083671) + this.value, Toast.LENGTH_LONG).show();
                return;
            default:
                MediaAdapter mediaAdapter = this.activity.attachmentAdapter;
                int i = this.value;
                mediaAdapter.uploadProgress = i;
                // Progress outside 1 to 99 counts as not loading. Both 0 and 100 set isLoading
                // false, while 42 sets it true.
                if (i <= 0 || i >= 100) {
                    mediaAdapter.isLoading = Boolean.FALSE;
                } else {
                    mediaAdapter.isLoading = Boolean.TRUE;
                }
                // Redraws every row so the new progress and loading flag are shown.
                mediaAdapter.notifyDataSetChanged();
                return;
        }
    }
}
