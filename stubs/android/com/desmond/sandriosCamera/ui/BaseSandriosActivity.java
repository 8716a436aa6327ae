// Stand-in for ui.BaseSandriosActivity of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: the camera screen's base. Members keep the short names the
// app's handlers use: x is the control panel under the preview.
package com.desmond.sandriosCamera.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.desmond.sandriosCamera.ui.view.CameraControlPanel;

public class BaseSandriosActivity extends Activity {
    public CameraControlPanel x;
    /** Which camera faces the user: the front or back camera's number. */
    public int t;
    /** The flash mode: 1 on, 2 off, 3 auto. */
    public int v;
    /** The media kind being taken: 1 photo, any other video. */
    public int s;
    /** The chosen photo or video quality, and the default one. */
    public int i;
    public int j;
    /** The quality picked in the open quality dialog, applied when it is confirmed; 0 for none. */
    public int u;
    /** The photo and video quality names offered. */
    public CharSequence[] k;
    public CharSequence[] l;
    /** The largest video file in bytes; 0 for no limit. */
    public long o;
    /** The quality dialog while it is shown. */
    public AlertDialog y;
    /** The camera controller (the app's ComponentHolder): switching and flash changes go through it. */
    public Object f;
    /** The preview container. */
    public FrameLayout a_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        a_3 = new FrameLayout(this);
        root.addView(a_3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        x = new CameraControlPanel(this);
        x.o = this;
        root.addView(x);
        setContentView(root);
    }
}
