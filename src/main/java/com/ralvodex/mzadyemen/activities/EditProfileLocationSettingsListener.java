/*
 * Dialog button handler that opens the system location source settings screen from the
 * edit-profile activity, whichever button was pressed.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.DialogInterface;
import android.content.Intent;

public final class EditProfileLocationSettingsListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileLocationSettingsListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
