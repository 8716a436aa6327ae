/*
 * Handles an OkHttp call result by calling the listener directly on OkHttp's callback thread, not
 * on the UI thread. The body is read once and logged through Diagnostics, then handled by status.
 * A 401 opens a dialog. A 2xx body that parses as a JSON object goes to onResponse. Any other
 * status sends the raw body to onError. Network failures and body read errors reach onError with
 * the exception's message.
 */
package com.ralvodex.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.config.DebugConfig
import app.crypto.Diagnostics
import com.beldetro.pro.uikit.UserHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class ContextApiCallback(private val listener: ResponseCallback,private val context: Context) : Callback {


    /**
     * errorMessage is null when the exception carries no message, and it is passed to onError as
     * is.
     */
    override fun onFailure(call: Call, e: IOException) {
        val errorMessage = e.message

        // Log network failure with details
        val tag = "API_FAILURE_CONTEXT"
        val msg = "Request failed: ${call.request().url} | Error: $errorMessage"
        if (!DebugConfig.loggingDisabled) Log.d(tag, msg)

        listener.onError(errorMessage)
        if (!DebugConfig.loggingDisabled) Log.d("failure Response", errorMessage)
    }

    override fun onResponse(call: Call, response: Response) {
        // string() buffers and consumes the whole body, so responseData is the only copy every
        // branch uses.
        var responseData = try {
            response.body!!.string()
        } catch (e: IOException) {
            // A read failure is reported exactly like a network failure.
            onFailure(call, e)
            return
        }

        // Log all API responses with URL and response body
        Diagnostics.log("API_RESPONSE_CONTEXT", "URL: ${call.request().url}")
        Diagnostics.log("API_RESPONSE_CONTEXT", "Status Code: ${response.code}")
        Diagnostics.log("API_RESPONSE_CONTEXT", "Response Body: $responseData")
        // Only header names are logged so tokens stay out of the log
        Diagnostics.log("REQUEST_>2", "HEADERS -->+" + call.request().headers.names())

        // Handle 401 Unauthorized error
        if (response.code == 401) {
            Diagnostics.log("API_401_ERROR_CONTEXT", "=== 401 UNAUTHORIZED ERROR (CONTEXT) ===")
            Diagnostics.log("API_401_ERROR_CONTEXT", "Request URL: ${call.request().url}")
            Diagnostics.log("API_401_ERROR_CONTEXT", "Request Method: ${call.request().method}")
            Diagnostics.log("API_401_ERROR_CONTEXT", "Request Headers: ${call.request().headers.names()}")
            Diagnostics.log("API_401_ERROR_CONTEXT", "Response Code: ${response.code}")
            Diagnostics.log("API_401_ERROR_CONTEXT", "Response Body: $responseData")
            Diagnostics.log("API_401_ERROR_CONTEXT", "Current Token Expire Time: ${UserHelper.getExpireTime()}")
            Diagnostics.log("API_401_ERROR_CONTEXT", "Current Time: ${System.currentTimeMillis()}")
            Diagnostics.log("API_401_ERROR_CONTEXT", "Token Expired: ${System.currentTimeMillis() > UserHelper.getExpireTime()}")
            Diagnostics.log("API_401_ERROR_CONTEXT", "=== END 401 ERROR (CONTEXT) ===")

            // The cast throws ClassCastException unless context is an Activity, and on this path
            // neither listener method runs.
            AppUtility.openDialogOnUiThread(context as Activity, responseData)
        } else if (response.isSuccessful) {
            val responseJson: JSONObject

            try {
                // An empty 2xx body becomes "{}", so the listener gets an empty object.
                if (TextUtils.isEmpty(responseData)) {
                    responseData = JSONObject().toString()
                }

                // Log successful responses
                Diagnostics.log("API_SUCCESS_CONTEXT", "Request successful: ${call.request().url}")
                Diagnostics.log("API_SUCCESS_CONTEXT", "Response: $responseData")
                
                responseJson = JSONObject(responseData)
            } catch (e: Exception) {
                val tag = "API_PARSE_ERROR_CONTEXT"
                val msg = "Failed to parse JSON response: ${e.message}"
                if (!DebugConfig.loggingDisabled) Log.d(tag, msg)
                e.printStackTrace()
                // Returning here means a 2xx body that isn't a JSON object, such as a JSON array
                // or HTML, reaches neither onResponse nor onError.
                return
            }

            // Only a parsed 2xx body reaches the listener. Status codes other than 2xx and 401 go
            // to onError with the response body.
            listener.onResponse(responseJson)
        } else {
            listener.onError(responseData)
        }


    }
}
