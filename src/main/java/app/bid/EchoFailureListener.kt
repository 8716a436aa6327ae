/*
 * Logs the first argument of a failed echo event under the "echo" tag in non-release builds.
 */
package app.bid

import android.util.Log
import app.config.DebugConfig

class EchoFailureListener: io.socket.emitter.Emitter.Listener, io.socket.client.Ack {
    override fun call(vararg args: Any?) {
        val message = "echo failedd ${args[0]}"
        if (!DebugConfig.isRelease) {
            Log.d("echo", message)
        }
    }
}
