/*
 * Shows the product listings of one category as a tabbed pager, one tab per advertise type, with a
 * horizontal filter bar, a sort picker, a view type toggle, a map shortcut and a notification
 * badge. onCreate reads the category, subcategory and type from intent extras or from a deep
 * link's query parameters, then loadCategoryData builds the tabs and loadCachedFilterData builds
 * the filter bar from the Room cache or from the server. Chosen filter values are held twice, as
 * the JSON object `filterJson` (filter id to selected id) and as the `properties` list (id,
 * selected id and title), and putFilterValue keeps the two in step. Any change goes through
 * refreshFilters or applyFilterSelection, which redraw the bar's rows and call refreshFragments to
 * mark every tab fragment stale and reload the visible one. Result screens report back through the
 * launcher callbacks and the listener methods, which feed their choices into the same shared
 * state.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import androidx.viewpager.widget.ViewPager

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.gson.Gson
import com.ralvodex.custom.CustomTextView
import com.ralvodex.filters.FilterChooserNew
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.CategoryFilterModel
import com.ralvodex.models.ProductsLayoutViewType
import com.ralvodex.models.Property
import com.ralvodex.models.ServerResultNotification
import com.ralvodex.models.SharedData
import com.ralvodex.models.CategorySortByFilters
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.models.SortByNew
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.database.MzadRoomDatabase
import com.ralvodex.mzadyemen.database.MzadRoomDatabase_Impl
import com.ralvodex.mzadyemen.fragments.FilterBottomSheetFragment
import com.ralvodex.mzadyemen.fragments.FilterValueListener
import com.ralvodex.mzadyemen.fragments.CategoryProductListFragment
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity
import com.ralvodex.mzadyemen.notification.NotificationActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.BannerLoader
import com.ralvodex.widgets.SlidingTabLayout
import com.pickerview.CharacterPickerWindow
import com.pickerview.OptionsWindowHelper

import app.ui.adapters.AdsPagerAdapter
import app.ui.adapters.SortByFilterAdapter
import app.analytics.EventTracker
import categoryfilter.CategoryFilterDao
import app.categoryfilter.CategoryFilterQueries
import app.config.DebugConfig
import app.filter.SecondLevelFilterDialog
import app.filter.ThirdLevelFilterDialog
import app.filter.CategoryFilterSheet
import app.filter.AdvertiseTypeFilterSheet
import app.filter.CityChooserDialog
import app.filter.FilterDialog
import app.filter.FilterDialogFragment
import app.filter.RegionChooserDialog
import app.filter.SubCategoryDialog
import app.filter.SubCategoryLoader
import anim.keyframe.PrefFetchHandler
import app.callbacks3.ListenerAdapter
import cz.msebera.android.httpclient.message.BasicNameValuePair
import app.callbacks.HomeNotificationRegistry
import app.callbacks.NotificationListener
import app.connectivity.MultiActionReceiver
import app.bidding.ResponseCallback

import java.util.Arrays
import java.util.Collections
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Main activity for displaying product listings with a sliding tab layout.
 * Manages category selection, filtering, sorting, and navigation to map views.
 */
class ProductListTabActivity : BaseActivity(), View.OnClickListener,
    NotificationListener, FilterValueListener {

    // UI Components
    lateinit var viewToggleLayout: LinearLayout
    lateinit var viewTypeLabel: CustomTextView
    lateinit var contentContainer: RelativeLayout
    lateinit var loadingProgressBar: ProgressBar
    lateinit var footerProgressBar: ProgressBar
    lateinit var filterSummaryText: TextView
    lateinit var mapLayout: LinearLayout
    lateinit var sortLayout: LinearLayout
    lateinit var tabLayout: SlidingTabLayout
    lateinit var searchView: ImageView
    lateinit var backButton: ImageView
    lateinit var filterAdapter: SortByFilterAdapter
    lateinit var filterRecyclerView: RecyclerView
    lateinit var viewTypeIcon: ImageView
    /**
     * Null until setupTabs runs; currentCategoryTypeId checks for null, but refreshFragments,
     * onChooseViewType and setupTabs itself use `!!`, so they must not run before the pager is
     * found.
     */
    @JvmField var viewPager: ViewPager? = null
    lateinit var preferences: SharedPreferences

    // Category & Filter Data
    @JvmField var categoryTypes: MutableList<CategoryAdvertiseType>? = ArrayList()
    /**
     * Passed to the filter chooser and the map as "checkHasFilter"; updateFilterActiveState looks
     * in it for a key made of a third level filter id plus "_hide" to hide that level's row.
     */
    @JvmField var checkFilterJson = "{}"
    /**
     * 0 means no category: loadCategoryData then builds the tabs at once, and buildFilterItems
     * leaves out the trailing "-1" row. updateFilterLabel overwrites it with the selected id of a
     * "productId" property.
     */
    @JvmField var categoryId = 0
    /**
     * Kept as text, with "-1" meaning none; updateFilterLabel resets it to "-1" unless a
     * "subCategoryId" property has a non-empty selected id.
     */
    @JvmField var subCategoryId: String? = "-1"
    @JvmField var subCategoryName: String? = ""
    @JvmField var subCategoryTabId = 0
    /**
     * -1 means no currency; only another value is sent to the filter chooser. onUpdateFilterValue
     * sets it from the bottom sheet.
     */
    @JvmField var currencyId = -1
    /**
     * From the "product_filter_type" extra, or the deep link's "type_id" before that branch reads
     * the extra again; -1 when neither gives a value.
     */
    var productFilterType = -1
    /**
     * getSubCategoryIdOrDefault reports "-1" as "0".
     */
    var productFilterId = "-1"
    var subSubCategoryId: String? = ""
    /**
     * From the deep link's "isInApp" query parameter; "1" makes the back button only finish this
     * screen.
     */
    var isInApp: String? = "0"

    // Filter State
    var filterItems = ArrayList<SortByFilterItem>()
    /**
     * One Property per filter id once putFilterValue has run, matched without regard to case;
     * updateFilterCount counts the entries whose title is non-empty.
     */
    @JvmField var properties = ArrayList<Property>()
    /**
     * Always parsed as a JSON object; putFilterValue and refreshFilters turn a parse failure into
     * a RuntimeException, so it must stay valid JSON.
     */
    @JvmField var filterJson = "{}"
    /**
     * Stored as the "searchStr" filter, using the same text for its id and its title.
     */
    @JvmField var searchQuery: String? = ""
    /** The search text the list shows results for, set when the search screen returns. */
    @JvmField var appliedSearchText: String? = ""
    /**
     * Set to true by refreshFilters, setSubCategory and applyFilterSelection each time a selection
     * is applied.
     */
    @JvmField var filtersChanged = false
    @JvmField var selectedFilter: SortByFilterItem? = null
    @JvmField var filterJsonArray: JSONArray? = null

    companion object {
        const val DEFAULT_FILTER_TYPE = 0

        @JvmStatic
        fun isEnglishLocale(): Boolean {
            // Compares the default locale's language code with "en"; handleFilterResponse passes
            // the result to the sort-by filter parser.
            return Locale.getDefault().language.equals("en")
        }
    }

    // Dialogs / Sheets
    @JvmField var subCategoryDialog: SubCategoryDialog? = null
    @JvmField var categorySheet: CategoryFilterSheet? = null
    @JvmField var adTypeSheet: AdvertiseTypeFilterSheet? = null
    @JvmField var regionChooserDialog: RegionChooserDialog? = null
    @JvmField var filterDialog: FilterDialog? = null
    @JvmField var cityDialog: CityChooserDialog? = null
    @JvmField var cityListDialog: CityChooserDialog? = null
    @JvmField var filterFragment: FilterDialogFragment? = null
    @JvmField var secondLevelDialog: FilterDialog? = null
    @JvmField var regionDialog: RegionChooserDialog? = null
    @JvmField var secondLevelFilterDialog: SecondLevelFilterDialog? = null
    @JvmField var thirdLevelDialog: FilterDialog? = null
    @JvmField var thirdLevelFilterDialog: ThirdLevelFilterDialog? = null
    @JvmField var customDialog: FilterDialog? = null

    val locationHelper = com.huawei.location.c(29)
    /**
     * Holds its own copy of the intent's advertise types, so setupTabs' in-place reversal of
     * categoryTypes leaves it in intent order; openMap sends this list.
     */
    val categoryTypeList = ArrayList<CategoryAdvertiseType>()
    @JvmField var bottomSheetFragment: FilterBottomSheetFragment? = null

    // Tab Items & Other
    var tabFilterItems = ArrayList<String>()
    /**
     * The "FROM" extra, handed to the pager adapter as `source`.
     */
    var fromSource: String? = "0"
    /**
     * Set by setupTabs; while true, currentCategoryTypeId returns "" instead of the selected tab's
     * type id.
     */
    var hasNoSubCategories = false

    /**
     * Registered for "notifications" local broadcasts in loadCategoryData and unregistered in
     * onDestroy.
     */
    val notificationReceiver = MultiActionReceiver(this, 8)

    // Filter Items and Adapter
    lateinit var subCategoryItem: SortByFilterItem
    lateinit var extraFilterItem: SortByFilterItem
    lateinit var otherFilterItem: SortByFilterItem
    /**
     * subCategoryItem and furnishedItem are lateinit: they must be assigned before
     * onPropertySubCategoryChosen or onFurnishedChosen runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var furnishedItem: SortByFilterItem
    /**
     * Adapter position of subCategoryItem, used to redraw that row in applyFilterSelection.
     */
    @JvmField var subCategoryIndex = 0
    var extraList = ArrayList<Category>()
    @JvmField var tabIndex = 0
    /**
     * setThirdLevelVisibility looks for the third level row at currentTabIndex + 1.
     */
    @JvmField var currentTabIndex = 0
    @JvmField var furnishedIndex = 0
    @JvmField var lastFilterIndex = 0

    // Activity State
    var isWebLink = false
    var isFromPush = false
    /**
     * sortRowPosition and sortColumnPosition are the wheel positions the sort picker is opened at.
     */
    var sortRowPosition = 0
    var sortColumnPosition = 0
    /**
     * Replaced by every showSortPicker call with the options parsed from that response.
     */
    var sortByOptions = SortByNew()
    /**
     * elapsedRealtime of the last click onClick handled; it drives the two-second click guard.
     */
    var lastClickTime = 0L
    @JvmField var fromShowroom = false
    @JvmField var notificationHelper: HomeNotificationRegistry? = null
    /**
     * Reassigned on every loadCachedFilterData call.
     */
    var categoryFilterDao: CategoryFilterDao? = null

    /**
     * Launches the filter chooser and the map screens and handles their results.
     */
    val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProductListTabCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    // Registered alongside filterLauncher; not launched from this class.
    @JvmField val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProductListTabCallback(this, 2) as ActivityResultCallback<ActivityResult>
    )

//==================================== onCreate ====================================

    /**
     * Initializes the activity: sets up edge-to-edge, window insets, resolves intent extras
     * (deep links, category IDs, web links), and bootstraps the UI.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing is turned on before setContentView inflates the layout;
        // applyWindowInsets below then gets the navigation colour for the insets.
        super.onCreate(savedInstanceState)
        // Edge-to-edge: let content draw behind status bar and nav bar
        enableEdgeToEdge()

        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_product_tab_new)
        // Night theme gets the dark background colour for the navigation area, any other theme
        // gets white.
        val navColor = if (UIKitConstants.isNightTheme(this))
            R.color.bg_black_1a
        else
            R.color.white
        AppUtility.applyWindowInsets(
            this,
            navColor
        )

        // Initialize SharedPreferences for local storage
        preferences = getSharedPreferences("com.jalnerio.www", Context.MODE_PRIVATE)
        tabFilterItems.clear()

        // Initialize filter RecyclerView and sorting layout
        filterRecyclerView = findViewById<RecyclerView>(R.id.filterRecyclerView)
        sortLayout = findViewById<LinearLayout>(R.id.sortLayout)
        // sortLayout, viewToggleLayout, mapLayout, backButton and notificationLayout all use this
        // activity as click listener; onClick tells them apart by reference.
        sortLayout.setOnClickListener(this)

        viewTypeLabel = findViewById<CustomTextView>(R.id.viewTypeLabel)
        viewTypeIcon = findViewById<ImageView>(R.id.viewTypeIcon)
        viewToggleLayout = findViewById<LinearLayout>(R.id.viewToggleLayout)
        viewToggleLayout.setOnClickListener(this)

        footerProgressBar = findViewById<ProgressBar>(R.id.footerProgressBar)
        loadingProgressBar = findViewById<ProgressBar>(R.id.loadingProgressBar)
        contentContainer = findViewById<RelativeLayout>(R.id.contentContainer)

        // Initialize map layout and set click listener
        mapLayout = findViewById<LinearLayout>(R.id.mapLayout)
        mapLayout.setOnClickListener(this)

        val toolbar = findViewById<Toolbar>(R.id.profile_ad_toolbar)
        backButton = toolbar.findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener(this)
        // notificationCountText and notificationLayout aren't declared in this class, so they are
        // members inherited from BaseActivity; later code dereferences both with `!!`.
        notificationCountText = toolbar.findViewById<TextView>(R.id.notification_dot)
        notificationLayout = toolbar.findViewById<FrameLayout>(R.id.notificaton_layout)
        filterSummaryText = toolbar.findViewById<TextView>(R.id.filter_summary_text)
        searchView = toolbar.findViewById<ImageView>(R.id.ic_search)
        notificationLayout!!.setOnClickListener(this)

        findViewById<ProgressBar>(R.id.progress_bar)
        // Lays out rcyList horizontally.
        findViewById<RecyclerView>(R.id.rcyList).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Hide the empty-state view
        findViewById<RelativeLayout>(R.id.rl_no_product).setVisibility(View.GONE)

        // Initialize notification manager and set listener
        notificationHelper = HomeNotificationRegistry.getInstance(this)
        // The activity becomes the registry's listener so onNotificationReceived can update the
        // badge; the badge starts from the stored count, whose default "0" hides it.
        notificationHelper!!.notificationListener = this
        updateNotificationCount(
            SharedPreferencesHelper.getInstance().getString(
                "PREFERENCE_NOTIFCATION_COUNT", "0"
            )
        )

        // Process the launching Intent to extract filters and category data
        if (intent.getExtras() != null) {
            // Everything below runs only when the intent carries extras; an intent without extras
            // reads no category or deep link data and loads no filters, so only the banner check
            // at the end runs. Both branches end in loadCachedFilterData(false).
            val deepLinkUri: Uri? = getIntent().getData()
            // Concatenation gives the text "null" when there is no URI; it is used only for the
            // debug log.
            val uriText = "" + deepLinkUri
            if (!DebugConfig.isProduction) {
                Log.d("URL", uriText)
            }

            // No data URI means a normal in-app launch read from extras; a URI switches to reading
            // query parameters.
            if (deepLinkUri == null) {
                // Standard Intent Extraction
                categoryId = intent.getIntExtra("category_id", 0)
                // A missing "category_id" extra leaves categoryId at 0, the no-category case.
                AppUtility.setCrashlyticsKey("categoryId", "" + categoryId)

                // A non-empty search passed in is stored like any other filter, so it appears in
                // filterJson and counts toward the filter badge.
                if (intent.hasExtra("searchStr")) {
                    searchQuery = intent.getStringExtra("searchStr")
                    if (!TextUtils.isEmpty(searchQuery)) {
                        putFilterValue("searchStr", searchQuery, searchQuery)
                    }
                }

                // Extracts list of category advertise types (e.g., For Sale, For Rent) from intent
                val categoryTypesExtra =
                    intent.getParcelableArrayListExtra<CategoryAdvertiseType>("category_type")
                // categoryTypes refers to the extra list itself (possibly null), while
                // categoryTypeList receives copies of its elements.
                categoryTypes = categoryTypesExtra
                if (categoryTypesExtra != null) {
                    categoryTypeList.addAll(categoryTypesExtra)
                }
                if (intent.hasExtra("sub_category_id")) {
                    // Read as an Int and turned into text; "-1" gets a generic localized name, and
                    // any other id takes the "sub_category_name" extra as its name.
                    subCategoryId = "" + intent.getIntExtra("sub_category_id", -1)
                    if ((subCategoryId == "-1")) {
                        subCategoryName = getString(R.string.some_which_speical)
                    } else {
                        subCategoryName = getIntent().getStringExtra("sub_category_name")
                    }
                    AppUtility.setCrashlyticsKey("subCategoryId", "" + subCategoryId)

                    // Only the analytics bundle uses these four values; each key is added just
                    // when its guard passes.
                    val mainCatId: String = categoryId.toString()
                    val mainCatName = getCategoryName()
                    val subCatId: String = subCategoryId.toString()
                    val subCatName = subCategoryName

                    val cateogaryBundle = Bundle()

                    if (!TextUtils.isEmpty(mainCatId)) {
                        cateogaryBundle.putString(
                            "mzad_category_id",
                            mainCatId
                        )
                    }
                    if (!TextUtils.isEmpty(mainCatName)) {
                        cateogaryBundle.putString(
                            "mzad_category_name",
                            mainCatName
                        )
                    }
                    if (!TextUtils.isEmpty(mainCatId)) {
                        cateogaryBundle.putString(
                            "mzad_subcategory_id",
                            subCatId
                        )
                    }
                    if (!TextUtils.isEmpty(mainCatName)) {
                        cateogaryBundle.putString(
                            "mzad_subcategory_name",
                            subCatName
                        )
                    }

                    EventTracker.sendEvent(this, cateogaryBundle, 5)
                    // A real subcategory goes through setSubCategory, which may first load the
                    // subcategory names; "-1" only refreshes the toolbar label.
                    if ((subCategoryId != "-1")) {
                        setSubCategory(
                            subCategoryId!!,
                            subCategoryName
                        )
                    } else {
                        updateFilterLabel()
                    }
                }
                // The sub-sub and sub-sub-sub levels are stored as filters only when their name
                // extra is non-empty, under "subsubCategoryId" and "subsubsubCategoryId".
                if (intent.hasExtra("sub_sub_category_id")) {
                    val subSubCutId: String? = getIntent().getStringExtra("sub_sub_category_id")
                    val subSubCatName = getIntent().getStringExtra("sub_sub_category_name")
                    if (subSubCatName != null && !subSubCatName.isEmpty()) {
                        putFilterValue("subsubCategoryId", subSubCutId, subSubCatName)
                    }
                }
                if (intent.hasExtra("sub_sub_sub_category_id")) {
                    val subSubSubCutId: String? =
                        getIntent().getStringExtra("sub_sub_sub_category_id")
                    val subSubSubCatName = getIntent().getStringExtra("sub_sub_sub_category_name")
                    if (subSubSubCatName != null && !subSubSubCatName.isEmpty()) {
                        putFilterValue("subsubsubCategoryId", subSubSubCutId, subSubSubCatName)
                    }
                }
                // setupTabs later opens the pager at this index when the extra is present.
                if (intent.hasExtra("sub_category_tab_id")) {
                    subCategoryTabId = intent.getIntExtra("sub_category_tab_id", 0)
                    AppUtility.setCrashlyticsKey("tabId", "" + subCategoryTabId)
                }
                // The "VIEW_TYPE" comparison on the next line has no effect on any field.
                productFilterType = intent.getIntExtra("product_filter_type", -1)
                intent.getExtras()!!.getString("VIEW_TYPE", "Grid")
                    .equals("company", ignoreCase = true)
                if (intent.hasExtra("choosed_sub_sub_category_id")) {
                    subSubCategoryId = getIntent().getStringExtra("choosed_sub_sub_category_id")
                    AppUtility.setCrashlyticsKey("subSubCategoryId", "" + subSubCategoryId)
                }
                if (intent.hasExtra("FROM")) {
                    fromSource = intent.getStringExtra("FROM")
                }

                // Runs after every extra above is read, because setupTabs (called at once when
                // categoryId is 0) reads categoryTypes, fromSource, searchQuery and
                // subCategoryTabId.
                loadCategoryData()

                // "is_map" equal to "1" opens the map right away, using whatever filter state has
                // been built so far.
                if (intent.hasExtra("is_map")) {
                    val isMap = getIntent().getStringExtra("is_map")
                    if (isMap.equals("1")) {
                        openMap()
                    }
                }

                // IS_FROM_PUSH and FROM_SHOWROOM default to false when the extra's value is
                // missing.
                if (intent.hasExtra("IS_FROM_PUSH")) {
                    isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
                }

                if (intent.hasExtra("FROM_SHOWROOM")) {
                    fromShowroom = intent.getBooleanExtra("FROM_SHOWROOM", false)
                }
            } else {
                // Deep Link Handling (HTTP/HTTPS)
                var pathString = deepLinkUri.getPath()!!
                // A "$" anywhere in the path clears isWebLink and is stripped out; getPath() with
                // `!!` throws for a URI without a path.
                if (pathString.contains("$")) {
                    isWebLink = false
                    pathString = pathString.replace("$", "")
                } else {
                    isWebLink = true
                }
                pathString.split("/".toRegex())

                // toInt on "category_id" or "type_id" can throw NumberFormatException, which skips
                // the rest of the block; for example "category_id=abc" leaves categoryId at 0 and
                // subCategoryId unread, and the crash keys aren't set.
                try {
                    val categoryStr = deepLinkUri.getQueryParameter("category_id")
                    isInApp = deepLinkUri.getQueryParameter("isInApp")
                    if (!TextUtils.isEmpty(categoryStr)) {
                        categoryId = categoryStr!!.toInt()
                    }
                    // A missing or empty "subcategory_id" becomes "-1". In this branch
                    // subCategoryName is still "", so any other id, such as "12", leads
                    // setSubCategory to load subcategory names before the filter is stored.
                    subCategoryId = deepLinkUri.getQueryParameter("subcategory_id")
                    if (TextUtils.isEmpty(subCategoryId)) {
                        subCategoryId = "-1"
                    }
                    if ((subCategoryId != "-1")) {
                        setSubCategory(
                            subCategoryId!!,
                            subCategoryName
                        )
                    } else {
                        updateFilterLabel()
                    }

                    val typeStr = deepLinkUri.getQueryParameter("type_id")
                    if (!TextUtils.isEmpty(typeStr)) {
                        productFilterType = typeStr!!.toInt()
                    }
                    AppUtility.setCrashlyticsKey("categoryId", "" + categoryId)
                    AppUtility.setCrashlyticsKey("productFilterType", "" + productFilterType)
                    AppUtility.setCrashlyticsKey("subCategoryId", "" + subCategoryId)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                // This branch posts its UI runnable and loads subcategories itself instead of
                // calling loadCategoryData, so the search button listener and the broadcast
                // receiver are set up only on the extras path.
                runOnUiThread(ProductListUiRunnable(this, 0))

                SubCategoryLoader.loadSubCategories(
                    this,
                    categoryId.toString(),
                    ProductListCallback(this, 7)
                )
                // The search is cleared, and productFilterType is read again from extras,
                // replacing any "type_id" value; with no such extra it ends at -1.
                searchQuery = ""
                productFilterType = getIntent().getIntExtra("product_filter_type", -1)
                getIntent().getExtras()!!.getString("VIEW_TYPE", "Grid")
            }

            // Load the filter options from the local cache or from the server
            loadCachedFilterData(false)
        }

        // The full-screen banner is first tried with "3" and subCategoryId; only when that call
        // returns false is it tried with "2" and categoryId.
        if (!BannerLoader.showFullScreenBanner(this, null, "3", subCategoryId)) {
            BannerLoader.showFullScreenBanner(this, null, "2", "" + categoryId)
        }
    }

    /**
     * The base context is wrapped by LocaleHelper before anything reads resources from it.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Returns the advertise type id of the selected tab, or an empty string
     * when the category type tabs don't apply.
     */
    val currentCategoryTypeId: String?
        get() {
            // Set by setupTabs for categories of type "2" and for a search with no category.
            if (hasNoSubCategories) {
                return ""
            }
            val pager = viewPager
            val types = categoryTypes
            if (pager != null && types != null && !types.isEmpty()) {
                // Indexes by the pager's current page; since setupTabs reverses categoryTypes for
                // Arabic, page i and list entry i still refer to the same tab.
                return types[pager.getCurrentItem()].categoryAdvertiseTypeId
            }
            return ""
        }

    /**
     * Gets the human-readable name of the currently selected category from shared preferences.
     */
    fun getCategoryName(): String? {
        try {
            // A missing or malformed "Categories" entry throws, which is caught, so the method
            // returns ""; otherwise the first category whose catId equals categoryId gives the
            // name.
            val categoriesJson = SharedPreferencesHelper.getInstance().getString("Categories", null)
            val categories =
                CategoryJsonParser.parseProductsFromGroups(JSONObject(categoriesJson)) as ArrayList<Category>

            for (category in categories) {
                if (category.catId == categoryId) {
                    return category.catName
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Loads filter data from the server.
     */
    fun loadFilterFromServer(firstLaunch: Boolean) {
        // The request sends the category id as text with the fixed type "view";
        // CategoryResponseHandler receives firstLaunch.
        val subCatId = "" + categoryId
        val typeId = "view"
        val response = CategoryResponseHandler(this, firstLaunch)
        ApiRequests.fetchAdvFilters(this, subCatId, typeId, response)
    }

    /**
     * Attempts to load filter data from the local Room database cache first.
     * Falls back to server fetch if the cache is missing or unreadable.
     */
    fun loadCachedFilterData(firstLaunch: Boolean) {
        // Both Room queries run synchronously through performBlocking on the calling thread; from
        // onCreate that is the main thread.
        val filterDao = MzadRoomDatabase.getDatabase(this).categoryFilterDao
        categoryFilterDao = filterDao

        // The count query must return exactly 1 for the cache to be used; 0 or 2 rows both fall
        // through to the server request.
        val countQuery = CategoryFilterQueries(categoryId, 0)
        val hasCachedFilter = (performBlocking(
            filterDao.database as MzadRoomDatabase_Impl, true, false, countQuery
        ) as Int) == 1
        // The server is asked when there is no single cached row, when the row comes back null, or
        // when its stored response isn't valid JSON.
        if (hasCachedFilter) {
            val query = CategoryFilterQueries(categoryId, 1)
            val filterModel = performBlocking(
                filterDao.database as MzadRoomDatabase_Impl, true, false, query
            ) as CategoryFilterModel?

            if (filterModel != null) {
                try {
                    handleFilterResponse(JSONObject(filterModel.getFilter_response()))
                } catch (e: JSONException) {
                    loadFilterFromServer(firstLaunch)
                }
            } else {
                loadFilterFromServer(firstLaunch)
            }
        } else {
            loadFilterFromServer(firstLaunch)
        }
    }

    /**
     * Searches for a filter value by filter ID in the properties list.
     */
    fun getPropertyValue(filterId: String?): String {
        // Case-insensitive match on filter id; returns the display title of the first match, not
        // the selected id, and "" when no property matches.
        for (i in properties.indices) {
            if (properties.get(i).getFilterId().equals(filterId, ignoreCase = true)) {
                return properties.get(i).getValue()
            }
        }
        return ""
    }

    /**
     * Returns the product filter id, or "0" when none is set.
     */
    fun getSubCategoryIdOrDefault(): String {
        return if ((productFilterId == "-1")) "0" else productFilterId
    }

    fun hideKeyboard() {
        // searchView is an ImageView; its window token is used when it holds focus, otherwise the
        // focused view's, and nothing happens when no view has focus.
        val focus: View? = if (searchView.hasFocus()) searchView else currentFocus
        if (focus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0)
        }
    }

    /**
     * Sets up the sliding tab layout with category type titles and labels.
     * Initializes the view pager with an adapter.
     */
    fun setupTabs() {
        // Content is shown and the loading spinner hidden before the pager is built.
        contentContainer.setVisibility(View.VISIBLE)
        loadingProgressBar.setVisibility(View.GONE)

        // A null type list becomes empty, so the adapter and the offscreen page limit below always
        // get a list.
        if (categoryTypes == null) {
            categoryTypes = ArrayList<CategoryAdvertiseType>()
        }
        viewPager = findViewById<ViewPager>(R.id.tabsViewPager)

        // For Arabic both lists are reversed in place together; a second setupTabs call would flip
        // them back to their first order.
        if ("ar" == Locale.getDefault().getLanguage()) {
            Collections.reverse(categoryTypes)
            Collections.reverse(tabFilterItems)
        }

        // The adapter gets the tab types, the source and the price list, and the tab strip is
        // attached to the pager after it.
        val pagerAdapter = AdsPagerAdapter(getSupportFragmentManager(), 1)
        ArrayList<Any>()
        pagerAdapter.items = categoryTypes
        pagerAdapter.source = fromSource
        pagerAdapter.priceList = tabFilterItems
        viewPager!!.setAdapter(pagerAdapter)
        // An offscreen limit equal to the tab count keeps every tab's fragment alive, so
        // refreshFragments can find each one by its tag.
        viewPager!!.setOffscreenPageLimit(categoryTypes!!.size)

        tabLayout = findViewById<SlidingTabLayout>(R.id.slidingTabs)
        tabLayout.setViewPager(viewPager)
        // ViewPager clamps an index past the end to the last page: with 3 types, setCurrentItem(3)
        // opens page 2, which after the reversal holds the first type.
        if ((Locale.getDefault().getLanguage() == "ar")) {
            viewPager!!.setCurrentItem(categoryTypes!!.size)
        } else {
            viewPager!!.setCurrentItem(0)
        }
        // The strip is forced left-to-right so the reversed list, not the system layout direction,
        // controls the tab order.
        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)

        // Categories of type "2", or a search without a category, don't use the category type tabs
        if (TextUtils.isEmpty(searchQuery) || (categoryId != 0)) {
            val catId = categoryId
            try {
                val jsonData: String?
                if ((Locale.getDefault().getLanguage() == "ar")) {
                    // The category list is read from the key for the current language; a missing
                    // entry or bad JSON throws JSONException, which is caught and leaves
                    // hasNoSubCategories false.
                    jsonData = SharedPreferencesHelper.getInstance()
                        .getString("AllYemenArCategories", "")
                } else {
                    jsonData = SharedPreferencesHelper.getInstance()
                        .getString("AllYemenCategories", "")
                }
                if (jsonData != null) {
                    val groups = CategoryJsonParser.parseCategories(JSONObject(jsonData))
                    for (item in groups) {
                        val cat = item as Category
                        if (cat.catId == catId && cat.categoryType.equals("2")) {
                            hasNoSubCategories = true
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            hasNoSubCategories = true
        }

        // Runs after the default page is chosen and after the Arabic reversal, so the extra's
        // index selects a page within the reversed order.
        if (intent.hasExtra("sub_category_tab_id")) {
            viewPager!!.setCurrentItem(subCategoryTabId)
        }

        // A category whose haveLocation is "1" keeps the map button enabled, posts the runnable
        // after one second and returns early; otherwise, or when the category data fails to parse,
        // the map button is disabled and dimmed to 0.2 alpha.
        try {
            // Check if this category supports location-based ads
            val categoriesJson =
                SharedPreferencesHelper.getInstance().getString("Categories", null)
            var matchedCategory: Category? = null
            for (item in CategoryJsonParser.parseProductsFromGroups(JSONObject(categoriesJson))) {
                val c = item as Category
                if (c.catId == categoryId) {
                    matchedCategory = c
                    break
                }
            }
            if (matchedCategory != null && matchedCategory.haveLocation.equals("1")) {
                // If yes, enable map view
                Handler().postDelayed(ProductListUiRunnable(this, 1), 1000L)
                mapLayout.setEnabled(true)
                updateFilterLabel()
                return
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        mapLayout.setEnabled(false)
        mapLayout.setAlpha(0.2f)
        updateFilterLabel()
    }

    /**
     * Returns true when the item has a non-empty third level id, the same test as hasThirdLevel.
     */
    fun isEmptyCategoryThirdLevel(item: SortByFilterItem): Boolean = hasThirdLevel(item)

    fun onPropertySubCategoryChosen(intent: Intent) {
        // The result carries the chosen id and name and the filter id they belong to; the value is
        // stored under that filter id and then shown on subCategoryItem's row.
        val subCategoryIdExtra = intent.getStringExtra("choosed_property_subcategory_id")
        val subCategoryNameExtra = intent.getStringExtra("choosed_property_subcategory_name")
        val filterId = intent.getStringExtra("filter_id")
        putFilterValue(filterId, subCategoryIdExtra, subCategoryNameExtra)
        applyFilterSelection(
            subCategoryItem,
            subCategoryIndex,
            androidx.compose.foundation.layout.i.r(subCategoryIdExtra, ""),
            subCategoryNameExtra
        )
        // putFilterValue has already moved categoryId to the chosen "productId" value through
        // updateFilterLabel, so the filter definitions are reloaded for the new category;
        // applyFilterSelection skips refreshing the tabs in this case.
        if (filterId == "productId") {
            loadCachedFilterData(true)
        }
    }

    fun onFurnishedChosen(intent: Intent) {
        // Stored under the returned "filter_id" key and shown on furnishedItem's row at
        // furnishedIndex.
        val furnishedId = intent.getStringExtra("choosed_furnished_id")
        val furnishedName = intent.getStringExtra("choosed_furnished_name")
        intent.getStringExtra("choosed_furnished_name")
        putFilterValue(intent.getStringExtra("filter_id"), "" + furnishedId, furnishedName)
        applyFilterSelection(furnishedItem, furnishedIndex, furnishedId, furnishedName)
    }

    // Fetches the sort options from the server
    fun fetchSortFilters(anchorView: View?) {
        // The request goes out only when the network check passes; otherwise a toast is shown.
        val responseCallback = ResponseCallback(9, this, false, anchorView)
        if (!AppUtility.isNetworkConnected()) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        } else {
            try {
                val params = ArrayList<BasicNameValuePair>()
                // The sort options are asked for in the stored user's app language.
                params.add(
                    BasicNameValuePair(
                        "language",
                        UserHelper.getStoredUser().appLanguge
                    )
                )

                ApiClient.getWithRefresh(
                    this,
                    "/get-sorting-filters-new-design",
                    params,
                    responseCallback
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadCategoryData() {
        val catId = categoryId
        // categoryId 0 builds the tabs at once; any other category first calls onStart on its
        // response handler and then loads its subcategories.
        if (catId == 0) {
            setupTabs()
        } else {
            val filterHandler = CategoryResponseHandler(this)
            val bannerHandler = locationHelper
            filterHandler.onStart()
            val categories = ArrayList<Any?>()
            SubCategoryLoader.loadSubCategories(
                this,
                catId.toString(),
                PrefFetchHandler(catId, categories, filterHandler, bannerHandler)
            )
        }

        // Sets the search button listener and registers the broadcast receiver after either
        // branch, and only on this path.
        searchView.setOnClickListener(ActivityClickListener(this, 14))
        LocalBroadcastManager.getInstance(this).registerReceiver(
            notificationReceiver, IntentFilter("notifications"))
    }

    fun openFilterChooser() {
        // The chooser receives the current filter state so it opens with the existing selections;
        // its result comes back through filterLauncher.
        val filterIntent = Intent(getApplication(), FilterChooserNew::class.java)
        filterIntent.putExtra("isAddAdvertise", false)
        filterIntent.putExtra("isFromTab", true)
        filterIntent.putExtra("category_id", categoryId)
        filterIntent.putExtra("checkHasFilter", checkFilterJson)
        filterIntent.putExtra("filte_json", filterJson)
        // Only a currency other than -1 is sent.
        if (currencyId != -1) {
            filterIntent.putExtra("filter_currency_id", currencyId)
        }
        filterIntent.putParcelableArrayListExtra("propertyList", properties)
        filterLauncher.launch(filterIntent)
    }

    /**
     * Opens the details of a product tapped in this screen's lists (the image pager of a product
     * row); position is the product's index and comes back with the result. The view, ad flag,
     * type and extra carry nothing the details screen needs.
     */
    fun openProduct(product: com.ralvodex.models.Product, view: View?, isAd: Boolean, type: Int, position: Int, extra: Any?) {
        // Uses request code 1000, the code onActivityResult forwards to the current tab's
        // fragment.
        AppUtility.openProductDetails(applicationContext, this, product, product.id, position, 1000, false)
    }

    fun openMap() {
        val mapIntent: Intent

        // isGMSAvailable isn't declared in this class; when it returns true MapViewActivity opens,
        // otherwise HMSMapViewActivity.
        if (isGMSAvailable()) mapIntent = Intent(this, MapViewActivity::class.java)
        else mapIntent = Intent(this, HMSMapViewActivity::class.java)

        mapIntent.putExtra(
            "category_id",
            "" + categoryId
        )
        mapIntent.putExtra("filte_json", filterJson)
        mapIntent.putExtra("propertyList", properties)
        mapIntent.putExtra("checkHasFilter", checkFilterJson)
        mapIntent.putExtra("sub_category_id", subCategoryId)

        // Sends the selected tab's type id (or "" when tabs don't apply) and the unreversed type
        // list; the result returns through filterLauncher.
        mapIntent.putExtra("category_type_id", currentCategoryTypeId)
        mapIntent.putParcelableArrayListExtra("category_type", categoryTypeList)
        filterLauncher.launch(mapIntent)
    }

    fun handleFilterResponse(response: JSONObject) {
        // Expects at least one parsed entry, since get(0) throws on an empty list; only the first
        // entry is used.
        val results = CategoryJsonParser.parseSortByFilters(response, isEnglishLocale())
        val categoryFilter = results.get(0) as CategorySortByFilters

        // A response for a category other than the current one is ignored.
        if (categoryFilter.categoryId.equals("" + categoryId)) {
            val items = categoryFilter.getSortByFilterItems()
            // Row 0 of the new list is always the search filter from addSearchFilter.
            items.add(0, addSearchFilter())

            // Carry over the product type filter from the previous filter list
            val productTypeFilter = filterItems.firstOrNull {
                // The "productId" row from the previous list is carried over and placed at index
                // 1, but only when a category is set.
                it.getFilterId().equals("productId")
            }
            // Properties are pruned to filters that still exist in the new list, dropping the
            // three category level ids. Example: {productId, subCategoryId, color} against a list
            // with productId and color keeps productId and color, and filterJson becomes their
            // selected ids.
            if ((categoryId != 0) && (productTypeFilter != null)) {
                items.add(1, productTypeFilter)

                val updatedProps = ArrayList<Property>()
                val updatedFilterJson = JSONObject()
                val levelItems = Arrays.asList(
                    "subCategoryId",
                    "subsubCategoryId",
                    "subsubsubCategoryId"
                )
                try {
                    for (filterItem in items) {
                        for (prop in properties) {
                            if (prop.getFilterId().equals(filterItem.getFilterId())
                                && !levelItems.contains(filterItem.getFilterId())
                            ) {
                                if (hasProperty(filterItem.getFilterId())) {
                                    updatedProps.add(prop)
                                }
                                updatedFilterJson.put(prop.getFilterId(), prop.getSelectedIdValue())
                                break
                            }
                        }
                    }
                    // An exception earlier in the loop is swallowed before this point and leaves
                    // properties and filterJson as they were.
                    properties.clear()
                    properties.addAll(updatedProps)
                    filterJson = updatedFilterJson.toString()
                } catch (e: java.lang.Exception) {
                }
                refreshFragments()
            }

            // The new list is saved as "localFiltersData" JSON before the bar is rebuilt from it.
            SharedPreferencesHelper.getInstance().setString(
                "localFiltersData", Gson().toJson(items)
            )
            buildFilterItems(items)
        }
    }

    /** Drops the chosen filter values before the stored filter list is put back. */
    fun resetFilters() {
        properties.clear()
        filterJson = "{}"
    }

    fun setLocalFilters(items: ArrayList<SortByFilterItem>) = buildFilterItems(items)

    /** Applies the search text the search screen returned, as a search passed in the intent is. */
    fun refreshSearch() {
        // The search text is used as both the id and the title, as in onCreate.
        putFilterValue("searchStr", searchQuery, searchQuery)
        refreshFilters()
    }

    /** A search left without a result ends the search. */
    fun onSearchCancelled() {
        searchQuery = ""
        appliedSearchText = ""
    }

    fun refreshFilters() {
        // The label is refreshed first, the tabs are reloaded, then the counts and the row states
        // are recomputed from filterJson.
        updateFilterLabel()

        filtersChanged = true
        refreshFragments()
        updateFilterCount()

        val currentFilters = filterAdapter.items
        // Skips index 0 and the last two positions of the adapter's list; with 6 rows only rows 1
        // to 3 are recomputed.
        for (i in 1..<currentFilters.size - 2) {
            try {
                updateFilterActiveState(
                    JSONObject(filterJson),
                    currentFilters.get(i) as SortByFilterItem
                )
            } catch (e: JSONException) {
                // A filterJson that isn't valid JSON turns into a RuntimeException here.
                throw RuntimeException(e)
            }
        }
        // Each row is written back to the adapter at its own index before the whole list is
        // redrawn.
        for (index in 0..<filterAdapter.items.size) {
            filterAdapter.items.set(index, currentFilters.get(index) as SortByFilterItem)
        }
        filterAdapter.notifyDataSetChanged()
    }

    fun expandSecondLevelItem(item: SortByFilterItem, adapterPosition: Int) {
        // Second level: type0LevelNumber = 2, parentFilterId = item.filterId
        val secondLevelItem = SortByFilterItem(item)
        secondLevelItem.setType0LevelNumber(2)
        secondLevelItem.setParentFilterId(item.getFilterId())
        secondLevelItem.setFilterTitleEnglish(item.getFilterSecondLevelTitleEnglish())
        val adapterSecondLevelPosition = adapterPosition + 1
        filterItems[adapterSecondLevelPosition] = secondLevelItem
        filterAdapter.items.set(adapterSecondLevelPosition, secondLevelItem)
        filterAdapter.notifyItemChanged(adapterSecondLevelPosition)

        if (hasThirdLevel(item)) {
            val thirdLevelItem = SortByFilterItem(item)
            thirdLevelItem.setType0LevelNumber(3)
            thirdLevelItem.setParentFilterId(item.getFilterSecondLevelId())
            thirdLevelItem.setFilterTitleEnglish(item.getFilterThirdLevelTitleEnglish())
            val adapterThirdLevelPosition = adapterPosition + 2
            filterItems[adapterThirdLevelPosition] = thirdLevelItem
            filterAdapter.items.set(adapterThirdLevelPosition, thirdLevelItem)
            filterAdapter.notifyItemChanged(adapterThirdLevelPosition)
        }

        updateFilterCount()
    }

    fun refreshFragments() {
        // Offline, nothing is marked and only a toast is shown.
        if (AppUtility.isNetworkConnected()) {
            val pagerAdapter = viewPager!!.getAdapter()
            // Every tab's fragment is flagged as needing a refresh and not loading; only the
            // visible fragment resets its paging and fetches at once.
            for (index in 0..<pagerAdapter!!.getCount()) {
                val tabFragment =
                    supportFragmentManager.findFragmentByTag("android:switcher:2131429160:" + index)
                if (tabFragment != null) {
                    val fragment = tabFragment as CategoryProductListFragment
                    fragment.needsRefresh = true
                    fragment.isLoading = false
                }
            }
            // A fragment can exist without a view, and then it isn't fetched now.
            val currentFragment =
                supportFragmentManager.findFragmentByTag("android:switcher:2131429160:" + viewPager!!.getCurrentItem())
            if (currentFragment != null && currentFragment.getView() != null) {
                val fragment = currentFragment as CategoryProductListFragment
                fragment.resetPaging()
                fragment.fetchProducts()
            }
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    fun updateFilterCount() {
        // Counts properties with a non-empty title, the search included, and writes the count into
        // row 0 and into the second-last row when that row's id is "-1".
        var count = 0
        for (i in properties.indices) {
            if (!properties.get(i).getValue().isEmpty()) {
                count++
            }
        }
        val filterAdapter = this.filterAdapter
        val filters = filterAdapter.items
        // The trailing "-1" row exists only when categoryId isn't 0; with categoryId 0 the
        // second-last row is a real filter and only row 0 gets the count. At least two rows are
        // needed, which buildFilterItems always adds.
        if ((filters.get(filters.size - 2) as SortByFilterItem).getFilterId()
                .equals("-1")
        ) {
            (filters.get(filters.size - 2) as SortByFilterItem).setFilterCount(count)
            filterAdapter.notifyItemChanged(filters.size - 2)
        }
        (filters.get(0) as SortByFilterItem).setFilterCount(count)
        filterAdapter.notifyItemChanged(0)
    }

    fun updateFilterActiveState(filterObject: JSONObject, filterItem: SortByFilterItem) {
        // Values shown on the row are collected here and joined with commas at the end.
        val activeValues = ArrayList<String?>()
        try {
            // Type "0" rows are active only for their own level: level 1 checks the filter id,
            // level 2 the second level id, level 3 the third level id, each by a non-empty value
            // in filterObject.
            if (filterItem.getFilterType().equals("0")) {
                filterItem.setFilterActive(false)
                if (filterObject.has(filterItem.getFilterId()) && !filterObject.getString(
                        filterItem.getFilterId()
                    ).isEmpty() && filterItem.type0LevelNumber == 1
                ) {
                    filterItem.setFilterActive(true)
                    activeValues.add(getPropertyValue(filterItem.getFilterId()))
                }
                if (filterObject.has(filterItem.getFilterSecondLevelId()) && !filterObject.getString(
                        filterItem.getFilterSecondLevelId()
                    ).isEmpty() && filterItem.type0LevelNumber == 2
                ) {
                    filterItem.setFilterActive(true)
                    activeValues.add(getPropertyValue(filterItem.getFilterSecondLevelId()))
                }
                // A third level row without a value is hidden when checkFilterJson has
                // "<thirdLevelId>_hide"; errors parsing checkFilterJson are swallowed.
                if (hasThirdLevel(filterItem)) {
                    if (filterObject.has(filterItem.getFilterThirdLevelId()) && !filterObject.getString(
                            filterItem.getFilterThirdLevelId()
                        ).isEmpty() && filterItem.type0LevelNumber == 3
                    ) {
                        filterItem.setFilterActive(true)
                        activeValues.add(getPropertyValue(filterItem.getFilterThirdLevelId()))
                    } else if (filterItem.type0LevelNumber == 3) {
                        try {
                            if (JSONObject(checkFilterJson).has(filterItem.getFilterThirdLevelId() + "_hide")) {
                                filterItem.setThirdLevelVisibility(false)
                            } else {
                                filterItem.setThirdLevelVisibility(true)
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            } else if (filterItem.getFilterType().equals("2")) {
                // For an "new" age filter the main filter holds a JSON array text of up to two
                // values; for example ["10",""] makes the row active and shows "10".
                if (filterItem.getFilterAge().equals("new")) {
                    if (!filterObject.has(filterItem.getMainFilter()) || filterObject.getString(
                            filterItem.getMainFilter()
                        ).isEmpty()
                    ) {
                        filterItem.setFilterActive(false)
                    } else {
                        val ageArray = JSONArray(filterObject.getString(filterItem.getMainFilter()))
                        if (ageArray.length() > 0) {
                            filterItem.setFilterActive(false)
                            if (!ageArray.getString(0).isEmpty()) {
                                activeValues.add(ageArray.getString(0))
                                filterItem.setFilterActive(true)
                            }
                            if (ageArray.length() == 2) {
                                if (!ageArray.getString(1).isEmpty()) {
                                    activeValues.add(ageArray.getString(1))
                                    filterItem.setFilterActive(true)
                                }
                            }
                        } else {
                            filterItem.setFilterActive(false)
                        }
                    }
                } else {
                    filterItem.setFilterActive(false)
                    // Here the shown text comes straight from filterObject, so it is the selected
                    // id, not the title.
                    if (filterObject.has(filterItem.getFilterId()) && !filterObject.getString(
                            filterItem.getFilterId()
                        ).isEmpty()
                    ) {
                        filterItem.setFilterActive(true)
                        activeValues.add(filterObject.optString(filterItem.getFilterId()))
                    }
                    if (filterObject.has(filterItem.getFilterSecondLevelId()) && !filterObject.getString(
                            filterItem.getFilterSecondLevelId()
                        ).isEmpty()
                    ) {
                        filterItem.setFilterActive(true)
                        activeValues.add(filterObject.optString(filterItem.getFilterSecondLevelId()))
                    }
                }
            } else if (filterItem.getFilterType().equals("1") || filterItem.getFilterType()
                    .equals("3") || filterItem.getFilterType().equals("4")
            ) {
                // Types "1", "3" and "4" show the property's title; any other type keeps its
                // previous active state.
                if (filterObject.has(filterItem.getFilterId()) && !filterObject.getString(
                        filterItem.getFilterId()
                    ).isEmpty()
                ) {
                    filterItem.setFilterActive(true)
                    activeValues.add(getPropertyValue(filterItem.getFilterId()))
                } else {
                    filterItem.setFilterActive(false)
                }
            }
            // The selected text is replaced only when at least one value was found, so a row that
            // turns inactive keeps its previous text.
            if (activeValues.size > 0) {
                val joinedValues = TextUtils.join(",", activeValues)
                filterItem.setSelectedFilterItems(joinedValues)
            }
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    fun updateFilterLabel() {
        // Starts from a generic localized label, used when nothing is selected.
        var categoryName: String? = getString(R.string.selectLocation)
        // Checks the JSON text for "productId"; then the first "productId" property sets
        // categoryId (toInt throws on a non-numeric id) and its title becomes the label.
        if (filterJson.contains("productId")) {
            for (i in properties.indices) {
                if (properties.get(i).getFilterId()
                        .equals("productId", ignoreCase = true)
                ) {
                    categoryId = properties.get(i).getSelectedIdValue().toInt()
                    categoryName = properties.get(i).getValue()
                    break
                }
            }
        } else {
            // subCategoryId is reset to "-1" on each call and taken back from the first
            // "subCategoryId" property only when its selected id is non-empty.
            subCategoryId = "-1"
            if (!properties.isEmpty()) {
                for (i in properties.indices) {
                    if (properties.get(i).getFilterId()
                            .equals("subCategoryId", ignoreCase = true)
                    ) {
                        if (!TextUtils.isEmpty(properties.get(i).getSelectedIdValue())) {
                            subCategoryId = properties.get(i).getSelectedIdValue()
                            subCategoryName = properties.get(i).getValue()
                        }
                        break
                    }
                }
            }
            if ((subCategoryId == "-1")) {
                subCategoryName = getString(R.string.selectLocation)
            }
            categoryName = subCategoryName
            // Several comma-joined names shrink to the first plus a count: "Sedan,SUV,Truck" shows
            // "Sedan + 2", while a single name stays as it is.
            if (categoryName!!.contains(",")) {
                val parts = categoryName.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size != 1) {
                    categoryName = parts[0] + " + " + (parts.size - 1)
                }
            }
        }
        filterSummaryText.setText(categoryName)
    }

    fun setSubCategory(subCatId: String?, subCatName: String?) {
        // subCategoryId is stored at once, even when the name still has to be loaded.
        subCategoryId = subCatId
        // A non-"0" id with an empty name loads the category's subcategories with a callback
        // instead of storing the filter; for example ("12", "") loads, while ("12", "Cars") stores
        // at once.
        if (!subCatId.equals("0", ignoreCase = true) && subCatName != null && subCatName.equals(
                "",
                ignoreCase = true
            )
        ) {
            val subCategoryLoader = ProductListCallback(
                this,
                8
            )
            val contextId = categoryId.toString()
            SubCategoryLoader.loadSubCategories(this, contextId, subCategoryLoader)
        } else {
            // A null or empty name keeps the previous subCategoryName, so ("0", "") stores the
            // filter with the old name.
            if (subCatName != null && !subCatName.equals("", ignoreCase = true)) {
                subCategoryName = subCatName
            }
            filtersChanged = true
            putFilterValue(
                "subCategoryId", subCategoryId,
                subCategoryName
            )
            updateFilterLabel()
        }
    }

    fun setThirdLevelVisibility(filterItem: SortByFilterItem, hasSecondLevel: Boolean) {
        // Only the row right after currentTabIndex is checked; an index past the end changes
        // nothing.
        val adapterThirdLevelPosition = currentTabIndex + 1
        if (adapterThirdLevelPosition < filterItems.size) {
            val potentialThirdLevel = filterItems[adapterThirdLevelPosition]
            // Level rows are copies of one source item and share its filter id, so this matches a
            // second level row with the third level row built from the same filter.
            if ((filterItem.getParentFilterId().equals(potentialThirdLevel.getFilterId())) &&
                filterItem.type0LevelNumber == 2 &&
                potentialThirdLevel.type0LevelNumber == 3 &&
                hasThirdLevel(potentialThirdLevel)
            ) {
                // The third level row is shown when the second level has a value and hidden
                // otherwise, then redrawn.
                if (hasSecondLevel) {
                    potentialThirdLevel.setThirdLevelVisibility(true)
                } else {
                    potentialThirdLevel.setThirdLevelVisibility(false)
                }
                filterAdapter.items.set(adapterThirdLevelPosition, potentialThirdLevel)
                filterAdapter.notifyItemChanged(adapterThirdLevelPosition)
            }
        }
    }

    fun showSortPicker(btnSort: View?, jsonResponse: JSONObject) {
        // The local sortByOptions hides the field until it is assigned below; the "most" and
        // "time" arrays are parsed on their own, so one failing leaves the other set.
        val sortByOptions = SortByNew()
        try {
            // A response without "sortByFilters" sets neither array.
            val sortObject = jsonResponse.getJSONObject("sortByFilters")
            try {
                val mostArray = ArrayList<SortByNew.SortData>()
                val mostJsonArray: JSONArray = sortObject.getJSONArray("most")
                for (i in 0..<mostJsonArray.length()) {
                    val mostJsonObject = mostJsonArray.getJSONObject(i)
                    val mostData: SortByNew.SortData = sortByOptions.sortDataInstance()
                    if (mostJsonObject.has("id")) {
                        mostData.setId(mostJsonObject.getInt("id"))
                    }
                    if (mostJsonObject.has("name")) {
                        mostData.setName(mostJsonObject.getString("name"))
                    }
                    mostArray.add(mostData)
                }
                sortByOptions.setMostArray(mostArray)
            } catch (jsonException: java.lang.Exception) {
                jsonException.printStackTrace()
            }

            try {
                val timeArray = ArrayList<SortByNew.SortData>()
                val timeJsonArray: JSONArray = sortObject.getJSONArray("time")
                for (i in 0..<timeJsonArray.length()) {
                    val timeJsonObject = timeJsonArray.getJSONObject(i)
                    val timeData: SortByNew.SortData = sortByOptions.sortDataInstance()
                    if (timeJsonObject.has("id")) {
                        timeData.setId(timeJsonObject.getInt("id"))
                    }
                    if (timeJsonObject.has("name")) {
                        timeData.setName(timeJsonObject.getString("name"))
                    }
                    timeArray.add(timeData)
                }
                sortByOptions.setTimeArray(timeArray)
            } catch (jsonException: java.lang.Exception) {
                jsonException.printStackTrace()
            }
        } catch (jsonException: java.lang.Exception) {
            jsonException.printStackTrace()
        }

        // The picker needs two parallel lists: main column entry i is paired with the sub column
        // list at index i.
        this.sortByOptions = sortByOptions
        val mainGroupItems = ArrayList<SortByNew.SortData>()
        val subGroupItems = ArrayList<Any?>()

        // Only filters whose isSort is 1 become sort fields.
        val availableSortFields = ArrayList<SortByFilterItem>()
        for (filterItem in filterItems) {
            if (filterItem.getIsSort() == 1) {
                availableSortFields.add(filterItem)
            }
        }

        // The first entry is always "recentlyAdded" with the single newest option.
        mainGroupItems.add(
            SortByNew.SortData(
                -1,
                "recentlyAdded",
                getString(R.string.recentlyAdded)
            )
        )
        val defaultSubGroup = ArrayList<SortByNew.SortData>()
        defaultSubGroup.add(
            SortByNew.SortData(
                0,
                "DESC",
                getString(R.string.sort_newest)
            )
        )
        subGroupItems.add(defaultSubGroup)
        // Each sort field is paired with the same two-entry ascending and descending list object.
        if (!availableSortFields.isEmpty()) {
            val ascDescSubGroup = ArrayList<SortByNew.SortData>()
            ascDescSubGroup.add(
                SortByNew.SortData(
                    0,
                    "ACE",
                    getString(R.string.sort_ace)
                )
            )
            ascDescSubGroup.add(
                SortByNew.SortData(
                    1,
                    "DESC",
                    getString(R.string.sort_desc)
                )
            )
            for (filterItem in availableSortFields) {
                mainGroupItems.add(
                    SortByNew.SortData(
                        0,
                        filterItem.getMainFilter(), filterItem.getFilterTitleEnglish()
                    )
                )
                subGroupItems.add(ascDescSubGroup)
            }
        }
        // Each "most" entry is paired with the whole "time" list. With 2 sort fields and 3 "most"
        // entries the main column has 6 rows: recently added, the 2 fields, then the 3 entries.
        for (i in 0..<this.sortByOptions.getMostArray().size) {
            mainGroupItems.add(this.sortByOptions.getMostArray().get(i) as SortByNew.SortData)
            subGroupItems.add(this.sortByOptions.getTimeArray())
        }

        // Choices made in the window are handled by ListenerAdapter, which receives the same two
        // lists.
        val sortWindow: CharacterPickerWindow = OptionsWindowHelper.builder(
            mainGroupItems,
            subGroupItems,
            this,
            ListenerAdapter(
                this,
                8,
                mainGroupItems,
                subGroupItems
            )
        )
        sortWindow.showAtLocation(btnSort, Gravity.BOTTOM, 0, 0)
        // The window is shown at the bottom first and then moved to the stored row and column.
        OptionsWindowHelper.setCurrentPositions(sortWindow, sortRowPosition, sortColumnPosition)
        EventTracker.logScreenView(this, "MzadAdsSortBySelectionPage")
    }

    override fun onBackPressed() {
        // Back goes through the back button's click path, so the two-second click guard in onClick
        // also drops a second back press made too soon.
        backButton.performClick()
    }

    override fun updateNotificationCount(count: String?) {
        var badgeText: String? = count
        // Either the ASCII "0" or the Arabic-Indic zero hides the badge.
        if (count == "0" || count == "\u0660") {
            notificationCountText!!.setVisibility(View.GONE)
        } else {
            notificationCountText!!.setVisibility(View.VISIBLE)
            try {
                // Counts above 99 show "99+"; a count that doesn't parse is shown as received.
                val intCount = count!!.toInt()
                if (intCount > 99) {
                    badgeText = "99+"
                } else {
                    badgeText = count
                }
            } catch (e: java.lang.Exception) {
                // Ignore parsing error, just show raw count
            }
            notificationCountText!!.setText(badgeText)
        }
    }

    public override fun onResume() {
        super.onResume()
        val appContext = App.appContext
        val count =
            SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0")
        // The registry holds one listener in a property, so this activity sets itself again on
        // each resume.
        if (notificationHelper != null) {
            notificationHelper!!.notificationListener = this
        }
        updateNotificationCount(count)

        hideKeyboard()
        EventTracker.logScreenView(this, "AdvertiseListingPage")
    }

    public override fun onPause() {
        super.onPause()
        val appContext = App.appContext
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Forwards results for request code 1000 to the fragment of the current tab.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 is forwarded, to the fragment of the visible tab found by its
        // tag; any exception during forwarding is swallowed.
        if (requestCode == 1000) {
            try {
                if (viewPager != null) {
                    val currentFragment =
                        supportFragmentManager.findFragmentByTag("android:switcher:2131429160:" + viewPager!!.getCurrentItem())
                    if (currentFragment != null) {
                        currentFragment.onActivityResult(requestCode, resultCode, data)
                    }
                }
            } catch (ex: java.lang.Exception) {
            }
        }
    }

    override fun onUpdateFilterValue(
        filterJson: String,
        properties: MutableList<Property>,
        filterId: String,
        currencyId: Int,
        currencyName: String
    ) {
        // The sheet's selections replace this screen's filters, which are then reapplied.
        this.filterJson = filterJson
        // The list is cleared and refilled, not replaced, so every holder of `properties` sees the
        // new entries.
        this.properties.clear()
        this.properties.addAll(properties)
        this.currencyId = currencyId
        refreshFilters()
    }

    override fun onNotificationReceived(message: String?, notificationResult: ServerResultNotification?) {
        // A null result leaves the badge unchanged.
        if (notificationResult != null) {
            updateNotificationCount(notificationResult.getNotificationCount())
        }
    }

    //====================================================================================================================
    // Helper Methods - Simplifies logic and reduces nesting
    //====================================================================================================================
    fun hasProperty(id: String?): Boolean {
        // Matching ignores case, the same as putFilterValue's removal.
        for (i in properties.indices) {
            if (properties.get(i).getFilterId().equals(id, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    fun hasThirdLevel(item: SortByFilterItem): Boolean {
        // A null or empty third level id means the filter has only two levels.
        return (item.getFilterThirdLevelId() != null) && !item.getFilterThirdLevelId()
            .isEmpty()
    }

    fun buildFilterItems(filterData: List<SortByFilterItem>) {
        // Always builds a new list, so row positions held elsewhere (subCategoryIndex,
        // furnishedIndex, currentTabIndex) refer to the new layout afterwards.
        filterItems = ArrayList<SortByFilterItem>()
        val searchPlaceholder = SortByFilterItem()
        searchPlaceholder.setFilterCount(0)
        searchPlaceholder.setFilterId("-1")
        filterItems.add(searchPlaceholder)

        // Each type "0" filter becomes a level 1 and a level 2 copy, plus a level 3 copy when it
        // has a third level id; other filters are added as the same objects. applyFilterValue
        // restores each row's state from properties.
        for (i in filterData.indices) {
            if (filterData.get(i).getFilterType().equals("0")) {
                val source = filterData.get(i)
                val firstLevel = SortByFilterItem(source)
                val secondLevel = SortByFilterItem(source)
                firstLevel.type0LevelNumber = 1
                firstLevel.setFilterTitleEnglish(source.getFilterTitleEnglish())

                this.applyFilterValue(firstLevel)
                filterItems.add(firstLevel)

                secondLevel.type0LevelNumber = 2
                secondLevel.setParentFilterId(source.getFilterId())
                secondLevel.setFilterTitleEnglish(source.getFilterSecondLevelTitleEnglish())
                this.applyFilterValue(secondLevel)
                filterItems.add(secondLevel)

                if (hasThirdLevel(source)) {
                    val thirdLevel = SortByFilterItem(source)
                    thirdLevel.type0LevelNumber = 3
                    thirdLevel.setParentFilterId(source.getFilterSecondLevelId())
                    thirdLevel.setFilterTitleEnglish(source.getFilterThirdLevelTitleEnglish())
                    this.applyFilterValue(thirdLevel)
                    filterItems.add(thirdLevel)
                }
            } else {
                val item = filterData.get(i)
                this.applyFilterValue(item)
                filterItems.add(item)
            }
        }

        // The same "-1" object is added again near the end only when a category is set. Example:
        // filters A (type "0" with three levels) and B with categoryId 5 give [-1, A1, A2, A3, B,
        // -1, -2].
        if (categoryId != 0) {
            filterItems.add(searchPlaceholder)
        }

        // The "-2" row always closes the list.
        val allAdsPlaceholder = SortByFilterItem()
        allAdsPlaceholder.setFilterId("-2")
        allAdsPlaceholder.setFilterCount(0)
        filterItems.add(allAdsPlaceholder)

        // The adapter is replaced on every rebuild; updateFilterCount needs it, so it runs last.
        filterAdapter = SortByFilterAdapter(
            this,
            filterItems,
            ProductListCallback(this, 9)
        )
        filterRecyclerView.setAdapter(filterAdapter)
        updateFilterCount()
    }

    fun putFilterValue(key: String?, value: String?, title: String?) {
        // A filterJson that isn't valid JSON turns into a RuntimeException.
        val jsonObject = try {
            JSONObject(filterJson)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        // An existing key is removed from the JSON and every property with that id is deleted; i
        // is stepped back after a removal so the next entry isn't skipped.
        if (jsonObject.has(key)) {
            jsonObject.remove(key)
            var i = 0
            while (i < properties.size) {
                if (properties.get(i).getFilterId().equals(key, ignoreCase = true)) {
                    properties.removeAt(i)
                    i--
                }
                i++
            }
        }

        val property = Property()
        property.setFilterId(key)
        property.setSelectedIdValue(value)
        property.setValue(title)

        // The new property is added only when no property with that id is left.
        if (!hasProperty(key)) {
            properties.add(property)
        }
        try {
            // Org.json's put removes the key when the value is null. Example: {"color":"3"} with
            // ("color", "5", "Blue") becomes {"color":"5"} with a single color property.
            jsonObject.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        filterJson = jsonObject.toString()
        // Every stored value refreshes the toolbar label, which can also change categoryId or
        // subCategoryId.
        updateFilterLabel()

        val finalJson = filterJson
        if (!DebugConfig.isProduction) {
            Log.d("finalData", finalJson)
        }
    }

    fun getFilterSelectedId(filterId: String?): String {
        Property()
        // Returns the selected id of the first property whose id matches without regard to case,
        // or "" when none does.
        for (i in properties.indices) {
            if (filterId.equals(properties.get(i).getFilterId(), ignoreCase = true)) {
                return properties.get(i).getSelectedIdValue()
            }
        }
        return ""
    }

    fun applyFilterValue(filterItem: SortByFilterItem) {
        val filterId: String
        var value = ""

        // The property id is chosen by the row's level: type "0" level 2 uses the second level id,
        // level 3 the third level id, while level 1 and every other type use the filter id.
        if (filterItem.getFilterType().equals("0") && (filterItem.getType0LevelNumber() != 1)) {
            if (filterItem.getFilterType().equals("0") && (filterItem.getType0LevelNumber() == 2)) {
                filterId = filterItem.getFilterSecondLevelId()
            } else if (filterItem.getFilterType().equals("0") && filterItem.getType0LevelNumber() == 3) {
                filterId = filterItem.getFilterThirdLevelId()
            } else {
                filterId = ""
            }
        } else {
            filterId = filterItem.getFilterId()
        }

        Property()
        // A matching property is stored again through putFilterValue, which puts its id into
        // filterJson and refreshes the label.
        for (i in properties.indices) {
            if (filterId.equals(properties.get(i).getFilterId(), ignoreCase = true)) {
                val prop = properties.get(i)
                putFilterValue(filterId, prop.getSelectedIdValue(), prop.getValue())
                value = prop.getValue()
                break
            }
        }
        // The row is active exactly when a matching title was found, and that title becomes its
        // shown text.
        if (!value.isEmpty()) {
            filterItem.setFilterActive(true)
        } else {
            filterItem.setFilterActive(false)
        }
        filterItem.setSelectedFilterItems(value)
    }

    /**
     * Applies a selection made for a filter to its item in the filter bar.
     */
    fun applyFilterSelection(
        item: SortByFilterItem,
        position: Int,
        selectedId: String?,
        selectedTitle: String?
    ) {
        // The last "subCategoryId" property wins, because the loop doesn't stop at the first
        // match.
        for (i in properties.indices) {
            if (properties.get(i).getFilterId().equals("subCategoryId", ignoreCase = true)) {
                subCategoryId = properties.get(i).getSelectedIdValue()
                subCategoryName = properties.get(i).getValue()
            }
        }
        filtersChanged = true
        // A "productId" change doesn't reload the tabs here; the caller reloads the filter
        // definitions instead.
        if (!item.getFilterId().equals("productId")) {
            refreshFragments()
        }
        // selectedId must not be null, since `!!` throws; an empty id turns the row off.
        if (selectedId!!.isEmpty()) {
            item.setFilterActive(false)
        } else {
            item.setFilterActive(true)
        }
        item.setSelectedFilterItems(selectedTitle)
        // The row object is put back at its position and only that row is redrawn.
        filterAdapter.items.set(position, item)
        filterAdapter.notifyItemChanged(position)
        updateFilterCount()
    }

    /**
     * Updates the view type label and icon based on the layout view type (Grid, List, etc.).
     */
    fun updateViewTypeUi(type: ProductsLayoutViewType) {
        // Each layout type sets its own label and icon.
        when (type) {
            ProductsLayoutViewType.GRID -> {
                viewTypeLabel.setText(getString(R.string.view_type_medium))
                viewTypeIcon.setImageResource(R.drawable.ic_small)
            }

            ProductsLayoutViewType.LIST -> {
                viewTypeLabel.setText(getString(R.string.view_type_large))
                viewTypeIcon.setImageResource(R.drawable.ic_list)
            }

            ProductsLayoutViewType.IMAGE -> {
                viewTypeLabel.setText(getString(R.string.view_type_small))
                viewTypeIcon.setImageResource(R.drawable.ic_medium)
            }

            // COMPANY changes only the label and leaves the previous icon in place.
            ProductsLayoutViewType.COMPANY -> {
                viewTypeLabel.setText(getString(R.string.company))
            }

            else -> {
            }
        }
    }

    private fun onChooseViewType() {
        // Acts only on the visible tab's fragment, and does nothing when it has no view.
        val currentFragment =
            supportFragmentManager.findFragmentByTag("android:switcher:2131429160:" + viewPager!!.getCurrentItem())
        if (currentFragment != null && currentFragment.getView() != null) {
            val fragment = currentFragment as CategoryProductListFragment

            // COMPANY doesn't cycle; it only shows the company list and refreshes the label.
            if (fragment.layoutViewType.equals(ProductsLayoutViewType.COMPANY)) {
                fragment.productsRecyclerView.setVisibility(View.GONE)
                fragment.companyRecyclerView.setVisibility(View.VISIBLE)
                (fragment.baseActivity as ProductListTabActivity).updateViewTypeUi(fragment.layoutViewType)
            } else {
                // Other types cycle GRID to LIST to IMAGE and back to GRID; a tap on GRID gives
                // LIST, which calls setViewType(0).
                if (fragment.layoutViewType.equals(ProductsLayoutViewType.GRID)) {
                    fragment.layoutViewType = ProductsLayoutViewType.LIST
                } else if (fragment.layoutViewType.equals(ProductsLayoutViewType.LIST)) {
                    fragment.layoutViewType = ProductsLayoutViewType.IMAGE
                } else if (fragment.layoutViewType.equals(ProductsLayoutViewType.IMAGE)) {
                    fragment.layoutViewType = ProductsLayoutViewType.GRID
                }
                fragment.productsRecyclerView.setVisibility(View.VISIBLE)
                fragment.companyRecyclerView.setVisibility(View.GONE)
                // setViewType gets 1 for GRID, 2 for IMAGE and 0 for LIST.
                if (fragment.layoutViewType.equals(ProductsLayoutViewType.GRID)) {
                    fragment.setViewType(1)
                } else if (fragment.layoutViewType.equals(ProductsLayoutViewType.IMAGE)) {
                    fragment.setViewType(2)
                } else if (fragment.layoutViewType.equals(ProductsLayoutViewType.LIST)) {
                    fragment.setViewType(0)
                }

                (fragment.baseActivity as ProductListTabActivity).updateViewTypeUi(fragment.layoutViewType)
            }
        }
    }

    /**
     * Handles clicks on the toolbar and the filter bar, ignoring clicks that come
     * within two seconds of the last handled one.
     */
    override fun onClick(currentview: View?) {
        val isTooFast: Boolean
        // Clicks are measured from the last handled click, and ignored ones don't reset the timer:
        // clicks at 0 s, 1.5 s and 2.1 s handle the first and third.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
            isTooFast = true
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            isTooFast = false
        }
        if (isTooFast) {
            return
        }

        if (currentview == this.sortLayout) {
            showSortCategoryDialog(currentview)
        } else if (currentview == this.viewToggleLayout) {
            onChooseViewType()
        } else if (currentview == this.mapLayout) {
            openMap()
        } else if (currentview == this.backButton) {
            // isInApp "1" only finishes, skipping the home screen step.
            if (!TextUtils.isEmpty(isInApp) && isInApp!!.equals("1", ignoreCase = true)) {
                finish()
                return
            }
            // A web link or a push opens the home screen before this one finishes.
            if (isWebLink || isFromPush) {
                val homeIntent = Intent(
                    this,
                    QatarAuctionHomeTabActivityNew::class.java
                )
                startActivity(homeIntent)
            }
            finish()
        } else if (currentview == this.notificationLayout) {
            startActivity(Intent(this, NotificationActivity::class.java))
        }
    }

    fun showSortCategoryDialog(v: View?) {
        // The stored sort data is used only when the stored sort version equals the current one,
        // the data isn't the text "null", and it was saved for the current language; data that
        // fails to parse falls back to a fetch.
        if (UserHelper.getFilterSortByValue() == SharedData.currentlastUpdateTimeForSortBy &&
            SharedPreferencesHelper.getInstance().getString("SortByFilterData", "") != "null" &&
            Locale.getDefault().getLanguage() ==
            SharedPreferencesHelper.getInstance().getString("SortByFilterLanguage", "")
        ) {
            try {
                showSortPicker(
                    v,
                    JSONObject(SharedPreferencesHelper.getInstance().getString("SortByFilterData", ""))
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                fetchSortFilters(v)
            }
        } else {
            // The current version is saved before the fetch, so a later call uses the cache once
            // the data for this language is stored.
            UserHelper.saveFilterSortByValue(SharedData.currentlastUpdateTimeForSortBy)
            fetchSortFilters(v)
        }
    }
}
