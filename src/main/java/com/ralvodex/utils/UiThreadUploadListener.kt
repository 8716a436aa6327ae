/*
 * Wraps an UploadCallback so each of its four callbacks is reposted to the given activity's UI
 * thread and forwarded there with the same arguments.
 */
package com.ralvodex.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import upload.UploadCallback

class UiThreadUploadListener(
    private val activity: FragmentActivity?,
    private val listener: UploadCallback
) : UploadCallback {

    override fun onSuccess(id: Long, url: String?) {
        (activity as Activity).runOnUiThread { listener.onSuccess(id, url) }
    }

    override fun onFailure(failureMessage: String) {
        (activity as Activity).runOnUiThread { listener.onFailure(failureMessage) }
    }

    override fun onProgress(p: Float) {
        (activity as Activity).runOnUiThread { listener.onProgress(p) }
    }

    override fun onStart() {
        (activity as Activity).runOnUiThread { listener.onStart() }
    }
}
