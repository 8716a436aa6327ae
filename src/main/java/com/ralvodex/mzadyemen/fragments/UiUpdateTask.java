/*
 * Runnable that carries a mode and an int value for an AddEditAdvertiseFragment. Mode 0 writes the
 * value into the attachment adapter's upload progress and refreshes it; any other mode shows a
 * toast ending with the value.
 */
package com.ralvodex.mzadyemen.fragments;

import android.widget.Toast;

public final class UiUpdateTask implements Runnable {
    // Mode 0 updates the attachment upload progress, any other mode shows an upload toast
    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.attachmentAdapter.uploadProgress = value;

                // Loading is on only for 1 to 99, so a value of 0 or 100 clears it.
                if (owner.attachmentAdapter.uploadProgress > 0 && owner.attachmentAdapter.uploadProgress < 100) {
                    owner.attachmentAdapter.isLoading = true;
                } else {
                    owner.attachmentAdapter.isLoading = false;
                }
                owner.attachmentAdapter.notifyDataSetChanged();
                break;
            default:
                // The value is appended directly after the string resource text.
                Toast.makeText(owner.activityRef, owner.getString(2132083671) + value, Toast.LENGTH_LONG).show();
                break;

        }
    }
    public final int mode;
    public final AddEditAdvertiseFragment owner;
    public final int value;

    public UiUpdateTask(AddEditAdvertiseFragment owner, int value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }
}
