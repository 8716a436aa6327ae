// Stand-in for adapter.ui.detail.ui.DetailImageActivity (the full-size view of one image) of the
// FishBun image picker (com.sangcomz.fishbun), which no registry this project reaches serves. The
// AlbumActivity stand-in hands picking to the system image picker, so this screen is never started;
// only the click entry points the tree's R8 copy (a in this package) names are here, and they do
// nothing.
package com.sangcomz.fishbun.adapter.ui.detail.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

public class DetailImageActivity extends ComponentActivity {

    /** Click on the detail screen's select button. */
    public static void A(DetailImageActivity activity, View view) {
    }

    /** Click on the detail screen's back button. */
    public static void z(DetailImageActivity activity, View view) {
    }
}
