/*
 * Object exposed to a WebView's JavaScript. Its two methods report whether the
 * AttachmentPreviewFragment is added, as 1 or 0, and accept a stop call. Each writes a debug log
 * line when DebugConfig.enabled is false.
 */
package com.ralvodex.mzadyemen.fragments;

import android.util.Log;
import android.webkit.JavascriptInterface;

import app.config.DebugConfig;
import view.ViewInflater;

public final class VideoCallJsInterface {
    public final AttachmentPreviewFragment fragment;

    public VideoCallJsInterface(AttachmentPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * WebView invokes JavascriptInterface methods on its own background thread, so isAdded is read
     * off the main thread.
     */
    @JavascriptInterface
    public int isRunning() {
        int result = fragment.isAdded() ? 1 : 0;
        String message = ViewInflater.format(result, "", "videoCall-isRunning", "key", "value");
        if (!DebugConfig.enabled) {
            Log.d("videoCall-isRunning", message);
        }
        return result;
    }

    @JavascriptInterface
    public void videoStopCalled(int required) {
        String message = ViewInflater.format(required, "", "videoCall-stop", "key", "value");
        if (!DebugConfig.enabled) {
            Log.d("videoCall-stop", message);
        }
    }
}
