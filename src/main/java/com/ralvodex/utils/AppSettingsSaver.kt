/*
 * Stores the app settings JSON in shared preferences three ways: first as the raw string, then in
 * normalised form, then as three of its nested objects under their own keys.
 */
package com.ralvodex.utils

import com.beldetro.pro.uikit.SharedPreferencesHelper
import org.json.JSONObject

object AppSettingsSaver {

    fun saveAppSettings(appSettings: String?) {
        // Save as string
        SharedPreferencesHelper.getInstance().setString("mzad_app_settings", appSettings)

        // Also save as parsed JSON
        try {
            // A null or malformed settings string throws here, and the catch skips every save
            // after the raw copy.
            val jsonObject = JSONObject(appSettings!!)
            SharedPreferencesHelper.getInstance().setString("app_settings_config", jsonObject.toString())

            // Save plan category
            val planCategory = jsonObject.optString("mzad_plan_category")
            // optString returns "" for a missing key, and JSONObject("") throws, so a missing key
            // skips its own save and every save after it. For example, with no mzad_plan_category
            // neither of the next two keys is written.
            SharedPreferencesHelper.getInstance().setString(
                    "mzad_plan_category",
                    JSONObject(planCategory).toString()
            )

            // Save promoted ad intro
            val promotedAdIntro = jsonObject.optString("mzad_promoted_ad_intro")
            SharedPreferencesHelper.getInstance().setString(
                    "mzad_promoted_ad_intro",
                    JSONObject(promotedAdIntro).toString()
            )

            // Save auto bid (if exists)
            val autoBidLimit = jsonObject.optString("mzad_auto_bid")
            val autoBidObject = JSONObject(autoBidLimit)
            SharedPreferencesHelper.getInstance().setString(
                    "mzad_auto_bid",
                    autoBidObject.toString()
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
