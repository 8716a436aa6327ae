/*
 * Turns the result of an OkHttp call into work run on the activity's UI thread. The body is read
 * once and logged through Diagnostics, then sorted by status. A 401 opens a dialog through
 * AppUtility with the raw body. A 2xx body is parsed to a JSONObject and run together with
 * listener. Any other code is reduced to a message and run as an ErrorRunnable. Read errors take
 * the same path as network failures, and with a null activity no failure, success or error
 * runnable is run.
 */
package com.ralvodex.utils

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.config.DebugConfig
import app.crypto.Diagnostics
import app.connectivity.ErrorRunnable
import com.beldetro.pro.uikit.UserHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class ApiCallback(
    private val activity: Activity?,
    val listener: ResponseCallback) : Callback {

    /**
     * OkHttp calls this off the main thread, which is why the error goes through runOnUiThread.
     */
    override fun onFailure(call: Call, e: IOException) {
        activity?.runOnUiThread(ErrorRunnable(this, 2, e, call))
    }

    override fun onResponse(call: Call, response: Response) {
        var jsonData: String
        try {
            // string() reads the whole body and can be called only once, so every branch below
            // reuses jsonData.
            jsonData = response.body!!.string()
        } catch (e: IOException) {
            onFailure(call, e)
            return
        } catch (oome: OutOfMemoryError) {
            // After an OutOfMemoryError the handler carries on with an empty body.
            try {
                val cacheDir = activity!!.cacheDir
                cacheDir.deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            jsonData = ""
        }

        // Log all API responses
        Diagnostics.log("API_RESPONSE", "URL: ${call.request().url}")
        Diagnostics.log("API_RESPONSE", "Status Code: ${response.code}")
        Diagnostics.log("API_RESPONSE", "Response Body: $jsonData")

        // Handle 401 Unauthorized error
        if (response.code == 401) {
            Diagnostics.log("API_401_ERROR", "=== 401 UNAUTHORIZED ERROR ===")
            Diagnostics.log("API_401_ERROR", "Request URL: ${call.request().url}")
            Diagnostics.log("API_401_ERROR", "Request Method: ${call.request().method}")
            // Only header names are logged so tokens stay out of the log
            Diagnostics.log("API_401_ERROR", "Request Headers: ${call.request().headers.names()}")
            Diagnostics.log("API_401_ERROR", "Response Code: ${response.code}")
            Diagnostics.log("API_401_ERROR", "Response Body: $jsonData")
            Diagnostics.log("API_401_ERROR", "Current Token Expire Time: ${UserHelper.getExpireTime()}")
            Diagnostics.log("API_401_ERROR", "Current Time: ${System.currentTimeMillis()}")
            Diagnostics.log("API_401_ERROR", "Token Expired: ${System.currentTimeMillis() > UserHelper.getExpireTime()}")
            Diagnostics.log("API_401_ERROR", "=== END 401 ERROR ===")

            AppUtility.openDialogOnUiThread(activity, jsonData)
        } else if (response.isSuccessful) {
            var responseBodyCopy: JSONObject?

            try {
                // An empty 2xx body, such as a 204 or the empty text left after an
                // OutOfMemoryError, becomes "{}" so that parsing succeeds.
                if (TextUtils.isEmpty(jsonData)) {
                    jsonData = JSONObject().toString()
                }

                // Log successful responses
                Diagnostics.log("API_SUCCESS", "Request successful: ${call.request().url}")
                Diagnostics.log("API_SUCCESS", "Response: $jsonData")
                
                // A body that isn't a JSON object, such as a JSON array or an HTML page, throws
                // here, and null is run with the listener instead.
                responseBodyCopy = JSONObject(jsonData)
            } catch (e: Exception) {
                val tag = "API_PARSE_ERROR"
                val msg = "Failed to parse JSON response: ${e.message}"
                if (!DebugConfig.loggingDisabled) Log.d(tag, msg)
                e.printStackTrace()
                responseBodyCopy = null
            }

            activity?.runOnUiThread(com.google.firebase.perf.metrics.b(18, responseBodyCopy, listener))
        } else {
            // Handle other error codes
            var resultMsg: String

            try {
                // error_message takes precedence over message. A 422 body {"message":"Invalid
                // phone"} yields "Invalid phone", while a body with neither key, or one that isn't
                // JSON at all, falls to the catch and yields "error".
                if (JSONObject(jsonData).has("error_message")) {
                    resultMsg = JSONObject(jsonData).getString("error_message")
                } else {
                    resultMsg = JSONObject(jsonData).getString("message")
                }
            } catch (e: Exception) {
                val tag = "API_ERROR_PARSE"
                val msg = "Failed to parse error response: ${e.message}"
                if (!DebugConfig.loggingDisabled) Log.d(tag, msg)
                e.printStackTrace()
                resultMsg = "error"
            }

            // Log detailed API errors
            val tag = "API_ERROR"
            if (!DebugConfig.loggingDisabled) {
                Log.d(tag, "Request failed: ${call.request().url}")
                Log.d(tag, "Status Code: ${response.code}")
                Log.d(tag, "Error Message: $resultMsg")
            }

            activity?.runOnUiThread(ErrorRunnable(11, this, resultMsg))
        }
    }
}
