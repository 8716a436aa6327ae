/*
 * Processes the server's reply to a file delete request made for AddEditAdvertiseActivity. On
 * failure it clears the activity's videoUploaded flag and logs the error text under the
 * video_upload_del tag. On success it logs the response and, when the status is 0, asks the
 * activity to remove the attachment, passing along the step and refresh flag captured at
 * construction.
 */
package com.ralvodex.mzadyemen.activities;

import android.util.Log;

import app.config.DebugConfig;
import logging.ResponseLogger;
import org.json.JSONException;
import org.json.JSONObject;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * Handles the response of a file delete request and removes the attachment on success.
 */
public final class AddEditAdvertiseDeleteHandler extends JsonHttpResponseHandler {

    public final AddEditAdvertiseActivity activity;
    public final int nextStep;
    public final boolean forceRefresh;

    public AddEditAdvertiseDeleteHandler(AddEditAdvertiseActivity activity, int nextStep, boolean forceRefresh) {
        this.activity = activity;
        this.nextStep = nextStep;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        super.onFailure(statusCode, headers, errorResponse, throwable);
        // Clearing the flag means a later successful video upload reply skips its follow-up
        // uploadVideo request.
        activity.videoUploaded = false;
        String message = com.google.android.gms.internal.gtm.a.k("DELETE_FILE_ERROR_RESPONSE :", errorResponse,
                "video_upload_del", "key", "value");
        if (!DebugConfig.logsDisabled) {
            Log.d("video_upload_del", message);
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String message = ResponseLogger.formatMessage("DELETE_FILE_RESPONSE :", response, "video_upload_del", "key", "value");
        if (!DebugConfig.logsDisabled) {
            Log.d("video_upload_del", message);
        }
        try {
            // getInt throws when status is absent or not numeric, and the catch turns that into an
            // unchecked RuntimeException. Any status other than 0 leaves the attachment in place.
            int status = response.getInt("status");
            if (status == 0) {
                activity.removeAttachment(nextStep, forceRefresh);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
