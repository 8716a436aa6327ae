package app.share

import android.util.Log

/**
 * Log lines of the storage helpers. The message is a format string when args are given.
 */
object Logger {
    private const val TAG = "StorageUtils"

    /** priority is an android.util.Log level (4 INFO, 5 WARN ...); a throwable adds its trace. */
    @JvmStatic
    fun log(priority: Int, throwable: Throwable?, message: String, vararg args: Any?) {
        var text = if (args.isNotEmpty()) String.format(message, *args) else message
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable)
        }
        Log.println(priority, TAG, text)
    }
}
