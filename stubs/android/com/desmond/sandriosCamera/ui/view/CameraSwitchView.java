// Stand-in for ui.view.CameraSwitchView of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: the front/back camera toggle. Fields keep the short names the
// app's click handler uses: e is the camera shown (0 or 1), a the activity it reports to.
package com.desmond.sandriosCamera.ui.view;

import android.content.Context;
import android.widget.ImageButton;

public class CameraSwitchView extends ImageButton {
    /** The camera shown: 0 or 1. */
    public int e;
    /** The activity told about a switch, or null. */
    public Object a;

    public CameraSwitchView(Context context) {
        super(context);
    }

    /** Refreshes the view for the current camera. */
    public void a() {
        setSelected(e == 1);
        invalidate();
    }
}
