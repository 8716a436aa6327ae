// Stand-in for ui.SandriosCameraActivity of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: the camera screen. Members keep the short names the app's
// camera controller uses.
package com.desmond.sandriosCamera.ui;

import android.view.View;

import config.CameraSize;

public class SandriosCameraActivity extends BaseSandriosActivity {
    /** How many cameras the device has; switching is offered only with more than one. */
    public int cameraCount;
    public CameraSize previewSize;

    /** The camera is ready again: capture is enabled. */
    public void H() {
        if (x != null) {
            x.d.setEnabled(true);
        }
    }

    /** Shows the new preview view, sized for the given preview size. */
    public void I(CameraSize previewSize, View preview) {
        this.previewSize = previewSize;
        if (a_3 != null) {
            a_3.removeAllViews();
            a_3.addView(preview);
        }
    }

    public void J(int cameraCount) {
        this.cameraCount = cameraCount;
        if (x != null) {
            x.b(cameraCount > 1);
        }
    }

    /** The camera was taken away: the screen closes. */
    public void G() {
        finish();
    }
}
