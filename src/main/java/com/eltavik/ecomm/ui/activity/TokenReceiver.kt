/*
 * Forwards each broadcast it receives, which BaseActivity registers for the "sessionApiCallTime"
 * action, to showSessionDialog(false), running the session bookkeeping without showing the dialog.
 */
package com.eltavik.ecomm.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.config.DebugConfig

class TokenReceiver(val activity: BaseActivity):
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        if (!DebugConfig.disableLogs) Log.d(
            "AppLifecycleObserver",
            "checkSessionCall onReceive"
        )

       activity.showSessionDialog(false)

    }
}
