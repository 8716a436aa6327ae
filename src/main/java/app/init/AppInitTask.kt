package app.init

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/**
 * A start-up task run on the SDK's executor. Kind 1 initialises app-event logging for [appId].
 */
class AppInitTask(val appId: String, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            AppEventsLogger.initializeLib(FacebookSdk.getApplicationContext(), appId)
        }
    }
}
