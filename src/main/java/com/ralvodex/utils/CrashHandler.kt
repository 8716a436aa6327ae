package com.ralvodex.utils

import android.app.Activity
import android.util.Log

/**
 * Default handler for uncaught exceptions installed by a screen: it logs the crash with the screen
 * it was installed from, then hands it on to the handler that was in place before (the platform's
 * or the crash reporter's), which ends the process as usual. Screens install it again each time
 * they open, so an earlier CrashHandler is skipped rather than chained.
 */
class CrashHandler(@JvmField val activity: Activity, @JvmField val kind: Int) : Thread.UncaughtExceptionHandler {

    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler().let {
        if (it is CrashHandler) it.previous else it
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "Uncaught exception on " + activity.javaClass.simpleName, throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
