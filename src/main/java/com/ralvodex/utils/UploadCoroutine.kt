/*
 * Starts an upload of the uris string for a user through UploadScheduler. It passes a
 * VideoConfiguration built from the API key, along with the caller's listener wrapped in
 * UiThreadUploadListener.
 */
package com.ralvodex.utils

import androidx.fragment.app.FragmentActivity
import upload.UploadCallback
import uploader.UploadScheduler
import app.video.VideoConfiguration

class UploadCoroutine(
    private val activity: FragmentActivity,
    private val uris: String,
    private val userId: String,
    private val apiKey: String,
    private val listener: UploadCallback
) {
    suspend fun execute() {
        val config = VideoConfiguration(apiKey)

        val uiThreadListener = UiThreadUploadListener(activity, listener)
        // Starts the upload; callbacks are delivered on the UI thread
        UploadScheduler.start(activity, uris, userId, apiKey, false, config, uiThreadListener)
    }
}
