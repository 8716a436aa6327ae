/*
 * Shows the subcategories of one category in a grid and opens the matching list screen when a
 * subcategory type is picked. onCreate takes the category id first from a deep link and then from
 * intent extras. It builds a HomeSectionAdapter over three null placeholder rows and picks a
 * banner source: a server request, a banner passed in the intent, or none. Subcategories load
 * through SubCategoryLoader, while company pages requested by loadNextPage pass through
 * pendingProducts and are handed out by drainPendingItems. The toolbar badge follows three
 * sources: the stored preference, the "notifications" local broadcast and the
 * HomeNotificationRegistry listener.
 */
package com.ralvodex.mzadyemen.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.beldetro.pro.uikit.ui_settings.enums.MzadSubCatPageTextModel
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CategoryAdvertiseTypeInterface
import com.ralvodex.models.ServerResultNotification
import com.ralvodex.models.SharedData
import com.ralvodex.models.SubCategoryAdvertiseType
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import app.ui.adapters.HomeSectionAdapter
import app.analytics.EventTracker
import app.callbacks.HomeNotificationRegistry
import app.callbacks.NotificationListener
import app.config.DebugConfig
import app.filter.SubCategoryLoader

import java.util.Collections
import java.util.Locale

import org.json.JSONObject

class ChooseSubCategoryNew : BaseActivity(), CategoryAdvertiseTypeInterface, NotificationListener {
    lateinit var progressBar: ProgressBar
    lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Starts null and is set to an empty list in onCreate before any load starts; selectType
     * dereferences it with !!.
     */
    var categories: ArrayList<Category>? = null
    /**
     * Set true by loadNextPage when a company page is requested.
     */
    var isLoading: Boolean = false
    /**
     * Set true by drainPendingItems once 30 or fewer pending items remain.
     */
    var allLoaded: Boolean = false
    var pageText = MzadSubCatPageTextModel.MzadSubcategoryPageText()
    /**
     * pageSize and sortOrder are sent as strings with every getCompaniesUsers request.
     */
    val pageSize: Int = 10
    val sortOrder: String = "0"
    lateinit var adapter: HomeSectionAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Adapter rows; onCreate adds three nulls before any data arrives, and position 0 is redrawn
     * whenever adapter.banner changes.
     */
    val items = ArrayList<Any?>()

    /**
     * The activity's resources come from the context that LocaleHelper.onAttach returns, so the
     * locale is applied before onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    lateinit var backButton: ImageView
    var categoryName: String? = ""
    /**
     * Defaults to 1 and is overwritten by the deep-link path, then by the category_id extra, which
     * wins when present.
     */
    @JvmField var categoryId = 1
    var productCount: String = "0"
    /**
     * Only "1", in any case, triggers the banner request in onCreate; null or any other value
     * falls through to the intent banner or to none.
     */
    var bannerFlag: String? = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_choose_sub_category_updated)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this))
                R.color.color_primary_dark
            else
                R.color.color_primary
        )
        val intent = intent
        val action = intent.action
        val data = intent.dataString

        if (Intent.ACTION_VIEW == action && data != null) {
            if (!DebugConfig.loggingDisabled) {
                Log.d("logdata", "DeepLink:$data")
            }
            // Keeps the text after "Qatar/" and cuts it at the next "/": ".../Qatar/25/cars" gives
            // "25/cars", then 25. A non-numeric segment is caught and leaves the default id.
            var str = data.substring(data.indexOf("Qatar/") + "Qatar/".length)
            try {
                str = str.substring(0, str.indexOf("/"))
                categoryId = str.toInt()
            } catch (ne: NumberFormatException) {
                ne.printStackTrace()
            }
        }
        // The current id is the default here, so the deep-link value survives only when the extra
        // is absent.
        categoryId = intent.getIntExtra("category_id", categoryId)
        // Forwarded unchanged to ProductListTabActivity in selectType.
        productFilterType =
            intent.getIntExtra("product_filter_type", 0)

        if (intent.hasExtra("category_name")) categoryName = intent.getStringExtra("category_name")

        // lookupCategoryName returns "" when the id is not found in the stored categories.
        EventTracker.logCategorySelected(this, categoryId.toString(), lookupCategoryName())


        // A missing or null extra leaves "0"; the value goes to the adapter constructor.
        if (intent.hasExtra("countOfProducts")) productCount =
            intent.getStringExtra("countOfProducts") ?: "0"

        if (intent.hasExtra("IS_BANNER_FIX")) bannerFlag = intent.getStringExtra("IS_BANNER_FIX")
        recyclerView = findViewById<View>(R.id.recycler_view_media) as RecyclerView
        // Three placeholder rows so the adapter has positions to draw, banner at 0, before any
        // load completes.
        items.add(null)
        items.add(null)
        items.add(null)

        val gridCount = SharedData.getSubCategoryGridCount(this)
        val forTablet = SharedData.checkForTablet(this)
        // Column count comes from SharedData; the span lookup gets the same count plus the tablet
        // flag so rows can span differently on tablets.
        gridLayoutManager = GridLayoutManager(this, gridCount, RecyclerView.VERTICAL, false)
        adapter = HomeSectionAdapter(this, items, productCount, SubCategoryClickListener(this))
        gridLayoutManager.setSpanSizeLookup(SubCategorySpanLookup(this, forTablet, gridCount))
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.adapter = adapter
        SharedData.getCategoryGridColumnCount1(this)
        val titleTxt = findViewById<View>(R.id.tvPageTitle) as CustomTextView
        titleTxt.text = categoryName
        categories = ArrayList()
        progressBar = findViewById<View>(R.id.progressbar) as ProgressBar
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        backButton = findViewById(R.id.back_button)
        val ivSearch = findViewById<ImageView>(R.id.ivSearch)
        notificationCountText = toolbar.findViewById<View>(R.id.notificationCountText) as TextView
        notificationContainer = toolbar.findViewById<View>(R.id.notificationContainer) as FrameLayout
        // Makes this activity the registry listener so onNotificationReceived is called; onResume
        // assigns it again.
        notificationManager = HomeNotificationRegistry.getInstance(this) as HomeNotificationRegistry
        notificationManager!!.listener = this

        val noti_count = SharedPreferencesHelper.getInstance().getString(
            "PREFERENCE_NOTIFCATION_COUNT", "0"
        )

        // The preference default is "0", which updateNotificationCount hides.
        updateNotificationCount(noti_count!!)
        notificationContainer.setOnClickListener(
            ChooseSubCategoryClickListener(
                this,
                1
            )
        )
        // The click listener kind picks the action: 0 for back, 1 for the notification container,
        // 2 for search.
        ivSearch.setOnClickListener(ChooseSubCategoryClickListener(this, 2))

        backButton.setOnClickListener(ChooseSubCategoryClickListener(this, 0))
        // Banner source, in order: a server request when the flag is "1", else a banner passed in
        // the intent, else none.
        if (bannerFlag.equals("1", ignoreCase = true)) {
            val postData = categoryId.toString()
            val responseHandler = ChooseSubCategoryResponseHandler(this, 1)
            // Offline, only a toast is shown and the banner row keeps whatever banner it already
            // had; the reply goes to response handler kind 1.
            if (AppUtility.isNetworkConnected()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("categoryId", postData)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                ApiClient.postJsonWithRefresh(this, "/get-category-banner", jsonObject, responseHandler)
            } else {
                Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_LONG).show()
            }
        } else if (intent.hasExtra("banner")) {
            // The cast allows null, and row 0 is redrawn with whatever the extra held.
            banner = intent.getSerializableExtra("banner") as Banners?
            adapter.banner = banner
            adapter.notifyItemChanged(0)


        } else {
            adapter.banner = null
            adapter.notifyItemChanged(0)
        }
        // onCreate runs on the UI thread, so runOnUiThread runs SubCategoryLoadTask kind 0 at once
        // instead of posting it.
        runOnUiThread(SubCategoryLoadTask(this, 0))


        SubCategoryLoader.loadSubCategories(
            this,
            categoryId.toString(),
            com.huawei.location.c(this, 6)
        )
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationReceiver, IntentFilter("notifications"))
    }
    lateinit var notificationContainer: FrameLayout
    var notificationManager: HomeNotificationRegistry? = null

    override fun onResume() {
        super.onResume()
        val appContext = App.context
        val notiiCount = SharedPreferencesHelper.getInstance().getString(
            "PREFERENCE_NOTIFCATION_COUNT",
            "0"
        )
        // Assigned on every resume, so the screen resumed last receives the registry's callbacks.
        notificationManager?.listener = this
        updateNotificationCount(notiiCount!!)

        EventTracker.logScreenView(this, "SubCategoryPage")
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    override fun selectType(categoryAdvertiseType: SubCategoryAdvertiseType) {
        // clickType "1" opens the company list for the current category; any other value opens the
        // product tabs.
        if (categoryAdvertiseType.clickType.equals("1", ignoreCase = true)) {
            val i = Intent(this, CompanyListActivity::class.java)
            i.putExtra("PRODUCT_ID", "" + categoryId)
            i.putExtra("SEARCH_STR", "")
            startActivity(i)
        } else {
            // categories must already hold the loaded list; the chosen entry supplies the id and
            // tab types sent on.
            val index =
                findIndexByCategoryId(categoryId, categories!!)
            val i = Intent(this, ProductListTabActivity::class.java)
            i.putExtra("category_id", categories!![index].catId)
            i.putExtra("product_filter_type", productFilterType)
            i.putParcelableArrayListExtra(
                "category_type", ArrayList(
                    categories!![index].categoryAdvertiseTypes
                )
            )
            i.putExtra("searchStr", "")
            // The picked type must carry an id, or !! throws before the activity starts.
            val subcategoryId = categoryAdvertiseType.categoryAdvertiseTypeId!!
            val catTypes = ArrayList(categories!![index].categoryAdvertiseTypes)
            // Tabs are counted on a reversed copy under Arabic: types [A, B, C] become [C, B, A],
            // so picking A gives index 2.
            if (Locale.getDefault().language == "ar") Collections.reverse(catTypes)
            // Tab position of the selected type; the last tab when no type matches
            val size = catTypes.size
            // With an empty type list the loop never runs and -1 is sent.
            var currentIndex = -1
            for (k in 0 until size) {
                currentIndex++
                if (catTypes[currentIndex]!!.categoryAdvertiseTypeId.equals(subcategoryId, ignoreCase = true)) {
                    break
                }
            }
            i.putExtra("sub_category_tab_id", currentIndex)
            startActivity(i)
        }
    }

    /**
     * Searches the stored "Categories" JSON for the current id. A missing preference, bad JSON or
     * a matching entry with a null name all end in the catch and give "".
     */
    fun lookupCategoryName(): String {
        try {
            val catRaw = SharedPreferencesHelper.getInstance().getString(
                "Categories", null
            )
            val names = CategoryJsonParser.parseProductsFromGroups(JSONObject(catRaw))
            for (cat in names) {
                if (cat.catId == categoryId) return cat.catName!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    //companies loading

    val pendingProducts =
        ArrayList<Any>()
    var currentPage = 1
    /**
     * Hands out pending items 30 at a time. With 45 pending, the first call returns 30 and leaves
     * 15; the next returns those 15, requests another page, empties the list and sets allLoaded.
     */
    fun drainPendingItems(): ArrayList<Any> {
        val tempItemList = pendingProducts
        val localPull = ArrayList<Any>()
        if (tempItemList.size > 30) {
            localPull.addAll(tempItemList.subList(0, 30))
            // Clearing the subList view removes those 30 items from pendingProducts itself.
            tempItemList.subList(0, 30).clear()
        } else {
            loadNextPage()
            localPull.addAll(tempItemList)
            tempItemList.clear()
            allLoaded = true
        }
        return localPull
    }

    /**
     * Requests page currentPage of companies for the current category with an empty search text;
     * ChooseSubCategoryResponseHandler kind 0 receives the reply.
     */
    fun loadNextPage() {
        isLoading = true
        if (!DebugConfig.loggingDisabled) {
            Log.d("AAA", "loadDataCompany Request page: $currentPage")
        }
        ApiRequests.getCompaniesUsers(
            this,
            sortOrder,
            currentPage.toString() + "",
            pageSize.toString() + "",
            categoryId.toString() + "",
            "",
            ChooseSubCategoryResponseHandler(this, 0)
        )
    }
    /**
     * Reads "noti_count", default 0: over 99 shows "99+", 1 to 99 shows the number, 0 or less
     * hides the badge.
     */
    val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val pushNotiCount = intent.getIntExtra("noti_count", 0)
            if (!DebugConfig.loggingDisabled) {
                Log.d("NOti_countss", "|$pushNotiCount")
            }
            if (notificationCountText != null) {
                if (pushNotiCount > 99) notificationCountText!!.text = "99+" else notificationCountText!!.text =
                    pushNotiCount.toString()
                if (pushNotiCount > 0) notificationCountText!!.visibility = View.VISIBLE else notificationCountText!!.visibility =
                    View.GONE
            }
        }
    }

    /**
     * A null result leaves the badge as it is.
     */
    override fun onNotificationReceived(requestId: String, result2: ServerResultNotification?) {
        if (result2 != null) updateNotificationCount(result2.notificationCount)
    }
    var productFilterType = 0
    /**
     * Starts as an empty Banners and is replaced in onCreate only by a banner passed in the
     * intent.
     */
    var banner: Banners? = Banners()

    companion object {
        const val DEFAULT_PAGE_SIZE = 0
    }

    /**
     * Example: "150" shows "99+" and "7" shows "7"; text that parseInt rejects, or null, is shown
     * as it arrives.
     */
    override fun updateNotificationCount(count: String?) {
        // Zero may arrive in Western or Arabic-Indic digits
        if (count == "0" || count == "\u0660") {
            notificationCountText!!.visibility = View.GONE
        } else {
            notificationCountText!!.visibility = View.VISIBLE
            var text = count
            try {
                if (Integer.parseInt(count) > 99) text = "99+" else text =
                    "" + count
            } catch (e: Exception) {

            }
            notificationCountText!!.text = text
        }

    }
}
