// Stand-in for adapter.ui.album.ui.AlbumActivity (the album screen) of the FishBun image picker
// (com.sangcomz.fishbun), which no registry this project reaches serves. Instead of its own album
// grid it opens the system image picker, and finishes with RESULT_OK and the picked images' Uris
// (at most the maximum count) in the "intent_path" extra, or RESULT_CANCELED when none is picked.
package com.sangcomz.fishbun.adapter.ui.album.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.sangcomz.fishbun.adapter.ui.album.model.AlbumMenuViewData;

import java.util.ArrayList;

public class AlbumActivity extends ComponentActivity {
    public static final String EXTRA_MAX_COUNT = "fishbun_max_count";
    public static final String EXTRA_LIMIT_TEXT = "fishbun_limit_text";

    private final ActivityResultLauncher<Intent> pickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        try {
            pickerLauncher.launch(pick);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private void onPicked(ActivityResult result) {
        Intent data = result.getData();
        ArrayList<Uri> uris = new ArrayList<>();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int n = 0; n < clip.getItemCount(); n++) {
                    uris.add(clip.getItemAt(n).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        if (uris.size() > max) {
            String text = getIntent().getStringExtra(EXTRA_LIMIT_TEXT);
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
            uris = new ArrayList<>(uris.subList(0, max));
        }
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", uris));
        finish();
    }

    // Entry points of the original album screen that the app's merged dispatchers
    // (app.album.dispatch) name. This stand-in shows no album grid, menu or camera button of its
    // own, so only the picker result and the messages do anything.

    /** Result of the picker launched from the album: handled like the system picker's result. */
    public static void A(AlbumActivity activity, ActivityResult result) {
        activity.onPicked(result);
    }

    /** Result of the album's camera launch; this stand-in album has no camera button. */
    public static void z(AlbumActivity activity, ActivityResult result) {
    }

    /** Click on the album's camera button; not shown by this stand-in. */
    public static void G(AlbumActivity activity, View view) {
    }

    /** Click on the album's empty-view button; not shown by this stand-in. */
    public static void D(AlbumActivity activity, View view) {
    }

    /** Lazy set-up of the album's presenter; this stand-in has none. */
    public static Object B(AlbumActivity activity) {
        return kotlin.Unit.INSTANCE;
    }

    /** Lazy set-up of the album's list view; this stand-in has none. */
    public static Object E(AlbumActivity activity) {
        return kotlin.Unit.INSTANCE;
    }

    /** Fills the album's "done" menu item from the menu view data; this stand-in has no menu. */
    public static Object C(AlbumActivity activity, Menu menu, AlbumMenuViewData data) {
        return kotlin.Unit.INSTANCE;
    }

    /** Tells the user how many images they must pick at least. */
    public static void H(RecyclerView list, AlbumActivity activity, int minCount) {
        Snackbar.make(list, "Select at least " + minCount + " images", Snackbar.LENGTH_SHORT).show();
    }

    /** Shows a message (such as "nothing selected") over the album list. */
    public static void F(RecyclerView list, String message) {
        Snackbar.make(list, message, Snackbar.LENGTH_SHORT).show();
    }
}
