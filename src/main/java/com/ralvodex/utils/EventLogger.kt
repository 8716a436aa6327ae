package com.ralvodex.utils

import android.os.Bundle
import app.config.DebugConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralvodex.mzadyemen.App

/**
 * Analytics event for a submitted banner upload.
 */
object EventLogger {

    /**
     * Sends "banner_upload" with the plan position, the section, the banner type and the category.
     * Like every analytics event, it is sent only when DebugConfig.isEnabled is on.
     */
    @JvmStatic
    fun logBannerUpload(position: Int, section: String, type: String, category: String) {
        if (!DebugConfig.isEnabled) return
        val params = Bundle()
        params.putInt("position", position)
        params.putString("section", section)
        params.putString("type", type)
        params.putString("category", category)
        FirebaseAnalytics.getInstance(App.appContext).logEvent("banner_upload", params)
    }
}
