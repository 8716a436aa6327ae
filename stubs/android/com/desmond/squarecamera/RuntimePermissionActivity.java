// Stand-in for RuntimePermissionActivity of SquareCamera (com.desmond.squarecamera), which Maven
// Central does not serve: asks for the permissions listed in the "requested_permission" string
// list extra and finishes with RESULT_OK and the boolean extra "requested_permission", true when
// all of them are granted.
package com.desmond.squarecamera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class RuntimePermissionActivity extends Activity {
    /** Request code of the permission request. */
    public static final int a = 10;
    private static final String EXTRA = "requested_permission";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        ArrayList<String> requested = getIntent().getStringArrayListExtra(EXTRA);
        if (requested == null) {
            requested = new ArrayList<>();
        }
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            answer(true);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), a);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != a) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        answer(granted);
    }

    private void answer(boolean granted) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA, granted));
        finish();
    }
}
