/*
 * Registers the device's Firebase push token with the backend. registerPushNotification reuses a
 * token saved under USER_TOKEN; when none is saved, it starts a TokenFetchTask, which fetches a
 * token and calls back into sendRegistrationIdToBackend. That method posts the token, the language
 * and the device type to /add-device-token when a network is available, and otherwise shows a
 * no-internet toast. On a status-0 reply, the handler records the token, the language and the app
 * version code. regid and currentLang are shared across these steps, so both must be set before
 * the post and before its reply arrives.
 */
package com.ralvodex.models

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

class PushNotificationManager(private val activity: Activity) {
    var regid: String? = null
    var SENDER_ID = "YOUR_SENDER_ID"
    var msgId: AtomicInteger = AtomicInteger()
    private lateinit var currentLang: String

    /**
     * Returns the stored user token only while it still fits this install: the stored language
     * must equal currentLang and the saved version must equal the current versionCode. A mismatch
     * or an empty token yields "". With no saved version, the default Int.MIN_VALUE differs from
     * any real versionCode, so a fresh install also gets "".
     */
    private fun getRegistrationId(context: Context): String {
        var registrationId = UserHelper.getStoredUser().userToken
        var userLanguage = UserHelper.getStoredUser().userLanguage
        currentLang = if (androidx.navigation.a.y("ar")) "ar" else "en"
        if (!currentLang.equals(userLanguage)) return ""
        if (registrationId == null) return ""
        if (registrationId.isEmpty()) return ""
        val registeredVersion =
            SharedPreferencesHelper.getInstance().getInt(PROPERTY_APP_VERSION, Int.MIN_VALUE)
        val currentVersion = getAppVersion(context)
        return if (registeredVersion != currentVersion) "" else registrationId
    }

    private fun registerInBackground() {
        val token:String = SharedPreferencesHelper.getInstance().getString("USER_TOKEN","")
        // An empty saved token means none has been fetched yet. The fetch task calls
        // sendRegistrationIdToBackend itself once the token arrives, so this branch does not call
        // it.
        if (TextUtils.isEmpty(token)) {
            // Get token
            val task = TokenFetchTask(this)
            task.execute()
        }else{
            regid = token
            sendRegistrationIdToBackend()
        }

    }

    internal fun sendRegistrationIdToBackend() {
        if (AppUtility.isNetworkConnected()) {
            doAddDeviceToken()
        } else {
            activity.runOnUiThread { Toast.makeText(activity, R.string.msg_no_internet, Toast.LENGTH_LONG).show() }
        }
    }
    private fun doAddDeviceToken() {
        val deviceJson = JSONObject()
        // currentLang is set again here because storeRegistrationId saves it when the reply
        // arrives.
        currentLang = if (androidx.navigation.a.y("ar")) "ar" else "en"

        try {
            deviceJson.put("userToken", regid)
            deviceJson.put("language", currentLang)
            deviceJson.put("deviceType", "android")

        } catch (e: Exception) {

        }
        ApiClient.postJsonWithRefresh(activity, "/add-device-token", deviceJson, addDeviceTokenHandler)


    }

    /**
     * Only onSuccess is overridden. Status 0 persists the registration, statuses 1 and 2 show the
     * server message, and any other status is silently ignored.
     */
    var addDeviceTokenHandler: JsonHttpResponseHandler = object : JsonHttpResponseHandler() {
        override fun onSuccess(statusCode: Int, headers: Array<Header?>?, response: JSONObject?) {
            Log.d("pushtoken","register")
            var statusMsg = StatusMsgFromServer()
            statusMsg = CategoryJsonParser.parseStatusMessageOptional(response)
            when (statusMsg.status) {
                0 -> {
                    storeRegistrationId(activity, regid)
                }
                1 -> {
                    Toast.makeText(activity, "" + statusMsg.message, Toast.LENGTH_LONG).show()
                }
                2 -> {
                    Toast.makeText(activity, "" + statusMsg.message, Toast.LENGTH_LONG).show()

                }

            }

        }

    }


    private fun storeRegistrationId(context: Context, regId: String?) {
        val prefs = SharedPreferencesHelper.getInstance()
        SharedPreferencesHelper.getInstance().setBoolean("call_push_register", false)

        // Saving the language and the version code here supplies the values that getRegistrationId
        // later compares against.
        val appVersion = getAppVersion(context)
        UserHelper.saveUserToken(regId)
        UserHelper.saveUserLanguage(currentLang)
        prefs.setInt(PROPERTY_APP_VERSION, appVersion)
    }

    fun registerPushNotification() {
        registerInBackground()
    }

    companion object {
        internal val TAG = "GCM Demo"
        private val PROPERTY_APP_VERSION = "appVersion"

        /**
         * Reads this package's versionCode. A NameNotFoundException is rethrown as an unchecked
         * RuntimeException.
         */
        private fun getAppVersion(context: Context): Int {
            try {

                var packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                return packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Could not get package name: $e")
            }

        }
    }
}
