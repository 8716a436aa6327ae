/*
 * Fetches the Firebase messaging token for a PushNotificationManager, saves it under USER_TOKEN
 * and hands it back for posting to the backend.
 */
package com.ralvodex.models

import android.util.Log
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ralvodex.utils.BackgroundTask
import app.config.DebugConfig

class TokenFetchTask(private val manager: PushNotificationManager) : BackgroundTask() {
    override fun doInBackground(params: Any?): Any {
        // The token arrives asynchronously, so this returns "" at once and the real work happens
        // in handleTokenTask.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> handleTokenTask(task) }
        return ""
    }

    override fun onPostExecute(result: Any?) {
    }


    fun handleTokenTask(task: Task<String>) {
        // On failure nothing is stored or sent, and regid keeps its previous value.
        if (!task.isSuccessful) {
            Log.w("fcm_token", "Fetching FCM registration token failed", task.exception)
            return
        }

        // Get new FCM registration token
        val token: String? = task.result
        manager.regid = token
        // Persisting the token lets the next registration reuse it instead of fetching again.
        SharedPreferencesHelper.getInstance().setString("USER_TOKEN", token)
        val msg = "deviceToken::: " + manager.regid
        if (!DebugConfig.isLogDisabled) Log.d("logdata", msg)

        manager.sendRegistrationIdToBackend()

    }
}
