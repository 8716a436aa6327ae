/*
 * Open base activity, extended by AddressCustomMapSearchActivity, that rebuilds the context with
 * the saved language, keeps the base configuration while preserving the requested night mode, and
 * re-applies the theme on resume when the night setting drifts from the automatic one. On start it
 * shows the session timeout dialog if a stored flag asks for it, then registers a TokenReceiver
 * for the "sessionApiCallTime" broadcast. onStop unregisters that receiver, so it lives only
 * between the two calls. showSessionDialog serves both paths and, when no user id is stored,
 * clears the flag and starts a countdown.
 */
package com.eltavik.ecomm.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.graphics.drawable.a
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.config.DebugConfig
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.eltavik.ecomm.R
import com.google.android.material.textview.MaterialTextView
import com.huawei.hms.maps.MapsInitializer
import com.ralvodex.mzadyemen.activities.OtpCountdownTimer
import locale.LanguageHelper
import location.LocationHolder
import java.util.Locale

open class BaseActivity:AppCompatActivity() {

    /**
     * Copies the base context's configuration into the override so locale and other settings come
     * from it, then restores the uiMode saved beforehand so the requested night mode still
     * applies.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context) {

        // Retrieve the currently selected language (or default to the device language)
        val defaultLanguage = Locale.getDefault().language
        // Read from the default preferences of the incoming context; when the key is absent the
        // device language code is used, for example "en".
        val lang = PreferenceManager.getDefaultSharedPreferences(base)
            .getString("Locale.Helper.Selected.Language.EComm", defaultLanguage)
        // Apply the language and set it in the context
        val context = LanguageHelper.setLanguage(base, lang)
        // Attach the base context with the updated locale
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set API key for Huawei Maps
        MapsInitializer.setApiKey(
            "YOUR_HUAWEI_MAPS_API_KEY"
        )
    }

    override fun onResume() {
        super.onResume()
        // Acts only when the current night state differs from the automatic one; with auto mode on
        // (default true) it picks a dark or light theme from the automatic state and sets the
        // global night mode to match.
        if (LocaleHelper.isNightMode(this) != LocaleHelper.isAutomaticNight()) {
            val sharedPref = getSharedPreferences("com.jalnerio.www", MODE_PRIVATE)
            val autoMode = sharedPref.getBoolean("theme_mode_auto", true)
            if (autoMode){
                var mode = if (autoMode) LocaleHelper.getThemeMode(LocaleHelper.isAutomaticNight()) else AppCompatDelegate.getDefaultNightMode()
                val theme = if (mode == AppCompatDelegate.MODE_NIGHT_YES) R.style.Base_Theme_ShopApp_Dark else R.style.Base_Theme_ShopApp_Light
                setTheme(theme)
                AppCompatDelegate.setDefaultNightMode(mode)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The flag defaults to false, so the dialog appears here only after showSessionDialog has
        // set it to true on an earlier call.
        if (SharedPreferencesHelper.getInstance()
                .getBoolean("callSessionAPI", false)
        ) {
            if (!DebugConfig.disableLogs) Log.d(
                "AppLifecycleObserver",
                "checkSessionCall onStart"
            )
            showSessionDialog(true);
        }

        tokenReceiver = TokenReceiver(this)
        // ✅ Register local broadcast receiver
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(tokenReceiver, IntentFilter("sessionApiCallTime"))
    }

     lateinit var tokenReceiver: TokenReceiver

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver)
    }


    /**
     * Builds the timeout dialog on every call but shows it only when wantToShow is true, so the
     * broadcast path runs the same bookkeeping without any UI.
     */
    fun showSessionDialog(wantToShow: Boolean) {
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.view_alert_otp_timer, null)
        val dialog = Dialog(this, R.style.CustomDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)


        val window = dialog.window
        if (window != null) {
            a.x(window, 0)
        }

        val tvTitle = dialog.findViewById<MaterialTextView>(R.id.tvTitle)
        tvTitle.text = getString(R.string.app_session_timeout)
        dialog.setCancelable(true)

        if (wantToShow) {
            dialog.show()
        }
        val userId = SharedPreferencesHelper.getInstance().getString("userId", "")

        if (userId.length > 0) {

        } else {
            // With no stored user id, the flag is cleared and the current time saved, and any
            // countdown kept in LocationHolder is cancelled before a new one may start.
            SharedPreferencesHelper.getInstance()
                .setBoolean("callSessionAPI", false)



            // Save the current time when the API is called using SharedPreferencesHelper
            SharedPreferencesHelper.getInstance()
                .setLong("sessionApiCallTime", System.currentTimeMillis())


            LocationHolder.locationHelper?.cancel()

            // Get the last time the API call was made from SharedPreferencesHelper
            val lastApiCallTime = SharedPreferencesHelper.getInstance()
                .getLong("sessionApiCallTime", System.currentTimeMillis())
            val timeElapsedSinceLastCall = System.currentTimeMillis() - lastApiCallTime


            // Check if 30 minutes (1,800,000 milliseconds) have passed since the last API call
            if (timeElapsedSinceLastCall > 30 * 60 * 1000) {
                if (!DebugConfig.disableLogs) Log.d(
                    "AppLifecycleObserver",
                    "callApiCall-onStart"
                )
                SharedPreferencesHelper.getInstance().setBoolean("callSessionAPI", true)
            } else {
                val otpTimer = OtpCountdownTimer(
                    30 * 60 * 1000 - timeElapsedSinceLastCall, this
                )
                LocationHolder.locationHelper = otpTimer
                otpTimer.start()
            }

            try {
                // Dismisses only a dialog that was shown, and not while the activity is finishing;
                // any exception here is ignored.
                if (wantToShow && !isFinishing) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {

            }
        }
    }
}
