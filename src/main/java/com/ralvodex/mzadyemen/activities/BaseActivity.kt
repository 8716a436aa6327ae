/*
 * Open base activity that BiddingActivity extends. It keeps the base context's configuration
 * except for night mode, and on each resume it refreshes the notification badge and the theme. It
 * also offers helpers for a search filter, cached motor model data, logout and stored flags.
 * Subclasses call initNotificationData after setting their layout, which gives onResume and
 * updateNotificationCount a badge view to use. The helpers share one SharedPreferencesHelper
 * instance. Logout clears its session keys and broadcasts zeroed counters through
 * LocalBroadcastManager.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.gson.Gson
import com.huawei.hms.maps.MapsInitializer
import com.ralvodex.models.MzadPlanCategory
import com.ralvodex.models.SharedData
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility

import app.bidding.ResponseCallback
import app.config.DebugConfig

import io.intercom.android.sdk.Intercom

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

open class BaseActivity : AppCompatActivity() {
    var notificationCountText: TextView? = null
    var notificationLayout: FrameLayout? = null
    /**
     * Read once when the activity is built. onResume compares it with
     * LocaleHelper.isAutomaticNight and reapplies the saved theme only when the two differ.
     */
    @JvmField var currentMode= LocaleHelper.isNightMode(this)
    @JvmField var isBtnClickedEnable = true

    companion object{
        const val DEFAULT_FLAG = 0
    }

    /**
     * Builds the free-text search filter whose value is keyed as searchStr. The same string
     * resources fill both the English and the Arabic fields, so the text shown follows the active
     * resource locale.
     */
    fun addSearchFilter(): SortByFilterItem {
        val sortByFilterItem = SortByFilterItem()
        sortByFilterItem.filterType = "3"
        sortByFilterItem.displayType = 1
        sortByFilterItem.filterTitleEnglish = getString(R.string.search_title)
        sortByFilterItem.filterTitleArabic = getString(R.string.search_title)
        sortByFilterItem.filterHintEnglish = getString(R.string.search_item)
        sortByFilterItem.filterTextFieldType = "text"
        sortByFilterItem.filterHintArabic = getString(R.string.search_item)
        sortByFilterItem.filterId = "searchStr"
        return sortByFilterItem
    }

    fun enableInAppMessaging(enable: Boolean) {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(enable)
    }

    /**
     * Copies the base context's whole configuration into the override, then restores only the
     * override's uiMode. Every setting except night mode therefore follows the base context, such
     * as a locale applied in attachBaseContext. A null override passes through unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapsInitializer.setApiKey("YOUR_HUAWEI_MAPS_API_KEY")
    }

    override fun onResume() {
        super.onResume()
        isBtnClickedEnable = true
        // Runs only after initNotificationData has found the badge text view. The stored count
        // defaults to "0" when none was saved.
        notificationCountText?.let { notificationTextView ->
            val count = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0")
            runOnUiThread(com.google.firebase.perf.metrics.b(21, count, notificationTextView))
        }
        if (currentMode!=LocaleHelper.isAutomaticNight()){
            AppUtility.applySavedThemeMode(this)
        }
    }

    /**
     * Open so that subclasses can replace it. This version posts a runnable built from this
     * activity and the message to the UI thread, so callers on any thread may use it.
     */
    open fun updateNotificationCount(message: String?) {
        runOnUiThread(com.google.firebase.perf.metrics.b(6, this, message))
    }

    /**
     * Must run after setContentView, because both views are looked up in the current layout. If
     * frmNotification is missing, the !! throws; if tv_messageCount is missing, onResume just
     * skips the badge.
     */
    fun initNotificationData() {
        notificationCountText = findViewById(R.id.tv_messageCount)
        notificationLayout = findViewById(R.id.frmNotification)
        notificationLayout!!.setOnClickListener(ActivityClickListener(this, 1))
    }

    /**
     * Returns the zero-based position of the first matching catId, since i is raised before each
     * comparison. For catIds [4, 7, 9], searching 7 returns 1. Searching 5 finds no match and
     * returns 2, and an empty list returns -1.
     */
    fun findIndexByCategoryId(categoryId: Int, categoryList: ArrayList<Category>): Int {
        var i = -1
        for (category in categoryList) {
            if (!DebugConfig.logsDisabled) {
                Log.d("logdata", "categoryIdddd:$i|" + category.catId + "|$categoryId")
            }
            i++
            if (category.catId == categoryId) {
                return i
            }
        }
        return i
    }

    fun loadMotorModelData(activity: Activity, callback: DataLoadFromPrefAPI) {
        var loadData = true
        // The cache is used only when three things hold: the stored update time equals
        // SharedData's, the cached JSON is non-empty, and it was saved for the current language.
        if (UserHelper.getLastUpdateTimeForModelListValue() == SharedData.currentlastUpdateTimeForMotorList &&
                !TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getString("MotorsAndModelData", "")) &&
                TextUtils.equals(LocaleHelper.getLanguage(activity), SharedPreferencesHelper.getInstance().getString("MotorsAndModelCurrentLanguage",""))
        ) {
            try {
                val json = JSONObject(SharedPreferencesHelper.getInstance().getString("MotorsAndModelData", ""))
                loadData = false
                callback.onPrefFetchSuccess(json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if (loadData) {
            if (AppUtility.isNetworkConnected()) {
                val metadataCallback = ResponseCallback(5, callback, activity)
                if (AppUtility.isNetworkConnected()) {
                    ApiClient.postJsonWithRefresh(activity, "/get-motors-models", JSONObject(),metadataCallback)
                } else {
                    Toast.makeText(activity, R.string.internet_error, Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(activity, R.string.internet_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Sends the server logout when online. It then clears local session state either way.
     */
    fun performLogout(activity: Activity?) {
        val responseHandlerInterface: ResponseCallback =
            ResponseCallback(4, this, false, activity)
        if (AppUtility.isNetworkConnected()) {
            ApiClient.postJsonWithRefresh(this, "/logout", JSONObject(), responseHandlerInterface)
        } else {
            Toast.makeText(this, R.string.internet_error, Toast.LENGTH_LONG).show()
        }
        SharedPreferencesHelper.getInstance().setString("ecommUserAuthToken", "")
        SharedPreferencesHelper.getInstance().logoutUser()
        // Broadcasts zero counts on the notifications, home_tab and CART_COUNT actions so that
        // receivers registered for them get a count of 0.
        val intent1 = Intent("notifications").putExtra("noti_count", 0)
        LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(intent1)

        val chatCount = Intent("home_tab").putExtra("chat_count", 0)
        LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(chatCount)

        val cartCount = Intent("CART_COUNT").putExtra("CART_COUNT", 0)
        LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(cartCount)

        Intercom.client().logout()
        SharedPreferencesHelper.getInstance().setBoolean("refreshWebEngageLogin", false)
        updateNotificationCount("0")
    }

    fun isGMSAvailable(): Boolean {
        // Defaults to true when the flag was never stored.
        return SharedPreferencesHelper.getInstance().getBoolean("isGMSAvailable", true)
    }

    fun getIntentFromBundle(extras: Bundle): Intent? {
        // Returns null when the bundle holds nothing under key_intent.
        return extras.getParcelable("key_intent")
    }

    /**
     * An empty stored string yields a default MzadPlanCategory. The result is true only when
     * bannerPurchasePlanEnable equals 1.
     */
    fun isBannerPurchasePlanEnable(): Boolean {
        return try {
            val strJson = SharedPreferencesHelper.getInstance().getString("mzad_plan_category", "")
            val mzadPlanCategory =
                if (TextUtils.isEmpty(strJson)) MzadPlanCategory() else Gson().fromJson(
                    strJson,
                    MzadPlanCategory::class.java
                )
            mzadPlanCategory.bannerPurchasePlanEnable == 1
        } catch (_: Exception) {
            true
        }
    }


}
