// Stand-in for ui.preview.PreviewActivity of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: the screen showing a taken photo or video. Fields keep the
// short names the app's click handler uses: a is the file path, b the activity to start from.
package com.desmond.sandriosCamera.ui.preview;

import android.app.Activity;

public class PreviewActivity extends Activity {
    /** Path of the shown file. */
    public String a;
    /** The activity that starts follow-up screens (this screen). */
    public Activity b = this;
}
