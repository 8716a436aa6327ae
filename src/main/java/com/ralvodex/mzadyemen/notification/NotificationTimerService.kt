package com.ralvodex.mzadyemen.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import app.dispatch.MessageHandler
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps the notification badge current while it runs: every minute its MessageHandler (type 4)
 * requests the notification count, which is stored for the screens to show.
 */
class NotificationTimerService : Service() {

    private var handler: MessageHandler? = null
    private var timer: Timer? = null

    override fun onCreate() {
        super.onCreate()
        handler = MessageHandler(this, Looper.getMainLooper(), 4)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second start does not add a second timer.
        if (timer == null) {
            val messages = handler
            timer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        messages?.sendEmptyMessage(0)
                    }
                }, 0L, REFRESH_INTERVAL_MS)
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val REFRESH_INTERVAL_MS = 60_000L
    }
}
