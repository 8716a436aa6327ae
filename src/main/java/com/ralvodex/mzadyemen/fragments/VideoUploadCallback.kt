/*
 * Handles the result of a Retrofit video upload for AddEditAdvertiseFragment. Both callbacks clear
 * the keep-screen-on flag. On a status of "1", every attachment path containing "mp4" is replaced
 * with the server's videoPath. On any other status, or on failure, the first such path is dropped,
 * the host's currentPage is reset to 0 and the adapter is rebuilt. A response with no body is
 * routed to onFailure.
 */
package com.ralvodex.mzadyemen.fragments

import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import com.ralvodex.models.UploadVideo
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew
import app.config.DebugConfig

class VideoUploadCallback(
    private val fragment: AddEditAdvertiseFragment
) : retrofit2.Callback<UploadVideo> {

    override fun onFailure(call: retrofit2.Call<UploadVideo>, throwable: Throwable) {

        try {
            // UI work runs only while the fragment is attached, and any exception in it is caught
            // so the callback cannot crash.
            if (fragment.isAdded) {
                fragment.hostActivity.window
                    .clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    )
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.upload_failed),
                    Toast.LENGTH_SHORT
                ).show()
                // The loop stops after the first removal, because removing shifts later indices
                // while the loop range was fixed at its start.
                for (index in 0 until fragment.categoryData.attachmentPaths.size) {
                    val attachmentPath = fragment.categoryData.attachmentPaths[index]
                    if (attachmentPath.contains("mp4")) {
                        fragment.categoryData.attachmentPaths.removeAt(index)
                        break
                    }
                }
                (fragment.hostActivity as AddEditAdvertiseActivityNew).currentPage = 0
                AddEditAdvertiseFragment.setupAdapter(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!DebugConfig.isDebug) {
            Log.d(
                "VIDEO_UPLOAD",
                "UPLOAD_VIDEO_THROWABLE -->" + throwable.message
            )
        }
    }

    override fun onResponse(call: retrofit2.Call<UploadVideo>, response: retrofit2.Response<UploadVideo>) {
        if (fragment.isAdded) {
            fragment.requireActivity().window
                .clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
        }

        val body = response.body()

        if (!DebugConfig.isDebug) {
            Log.d(
                "VIDEO_UPLOAD",
                "UPLOAD_VIDEO_RESPONSE -->" + body
            )
        }

        // This runs for every response, before the body is checked.
        AddEditAdvertiseFragment.postUiUpdate(fragment, 100)

        if (body != null) {
            try {
                val uploadVideo = body as UploadVideo

                // The status is compared as a string, so both a numeric 1 and the text "1" count
                // as success.
                if (uploadVideo.status.toString() == "1") {
                    fragment.videoPath = uploadVideo.videoPath
                    for (index in 0 until fragment.categoryData.attachmentPaths.size) {
                        val attachmentPath = fragment.categoryData.attachmentPaths[index]
                        if (attachmentPath.contains("mp4")) fragment.categoryData.attachmentPaths[index] =
                            fragment.videoPath
                    }
                } else {
                    if (fragment.isAdded) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.upload_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    for (index in 0 until fragment.categoryData.attachmentPaths.size) {
                        val attachmentPath = fragment.categoryData.attachmentPaths[index]
                        if (attachmentPath.contains("mp4")) {
                            fragment.categoryData.attachmentPaths.removeAt(index)
                            break
                        }
                    }
                    (fragment.hostActivity as AddEditAdvertiseActivityNew).currentPage = 0
                    AddEditAdvertiseFragment.setupAdapter(fragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Retrofit gives a null body for unsuccessful HTTP responses, so those go through the
            // failure path, labelled with the status code.
            onFailure(call, Throwable("HTTP ${response.code()}"))
        }
    }
}
