package com.ralvodex.mzadyemen

import android.app.Application
import android.content.Context
import app.callbacks4.MultiRoleCallback
import com.google.firebase.FirebaseApp
import io.intercom.android.sdk.Intercom
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

/**
 * The application class (registered as ".App" in the manifest). It publishes the process-wide
 * context under the names the code reads: appContext, app, instance and context (Java code reads
 * appContext and instance as static fields, which lateinit companion properties provide),
 * initialises Firebase and Intercom (support chat) from the project values in
 * res/values/strings.xml, the analytics tracker holder, and configures Universal Image Loader.
 *
 * appContext starts as the application context; the home screen later replaces it with itself
 * (QatarAuctionHomeTabActivityNew), so code that builds intents from it runs on that activity.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        app = this
        context = applicationContext
        appContext = applicationContext
        FirebaseApp.initializeApp(this)
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        // Universal Image Loader (profile photos) refuses to load before it is configured.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        // The Google Analytics tracker holder, as AnalyticsClass sets it up, before any activity runs.
        MultiRoleCallback.initialize2(this)
    }

    companion object {
        lateinit var appContext: Context
        lateinit var app: App
        lateinit var instance: App
        lateinit var context: Context

        /**
         * True once the home screen has been created. A push tap with this still false starts the
         * app cold (IS_FROM_PUSH).
         */
        @JvmField
        var initialized: Boolean = false

        /** The same flag as [initialized], under the name the home screen sets. */
        var isInitialized: Boolean
            get() = initialized
            set(value) {
                initialized = value
            }
    }
}
