/*
 * Runs one of several splash-screen steps for the activity, chosen by the method code given at
 * construction. Codes 0 to 3 run a database query block, the session check, navigateNext and the
 * Mobile Ads start-up. Any other code, unless back was pressed, loads currencies from the stored
 * CurrencyJson preference when it is present, or otherwise requests them from the server.
 */
package com.ralvodex.mzadyemen.activities

import androidx.room.util.performBlocking
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.google.android.gms.ads.MobileAds
import com.ralvodex.mzadyemen.database.MzadRoomDatabase_Impl
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.CurrencyLoader
import dao.QueryBlock

class SplashTask(
    private val activity: SplashScreenActivity,
    private val method: Int
) : Runnable {

    companion object {
        const val CALL_FUN_LOAD_SETTING_VALUES = 0
        const val CALL_FUN_CHECK_USER_SESSION_VALUES = 1
        const val CALL_FUN_GET_CURRENCIES_VALUES = 2
        const val CALL_FUN_GET_ADS_VALUES = 3
    }

    override fun run() {
        when (method) {
            CALL_FUN_LOAD_SETTING_VALUES -> {
                val dao = activity.dao
                val block = QueryBlock(5)
                // The query block runs against the DAO's database, which must be a
                // MzadRoomDatabase_Impl or the cast throws.
                performBlocking(dao.database as MzadRoomDatabase_Impl, false, true, block)
            }
            CALL_FUN_CHECK_USER_SESSION_VALUES -> activity.checkUserSession()
            CALL_FUN_GET_CURRENCIES_VALUES -> activity.navigateNext()
            CALL_FUN_GET_ADS_VALUES -> MobileAds.initialize(activity, AdInitListener())
            else -> {
                // Once back has been pressed this branch does nothing, so no currency request or
                // load starts.
                if (!activity.backPressed) {
                    if (SharedPreferencesHelper.getInstance().getString("CurrencyJson", "").isEmpty()) {
                        val listener = SplashResponseHandler(activity, 2)
                        val languageLog = "LANGUAGE -->>" + UserHelper.getStoredUser().appLanguge
                        ApiClient.callGet(activity, "/get-currencies", ArrayList(), listener)
                    } else {
                        CurrencyLoader.load(activity, SplashPermissionCallback(activity, 3))
                    }
                }
            }
        }
    }
}
