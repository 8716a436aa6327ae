/*
 * Runs a video upload as a foreground service with an ongoing progress notification. onCreate
 * reads the app language and registers the notification channel. onStartCommand reads the product
 * id, video path, thumbnail path and index from the intent, posts the foreground notification and
 * hands those values to a ProductVideoUpload running on a new thread. The companion's
 * updateProgress extension rewrites the title and bar of the notification held in
 * notificationBuilder and posts it under notificationId, so it acts on whichever notification
 * onStartCommand built last.
 */
package com.ralvodex.mzadyemen.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import app.config.DebugConfig
import app.notification.PushNotificationHandler
import app.upload.ProductVideoUpload
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.comkit.SupportedClass
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity
import java.util.Locale
import java.util.Random

class MyVideoUploaderService : Service() {
    /**
     * Replaced with a random id from 1 to 9999 on every start command; updateProgress posts under
     * whatever value it holds at the time.
     */
    private var notificationId = 1
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private val channelId = "1001"
    private val channelName = "examplemarket"
    private var languageCode: String = "en"

    companion object {
        private const val NO_FLAGS: Int = 0
        // --- Update progress logic encapsulated here ---
        fun MyVideoUploaderService.updateProgress(progress: Int) {
            var safeProgress = progress
            // A reported 100 is shown as 99, so this method never shows the bar as complete:
            // progress 100 gives a title ending in ": 99%" and a bar at 99 of 100. Every other
            // value passes through unchanged.
            if (safeProgress == 100) safeProgress = 99
            // Update builder and notify
            notificationBuilder?.setContentTitle(getLocalizedString(R.string.uploading_video, languageCode) + ": $safeProgress%")?.setProgress(100, safeProgress, false)
            notificationManager?.notify(notificationId, notificationBuilder?.build())
        }
    }

    /**
     * Resolves the string in the requested language rather than the service's current locale: it
     * copies the resource configuration, sets the locale on the copy and reads resId through a
     * context built from it. The service's own configuration is left untouched.
     */
    fun getLocalizedString(resId: Int, languageCode: String): String {
        val configuration = Configuration(this.resources.configuration)
        configuration.setLocale(Locale(languageCode))
        val localizedContext: android.content.Context = this.createConfigurationContext(configuration)
        return localizedContext.resources.getString(resId)
    }

    /**
     * Binding returns no binder, so the service is used only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The language is read once here, so every notification title from this service uses the
        // language that was current when the service was created.
        languageCode = LocaleHelper.getLanguage(this)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel has to exist before startForeground posts on it in onStartCommand.
        PushNotificationHandler.createChannel(notificationManager!!, channelId, channelName)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Missing extras fall back to empty strings and to index 0.
        val productId = intent?.getStringExtra("PRODUCT_ID") ?: ""
        val videoFilePath = intent?.getStringExtra("upload_file_path") ?: ""
        val indexPosition = intent?.getIntExtra("index_position", 0) ?: 0
        val videoThumbFilePath = intent?.getStringExtra("upload_thumb_file_path") ?: ""
        if (!DebugConfig.isRelease) Log.d("UPLOAD_VIDEO", productId)
        if (!DebugConfig.isRelease) Log.d("UPLOAD_VIDEO", videoFilePath)
        if (!DebugConfig.isRelease) Log.d("UPLOAD_VIDEO", videoThumbFilePath)

        // Build Intent for the activity to be launched
        val notificationIntent = Intent(this, ProductDetailsActivity::class.java)
        // The details screen receives the product id as an Int, parsed from the string extra.
        notificationIntent.putExtra("PRODUCT_ID", Integer.parseInt(productId))
        notificationIntent.putExtra("PRODUCT_ISAD", "0")

        // Create the PendingIntent
        val pendingIntent = PendingIntent.getActivity(
            this,
            NO_FLAGS,
            notificationIntent,
            SupportedClass.returnPendingIntentFlag()
        )

        // Build the notification
        notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(getLocalizedString(R.string.uploading_video, languageCode))
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(true)

        // Generate and set the notification ID
        notificationId = Random().nextInt(9999) + 1

        // Start the service in the foreground
        startForeground(notificationId, notificationBuilder?.build())

        // Start the upload in a background thread
        val productVideoUpload = ProductVideoUpload(this, productId, videoFilePath, videoThumbFilePath, indexPosition)
        // The upload runs on its own thread, and onStartCommand returns without waiting for it.
        Thread(productVideoUpload).start()
        // If the system kills the service, it is not recreated with the last intent.
        return START_NOT_STICKY
    }
}
