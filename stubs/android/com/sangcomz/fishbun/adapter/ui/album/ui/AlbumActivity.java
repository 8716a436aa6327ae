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
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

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
}
