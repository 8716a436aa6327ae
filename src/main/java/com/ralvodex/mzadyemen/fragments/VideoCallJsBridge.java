/*
 * Methods marked @JavascriptInterface that a WebView page can call on the owning
 * AttachmentFragment. isRunning reports whether the fragment is added, videoClicked opens the
 * image pager at the given position, and webGlSupported passes its flag to the UI thread. Logging
 * happens only in non-release builds.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ralvodex.mzadyemen.activities.ImagePagerActivity;

import app.config.DebugConfig;
import logging.LogMessage;

public final class VideoCallJsBridge {
    public final Activity activity;
    public final AttachmentFragment fragment;

    public VideoCallJsBridge(AttachmentFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @JavascriptInterface
    public int isRunning() {
        // Returns 1 while the fragment is added to an activity and 0 otherwise, a plain int the
        // page's script can read directly.
        int running;
        if (this.fragment.isAdded()) {
            running = 1;
        } else {
            running = 0;
        }

        String message = LogMessage.format(running, "", "videoCall-isRunning", "key", "value");
        if (!DebugConfig.isRelease) {
            Log.d("videoCall-isRunning", message);
        }

        return running;
    }

    @JavascriptInterface
    public void removeIntro3d() {
    }

    @JavascriptInterface
    public void videoClicked(int position) {
        Intent intent = new Intent(this.fragment.hostActivity, ImagePagerActivity.class);
        AttachmentFragment owner = this.fragment;
        intent.putParcelableArrayListExtra("PRODUCT_OBJECT", owner.productAttachments);
        intent.putExtra("POSITION", position);
        owner.startActivityOnce(intent);
    }

    @JavascriptInterface
    public void videoEnded() {
    }

    @JavascriptInterface
    public void videoStopCalled(int value) {
        String message = LogMessage.format(value, "", "videoCall-stop", "key", "value");
        if (!DebugConfig.isRelease) {
            Log.d("videoCall-stop", message);
        }

    }

    @JavascriptInterface
    public void webGlSupported(boolean supported) {
        // Bridge methods run on a WebView background thread, so the flag is passed on through
        // runOnUiThread.
        androidx.media3.exoplayer.audio.f_2 task = new androidx.media3.exoplayer.audio.f_2(2, this, supported);
        this.activity.runOnUiThread(task);
    }
}
