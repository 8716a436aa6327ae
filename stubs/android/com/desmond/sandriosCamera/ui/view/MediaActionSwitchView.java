// Stand-in for ui.view.MediaActionSwitchView of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: the photo/video toggle. Fields keep the short names the app's
// click handler uses: a is the state (0 or 1), d and c its two icons, b_2 the listener.
package com.desmond.sandriosCamera.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

public class MediaActionSwitchView extends ImageButton {

    /** Told the new state after each toggle. */
    public interface OnMediaActionStateChangeListener {
        void k(int mediaActionState);
    }

    /** The state: 0 or 1. */
    public int a;
    /** The icon for any state other than 0. */
    public Drawable c;
    /** The icon for state 0. */
    public Drawable d;
    public OnMediaActionStateChangeListener b_2;

    public MediaActionSwitchView(Context context) {
        super(context);
    }
}
