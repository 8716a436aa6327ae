// Stand-in for ui.view.CameraControlPanel of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: the bar under the camera preview. Fields keep the short names
// the app's handlers use: d is the capture button, o the activity it reports to.
package com.desmond.sandriosCamera.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class CameraControlPanel extends LinearLayout {
    public final ImageButton d;
    /** The activity the panel's buttons report to, or null. */
    public Object o;
    private boolean switchingAllowed = true;

    public CameraControlPanel(Context context) {
        super(context);
        d = new ImageButton(context);
        addView(d);
    }

    /** Back to the waiting state: capture enabled, camera switching allowed. */
    public void a() {
        d.setEnabled(true);
        switchingAllowed = true;
    }

    /** Allows or blocks switching between cameras. */
    public void b(boolean allowed) {
        switchingAllowed = allowed;
    }

    public boolean isSwitchingAllowed() {
        return switchingAllowed;
    }
}
