/*
 * Retrofit callback for a video upload started from AddEditAdvertiseActivity. Both outcomes clear
 * the keep-screen-on flag. When the body's status is 1, every mp4 entry in formState.mediaPaths is
 * replaced with the server video path, and ApiRequests.uploadVideo sends that path if
 * videoUploaded is set. A null body is routed to onFailure. Failure and any other status show an
 * error, remove the first mp4 entry, zero videoAttachmentCount and refresh the attachment list.
 */
package com.ralvodex.mzadyemen.activities

import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import com.ralvodex.models.UploadVideo
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiRequests
import app.config.DebugConfig
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import app.notification.CategoryResponseHandler

/**
 * Handles the result of a background video upload
 */
class VideoUploadCallback(val activity: AddEditAdvertiseActivity) : Callback<UploadVideo> {

    /**
     * Runs for transport failures and also from onResponse when the body is null.
     */
    override fun onFailure(call: Call<UploadVideo>, t: Throwable) {


        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        try {
            Toast.makeText(
                activity,
                activity.getString(R.string.error_in_video_upload),
                Toast.LENGTH_SHORT
            ).show()

            // Only the first path containing "mp4" is removed. The break is needed because
            // removeAt shifts later items while the loop range was fixed at the start.
            for (x in 0 until activity.formState!!.mediaPaths.size){
                if (activity.formState!!.mediaPaths[x].contains("mp4")){
                    activity.formState!!.mediaPaths.removeAt(x)
                    break
                }
            }
            activity.videoAttachmentCount = 0
            activity.refreshAttachmentAdapter()
        }
        catch (e: Exception){
            e.printStackTrace()
        }

        // Logging happens only when DebugConfig.DISABLE_LOGS is false.
        if (!DebugConfig.DISABLE_LOGS)
            Log.d("VIDEO_UPLOAD", "UPLOAD_VIDEO_THROWABLE -->${t.message}")

    }

    override fun onResponse(call: Call<UploadVideo>, response: Response<UploadVideo>) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val bulk = response.body()

        if (!DebugConfig.DISABLE_LOGS)
            Log.d("VIDEO_UPLOAD", "UPLOAD_VIDEO_RESPONSE -->${(bulk as UploadVideo?)?.videoPath}")

        activity.runOnUiThread {
            // Completes the progress at 100, which ProgressRequestBody never posts itself. This
            // happens even if the status below is not 1.
            activity.postUiUpdate(100)
        }

        if (bulk != null){
            try {

                // Comparing the string form to "1" accepts the status whether it arrives as a
                // number or as text.
                if ("${(bulk as UploadVideo).status}" == "1"){
                    activity.videoPath = bulk.videoPath


                    // There is no break here, so every mp4 entry is replaced by the returned path.
                    for (x in 0 until activity.formState!!.mediaPaths.size){
                        if (activity.formState!!.mediaPaths[x].contains("mp4")){
                            activity.formState!!.mediaPaths[x] = activity.videoPath
                        }
                    }

                    if (activity.videoUploaded){

                        val defaultValue = CategoryResponseHandler(1)
                        ApiRequests.uploadVideo(activity, activity.videoPath, defaultValue)
                    }

                }
                else{
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_in_video_upload),
                        Toast.LENGTH_SHORT
                    ).show()

                    // Same cleanup as onFailure: only the first mp4 entry is removed before the
                    // count is reset.
                    for (x in 0 until activity.formState!!.mediaPaths.size){
                        if (activity.formState!!.mediaPaths[x].contains("mp4")){
                            activity.formState!!.mediaPaths.removeAt(x)
                            break
                        }
                    }
                    activity.videoAttachmentCount = 0

                    activity.refreshAttachmentAdapter()
                }
            }
            catch (e: Exception){
                e.printStackTrace()
            }

        }
        else {
            // A missing body is treated as a failure with a message such as "HTTP 500", so it gets
            // the same cleanup as onFailure.
            onFailure(call, Throwable("HTTP ${response.code()}"))
        }
    }
}
