package com.ralvodex.videotrimmer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;

/**
 * Cuts a picked video down to at most 120 seconds before it is attached. Started with the video's
 * uri as a string in "external_video_path"; returns RESULT_OK with the trimmed file's Uri under
 * "path", or RESULT_CANCELED when the user cancels or the video cannot be read.
 */
public class TrimmerActivity extends BaseActivity implements K4LVideoTrimmer.OnTrimVideoListener {

    /** The longest video an ad or a profile accepts, in seconds. */
    public static final int MAX_DURATION = 120;

    public K4LVideoTrimmer videoTrimmer;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("external_video_path");
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, R.string.video_invalid, Toast.LENGTH_LONG).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        videoTrimmer = new K4LVideoTrimmer(this);
        setContentView(videoTrimmer);
        videoTrimmer.setMaxDuration(MAX_DURATION);
        videoTrimmer.setOnTrimVideoListener(this);
        videoTrimmer.setDestinationPath(getCacheDir().getAbsolutePath());
        videoTrimmer.setVideoURI(Uri.parse(path));
    }

    @Override
    public void onTrimStarted() {
    }

    @Override
    public void getResult(Uri uri) {
        Intent data = new Intent();
        data.putExtra("path", uri);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void cancelAction() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
