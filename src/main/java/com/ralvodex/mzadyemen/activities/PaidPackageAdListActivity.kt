/*
 * onCreate sets up the views and header, reads the two package ids from the intent, and calls
 * loadPackageAds. That method posts the ids to /get-paid-packages, and JsonResponseHandler kind 22
 * gets the reply together with the activity. adItems holds the categories, one per tab, and
 * binding gives the handler the progress bar, the empty state, the pager and the tabs. The back
 * arrow and the action button both use ActivityClickListener kind 12.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.viewpager.widget.ViewPager
import app.analytics.EventTracker
import app.filter.JsonResponseHandler
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.ralvodex.widgets.SlidingTabLayout
import org.json.JSONObject

/**
 * The ads placed under one paid package, one tab per category (CategoryPagerAdapter of
 * MyAdsListFragment pages). Opened from a PaidPackageActivity row with "PACKAGE_ID" and
 * "USER_PACKAGE_ID"; the response is applied by JsonResponseHandler kind 22, and searchBar is
 * the empty state shown when the package holds nothing.
 */
class PaidPackageAdListActivity : BaseActivity() {

    /** The views the response handler touches. */
    class Views(
        val progressBar: ProgressBar,
        val searchBar: View,
        val pager: ViewPager,
        val tabLayout: SlidingTabLayout
    )

    /**
     * Assigned in onCreate before loadPackageAds runs, so it is set by the time the request
     * starts.
     */
    lateinit var binding: Views

    /** The package's categories (PaidPackagesModel.CategoriesData), one per tab. */
    var adItems: ArrayList<*> = ArrayList<Any>()

    /**
     * Nullable, but onCreate turns a missing extra into "". JSONObject.put with a null value
     * removes the key rather than sending it.
     */
    var packageId: String? = ""
    var userPackageId: String? = ""

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_tabbed_ads_pager)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.color_black else R.color.white
        )
        // Each !! throws if activity_tabbed_ads_pager lacks that view.
        binding = Views(
            findViewById<ProgressBar>(R.id.progressBar)!!,
            findViewById<View>(R.id.empty_state_layout)!!,
            findViewById<ViewPager>(R.id.tabsViewPager)!!,
            findViewById<SlidingTabLayout>(R.id.sliding_tabs)!!
        )
        // The empty state starts hidden. Offline, it stays hidden and only the toast shows.
        binding.searchBar.visibility = View.GONE
        findViewById<CustomTextView>(R.id.toolbar_subtitle)!!.text = getString(R.string.paid_packages_title)
        // Both header buttons share kind 12.
        findViewById<ImageView>(R.id.back_button)!!.setOnClickListener(ActivityClickListener(this, 12))
        findViewById<View>(R.id.btn_action)!!.setOnClickListener(ActivityClickListener(this, 12))

        packageId = intent.getStringExtra("PACKAGE_ID") ?: ""
        userPackageId = intent.getStringExtra("USER_PACKAGE_ID") ?: ""
        loadPackageAds()
    }

    /**
     * Can be called again to reload. Without a network it only shows a toast and sends nothing.
     */
    fun loadPackageAds() {
        if (!AppUtility.isNetworkAvailable()) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            return
        }
        val params = JSONObject()
        // put declares JSONException. A failure here is only printed, and the request still goes
        // out with whatever was put.
        try {
            params.put("packageId", packageId)
            params.put("userPackageId", userPackageId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same path as PaidPackageActivity, but the two ids narrow the reply to one package.
        ApiClient.postJsonWithRefresh(this, "/get-paid-packages", params, JsonResponseHandler(this, 22))
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on the first open.
        EventTracker.logScreenView(this, "MzadPaidPackageAds")
    }
}
