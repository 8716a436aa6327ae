/*
 * Routes a tapped item in the about screen's action sheet to an AboutActivity action, chosen by
 * the action code given at construction. Code 2 first checks both phone permissions. It shows the
 * activity's options only when both are granted; otherwise it requests them from the system with
 * request code 1.
 */
package com.ralvodex.mzadyemen.activities;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.ralvodex.mzadyemen.App;

public final class AboutSheetItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final int action;
    public final AboutActivity activity;

    public AboutSheetItemClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(int i) {
        AboutActivity activity = this.activity;
        // Arrow-style cases do not fall through, so code 2 never reaches the default. Any code
        // other than 0, 1 or 2 sends an email, just like code 0.
        switch (action) {
            case 0 -> activity.sendEmail();
            case 1 -> activity.showPermissionOptions(false);
            case 2 -> {
                int permission1 = ContextCompat.checkSelfPermission(App.appContext, Manifest.permission.CALL_PHONE);
                int permission2 = ContextCompat.checkSelfPermission(App.appContext, Manifest.permission.READ_PHONE_STATE);
                // Both CALL_PHONE and READ_PHONE_STATE must be granted. If either is missing, both
                // are requested together rather than only the missing one.
                if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                    activity.showPermissionOptions(true);
                } else {
                    String[] permission = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
                    ActivityCompat.requestPermissions(activity, permission, 1);
                }
            }
            default -> activity.sendEmail();
        }
    }
}
