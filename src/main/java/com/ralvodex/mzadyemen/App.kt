package com.ralvodex.mzadyemen

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * The application class (registered as ".App" in the manifest). It publishes the process-wide
 * context under the names the code reads: appContext, app, instance and context (Java code reads
 * appContext and instance as static fields, which lateinit companion properties provide), and
 * initialises Firebase from the project values in res/values/strings.xml.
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
