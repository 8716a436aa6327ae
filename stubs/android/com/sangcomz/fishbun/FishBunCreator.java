// Stand-in for FishBunCreator (the settings chain FishBun.with returns) of the FishBun image
// picker (com.sangcomz.fishbun), which no registry this project reaches serves. Only the calls the
// app makes. The look settings (bar colours, home icon, titles) are accepted for the album screen;
// this stand-in's album has no screen of its own (see AlbumActivity), so they change nothing.
package com.sangcomz.fishbun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResultLauncher;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.sangcomz.fishbun.adapter.ui.album.ui.AlbumActivity;

public final class FishBunCreator {
    private final Context context;
    private int maxCount = 10;
    private String limitReachedText = "";

    FishBunCreator(Context context) {
        this.context = context;
    }

    public FishBunCreator setImageAdapter(GlideAdapter adapter) {
        return this;
    }

    /** Most images the user may pick. */
    public FishBunCreator setMaxCount(int count) {
        maxCount = Math.max(1, count);
        return this;
    }

    public FishBunCreator setActionBarColor(int actionBarColor, int statusBarColor, boolean statusBarLight) {
        return this;
    }

    public FishBunCreator setActionBarTitleColor(int color) {
        return this;
    }

    public FishBunCreator setHomeAsUpIndicatorDrawable(Drawable drawable) {
        return this;
    }

    /** Message shown when the user picks more than the maximum; empty shows none. */
    public FishBunCreator textOnImagesSelectionLimitReached(String text) {
        limitReachedText = text == null ? "" : text;
        return this;
    }

    public FishBunCreator setAllViewTitle(String title) {
        return this;
    }

    public FishBunCreator setMenuAllDoneText(String text) {
        return this;
    }

    public FishBunCreator setReachLimitAutomaticClose(boolean close) {
        return this;
    }

    /** Opens the album; the result's "intent_path" extra lists the picked images' Uris. */
    public void startAlbum(ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(AlbumActivity.EXTRA_LIMIT_TEXT, limitReachedText);
        launcher.launch(intent);
    }
}
