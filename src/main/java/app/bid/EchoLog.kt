package app.bid

import android.util.Log
import app.config.DebugConfig

/** Logs this text under the "echo" tag of the live bidding socket, outside release builds only. */
fun String.echoLog() {
    if (!DebugConfig.isRelease) {
        Log.d("echo", this)
    }
}
