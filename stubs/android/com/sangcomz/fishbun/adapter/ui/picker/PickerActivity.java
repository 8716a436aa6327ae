// Stand-in for adapter.ui.picker.PickerActivity (the image grid of one album) of the FishBun image
// picker (com.sangcomz.fishbun), which no registry this project reaches serves. The AlbumActivity
// stand-in hands picking to the system image picker, so this screen is never started; only the
// entry points that the app's merged dispatchers and the tree's R8 copies (a, b, c in this
// package) name are here. Those tied to the grid's views do nothing; messages are shown.
package com.sangcomz.fishbun.adapter.ui.picker;

import android.view.MenuItem;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.sangcomz.fishbun.adapter.ui.picker.model.PickerMenuViewData;

public class PickerActivity extends ComponentActivity {

    /** Click on a grid view of the picker (three of them in the original). */
    public static void A(PickerActivity activity, View view) {
    }

    public static void E(PickerActivity activity, View view) {
    }

    public static void G(PickerActivity activity, View view) {
    }

    /** Results of the picker's detail and camera launches. */
    public static void z(PickerActivity activity, ActivityResult result) {
    }

    public static void F(PickerActivity activity, ActivityResult result) {
    }

    /** Lazy set-up of the picker's presenter; nothing to set up here. */
    public static Object I(PickerActivity activity) {
        return kotlin.Unit.INSTANCE;
    }

    /** Fills the picker's menu items from the menu view data; no menu here. */
    public static Object B(MenuItem doneItem, MenuItem allDoneItem, PickerMenuViewData data) {
        return kotlin.Unit.INSTANCE;
    }

    /** Tells the user how many images they must pick at least. */
    public static void H(RecyclerView list, PickerActivity activity, int minCount) {
        Snackbar.make(list, "Select at least " + minCount + " images", Snackbar.LENGTH_SHORT).show();
    }

    /** Shows a message (limit reached) over the grid. */
    public static void J(RecyclerView list, String message) {
        Snackbar.make(list, message, Snackbar.LENGTH_SHORT).show();
    }

    /** Shows a message (nothing selected) over the grid. */
    public static void C(RecyclerView list, String message) {
        Snackbar.make(list, message, Snackbar.LENGTH_SHORT).show();
    }
}
