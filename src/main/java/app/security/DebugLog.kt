package app.security

import android.util.Log

/**
 * Debug log lines of the security helpers, tagged "SecurityComp10200303: " plus the caller's tag.
 */
object DebugLog {
    private const val PREFIX = "SecurityComp10200303: "

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(PREFIX + tag, formatMessage(message, false))
    }

    /** With hide set, every character but the first and last is masked with '*'. */
    @JvmStatic
    fun formatMessage(message: String, hide: Boolean): String {
        if (!hide || message.length <= 2) return message
        return message.first() + "*".repeat(message.length - 2) + message.last()
    }
}
