/*
 * Shows the products of one category advertise type inside a ProductListTabActivity, either as a
 * grid, image or list of products or as a company list, loading 50 per page. Loading is driven by
 * visibility: onBecomeVisible resets paging and calls fetchProducts on first show or when
 * needsRefresh is set, and checkLoadMore advances pageNumber for later pages. fetchProducts builds
 * a JSON request from the host's filters, search text and category ids and posts it with
 * fetchCallback. Both adapters share one products list. Changes made on the details screen come
 * back through onActivityResult.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapters.CompanyAdapter
import app.ui.adapters.ProductListAdapter
import app.config.DebugConfig
import app.analytics.EventTracker
import com.squareup.picasso.Picasso

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Attachments
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.Product
import com.ralvodex.models.ProductsLayoutViewType
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.CompanyProfileTabsActivity
import com.ralvodex.mzadyemen.activities.ProductDetailsFromListActivity
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CategoryProductListFragment : LazyLoadFragment(), View.OnTouchListener {

    // Flag to decide which view type to apply (for first open)
    var useDefaultView = true

    /**
     * Set in onCreate from the activity captured by onAttach; used for the product adapter and the
     * offline toast.
     */
    lateinit var baseActivity: Activity
    /**
     * Assigned in onAttach; onBecomeVisible and buildFilterParams cast it to
     * ProductListTabActivity without a check, so the host must be that activity.
     */
    @JvmField var activity: Activity? = null

    /**
     * Read from the "position" argument; combined with fromSource "ChooseAd" a tap returns the
     * product instead of opening it, and it also locks the view toggle.
     */
    var isSelectMode = false
    /**
     * Caller tag from the "FROM" argument: "1" hides selection, "ChooseAd" enables returning a
     * product, "issue" adds isIssue to the details intent.
     */
    @JvmField var fromSource = "0"
    var categoryAdvertiseType: CategoryAdvertiseType? = null
    /**
     * Read from BOOL_PRICE_WITH_COMMA (default 0) and passed unchanged to ProductListAdapter.
     */
    var priceWithComma = 0
    /**
     * Created in onCreateView and handed to both adapters, so any change to it must be followed by
     * a notify on the adapter being shown.
     */
    lateinit var products: ArrayList<Product>
    var showSelection = true
    lateinit var headerLayout: LinearLayout
    lateinit var emptyView: FrameLayout
    lateinit var progressBar: ProgressBar
    lateinit var productsRecyclerView: RecyclerView
    lateinit var companyRecyclerView: RecyclerView

    lateinit var productAdapter: ProductListAdapter
    lateinit var companyAdapter: CompanyAdapter
    // Lazy loading variables
    @JvmField var pageNumber = 1
    /**
     * Sent as isNewUpdate in each request and as list_is_new_update to the details screen.
     */
    @JvmField val newUpdateFlag = 1
    /**
     * Together with lastPageScrolled and isEndReached this gates checkLoadMore; resetPaging
     * restores them to true, 0 and false.
     */
    var hasMorePages = true
    @JvmField var isEndReached = false
    var lastPageScrolled = 0
    var isInitialized = false  // Track first load

    /**
     * Each listener is tied to its own list's layout manager, and both are reset by resetPaging.
     */
    var companyScrollListener: PagingScrollListener? = null
    var productScrollListener: PagingScrollListener? = null
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var gridLayoutManager: GridLayoutManager
    var needsRefresh = true // Initially true for first load 

    // Adapter click listener
    val itemClickListener = ProductListAdapter.ItemClickListener { view, pos, productId, isAdvertise, type ->
        val i: Intent
        // Fire product card click event
        try {
            val activityRef = activity
            // This bounds check covers only the analytics; the branches below index products[pos]
            // directly.
            if (activityRef != null && products.size > pos && pos >= 0) {
                val p = products[pos]
                val bundle = Bundle()
                bundle.putString("mzad_category_id", "" + p.categoryId)
                bundle.putString("mzad_advertise_id", "" + p.id)
                bundle.putString("mzad_product_name", if (p.getProductName() != null) p.getProductName() else "")
                bundle.putInt("mzad_is_advertise", if (p.isAdvertise) 1 else 0)
                bundle.putInt("mzad_position", pos)
                bundle.putString("mzad_source_list", "category")
                if (activityRef is ProductListTabActivity) {
                    bundle.putString(
                        "mzad_subcategory_id",
                        if (!TextUtils.isEmpty(activityRef.subCategoryId)) activityRef.subCategoryId else "0"
                    )
                }
                EventTracker.sendEvent(activityRef, bundle, 5)
            }
        } catch (e: Exception) { /* ignore */ }

        // Select mode opened from ChooseAd: the tapped product goes back to the calling activity
        // in a RESULT_OK intent and this screen finishes.
        if (isSelectMode && fromSource != null && fromSource == "ChooseAd") {
            activity?.let {
                val returnIntent = Intent()
                IntentExtras.backendResult(
                    returnIntent,
                    IntentExtras.backendResultProduct(products[pos])
                )
                it.setResult(Activity.RESULT_OK, returnIntent)
                it.finish()
            }
        } else if (type.equals("company", ignoreCase = true)) {
            val companyId = products[pos].companyId
            i = Intent(activity, CompanyProfileTabsActivity::class.java)
            i.putExtra("company_id", companyId)
            activity?.startActivity(i)
        } else {
            i = Intent(activity, ProductDetailsFromListActivity::class.java)
            // A pos at or past the end is clamped to products.size - 1.
            i.putExtra("POSITION", if (pos < products.size) pos else products.size - 1)
            i.putParcelableArrayListExtra("LIST", products)
            i.putExtra("list_is_new_update", newUpdateFlag)
            // Calculate the correct page number based on position
            val pageNumber = (pos / 50) + 1
            i.putExtra("page_number", pageNumber)
            // Extras describing how this list was queried are added only when the host is a
            // ProductListTabActivity.
            if (activity is ProductListTabActivity) {
                val activity2 = activity as ProductListTabActivity
                i.putExtra("category_paging_context", "1")
                i.putExtra("category_advertise_type_id", activity2.currentCategoryTypeId)
                val categoryId = "" + activity2.categoryId
                if (!categoryId.isNullOrEmpty()) i.putExtra("category_id_extra", categoryId)
            }
            i.putExtra("FROM", "5")
            if (fromSource.equals("issue", ignoreCase = true)) {
                i.putExtra("isIssue", true)
            }
            // Request code 1000 is what onActivityResult matches when it updates the tapped
            // product.
            activity?.startActivityForResult(i, 1000)
        }
    }


    /**
     * Loads only on the first call or after needsRefresh is set, so returning to the page keeps
     * the loaded list; the display mode is reapplied every time.
     */
    override fun onBecomeVisible() {
        // First load or when marked for refresh
        if (!isInitialized || needsRefresh) {
            isInitialized = true
            resetPaging()
            fetchProducts()
        }

        // Always update header toggle to reflect current view type (even if refreshed)
        (activity as ProductListTabActivity).updateViewTypeUi(layoutViewType)

        // Mark that we no longer use the category-type default view
        useDefaultView = false

        // Show the appropriate RecyclerView based on layoutViewType
        if (layoutViewType == ProductsLayoutViewType.COMPANY) {
            productsRecyclerView.visibility = View.GONE
            companyRecyclerView.visibility = View.VISIBLE
        } else {
            companyRecyclerView.visibility = View.GONE
            productsRecyclerView.visibility = View.VISIBLE

            // Apply correct adapter view type and span count (1 = grid, 2 = image, 0 = list)
            if (layoutViewType == ProductsLayoutViewType.GRID) {
                // Only grid mode gets the category column count as span; image and list use a
                // single column.
                setViewType(1)
            } else if (layoutViewType == ProductsLayoutViewType.IMAGE) {
                setViewType(2)
            } else if (layoutViewType == ProductsLayoutViewType.LIST) {
                setViewType(0)
            }
        }

        // Sync toggle UI and lock toggle while in select mode
        if (activity != null && isAdded) {
            (activity as ProductListTabActivity).updateViewTypeUi(layoutViewType)
            (activity as ProductListTabActivity).viewToggleLayout.isClickable = !isSelectMode
        }
    }

    /**
     * Two ProductsResponseHandler instances, told apart by the second argument; fetchProducts
     * posts with fetchCallback.
     */
    @JvmField val refreshCallback = ProductsResponseHandler(this, 0)
    val fetchCallback = ProductsResponseHandler(this, 1)
    /**
     * Current display mode; starts as GRID, may be replaced in onCreateView from the category
     * default, and decides which list and adapter view type is shown.
     */
    @JvmField var layoutViewType: ProductsLayoutViewType = ProductsLayoutViewType.GRID
    /**
     * While true, checkLoadMore returns at once.
     */
    @JvmField var isLoading = false
    /**
     * Counts fetchProducts calls; the count is written to the log on each call.
     */
    var apiCallCount = 0
    /** Product count recorded by ProductsResponseHandler when it last appended a page. */
    @JvmField var retryCount = 0

    /**
     * Called with a scroll position. A position past lastPageScrolled raises pageNumber and
     * records the position, and a fetch follows unless isEndReached is set or the list is empty.
     * For example, after page 1 a position of 40 with lastPageScrolled 0 gives pageNumber 2 and
     * one fetch, while a later position of 30 does nothing. Once the end is reached, the page
     * still advances once but hasMorePages stays false, so later calls skip both blocks until
     * resetPaging.
     */
    fun checkLoadMore(position: Int) {
        if (isLoading) return

        if (hasMorePages && position > lastPageScrolled) {
            hasMorePages = false
            lastPageScrolled = position
            pageNumber++
        }

        // Load the next page unless the end has been reached
        if (!isEndReached && !hasMorePages && products.size != 0) {
            // Set back to true before fetching, so the next position past lastPageScrolled can
            // advance the page again.
            hasMorePages = true
            fetchProducts()
        }
    }

    /**
     * Builds request parameters from the host's filterJson and drops unset filters: keys whose
     * value is "" or "-1", and arrays whose first two entries are both empty. For example,
     * {"priceFrom":["",""],"color":"-1","brand":"5"} becomes {"brand":"5"}. If any price key was
     * present, even one just dropped, and currencyId is not -1, selectedCurrencyId is added. An
     * unparsable filterJson yields null.
     */
    fun buildFilterParams(): JSONObject? {
        var obj: JSONObject? = null
        activity!!.let { act ->
            val ctx = act as ProductListTabActivity
            val filtersJson = ctx.filterJson
            val currencyId = ctx.currencyId
            try {
                obj = if (TextUtils.isEmpty(filtersJson)) JSONObject() else JSONObject(filtersJson)
                val validEmpty = arrayListOf("", "-1")
                val priceFields = arrayOf("price", "priceTo", "priceFrom")
                val keysToRemove = ArrayList<String>()
                var containsPriceFields = false
                val it = obj!!.keys()
                while (it.hasNext()) {
                    val k = it.next() as String
                    if (obj!![k] is JSONArray) {
                        val arr = obj!!.getJSONArray(k)
                        // Arrays of length 0 or 1 are always kept.
                        if (arr.length() > 1) {
                            if (TextUtils.isEmpty(arr.getString(0)) && TextUtils.isEmpty(arr.getString(1))) {
                                keysToRemove.add(k)
                            }
                        }
                    } else {
                        if (validEmpty.contains(obj!!.getString(k))) {
                            keysToRemove.add(k)
                        }
                    }
                    if (!containsPriceFields && priceFields.contains(k)) containsPriceFields = true
                }
                // Keys are removed only after iteration ends, so the key iterator is never used
                // after its object changes.
                for (rk in keysToRemove) obj!!.remove(rk)
                if (containsPriceFields && currencyId != -1) {
                    obj!!.put("selectedCurrencyId", currencyId)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return obj
    }

    /**
     * Posts one page request. params starts empty and is replaced by buildFilterParams only when
     * the host's filtersChanged is set. filterObj is the same object, so every put below lands in
     * params. If building fails partway, the exception is printed and the request is still sent
     * with whatever was built.
     */
    fun fetchProducts() {
        apiCallCount++  // count each API call
        if(!DebugConfig.isDebug) {
            Log.d("test_robin", "apicalled=$apiCallCount")
        }

        // The spinner shows only while the list is empty, so later pages load without it.
        if (products.size == 0) {
            progressBar.visibility = View.VISIBLE
        }
        if (AppUtility.isNetworkConnected()) {
            var params: JSONObject? = JSONObject()
            try {
                val ctx = activity as ProductListTabActivity
                val isFilter = ctx.filtersChanged
                if (isFilter) params = buildFilterParams()
                val filterObj = params

                val screenSize =
                    this.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

                // here we filter the Ads response based on the screen configuration
                // For large screen devices (tablets ) we should show better resolution
                // for medium and small devices we show less resolution images here
                if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    filterObj?.put("advertiseResolution", "large")
                } else {
                    filterObj?.put("advertiseResolution", "medium")
                }
                // The page size of 50 and the current pageNumber here match the page calculation
                // in itemClickListener.
                filterObj?.put("countOfRow", SharedData.number_columns)
                    ?.put("isAdsSupported", true)
                    ?.put("numberperpage", 50)
                    ?.put("lastupdatetime", 0L)
                    ?.put("page", pageNumber)
                    ?.put("productId", ctx.categoryId)
                    ?.put("isNewUpdate", newUpdateFlag)

                // Only add searchStr if it's not already present in filterJson
                if (filterObj != null && !filterObj.has("searchStr")) {
                    filterObj.put("searchStr", ctx.searchQuery)
                }

                filterObj?.put("productsLang", UserHelper.getStoredUser().currentUserProductsLanguage)

                // A subcategory id other than "0" is sent under sortBy.
                if (!TextUtils.equals(ctx.getSubCategoryIdOrDefault(), "0")) {
                    filterObj?.put("sortBy", ctx.getSubCategoryIdOrDefault())
                }
                if (ctx.filterJsonArray != null) filterObj?.put("orderBy", ctx.filterJsonArray)
                filterObj?.put("categoryAdvertiseTypeId", ctx.currentCategoryTypeId)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Showroom hosts use a different endpoint; for a ProductListTabActivity host,
            // fromShowroom must be non-null or the !! throws.
            val endpoint: String = if (activity is ProductListTabActivity && (activity as ProductListTabActivity).fromShowroom!!) {
                "/get-showroom-data"
            } else {
                "/get-category-data"
            }

            val act = activity
            // Connectivity is checked again just before posting. This toast uses the host
            // activity; the outer one uses baseActivity.
            if (AppUtility.isNetworkConnected()) {
                ApiClient.postJsonWithRefresh(act, endpoint, params, fetchCallback)
            } else {
                Toast.makeText(act, com.beldetro.pro.R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(baseActivity, com.beldetro.pro.R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns paging to page 1 and clears needsRefresh, so onBecomeVisible will not reload until
     * something sets it true again; products itself is not cleared here.
     */
    fun resetPaging() {
        productScrollListener?.resetState()
        companyScrollListener?.resetState()
        needsRefresh = false
        pageNumber = 1
        lastPageScrolled = 0
        hasMorePages = true
        isEndReached = false
    }

    /**
     * layoutType 1 takes the category grid column count as span, while 0 and 2 use a span of 1;
     * notifyDataSetChanged rebinds every item with the new adapter view type.
     */
    fun setViewType(layoutType: Int) {
        val gridCount = if (layoutType == 1) {
            SharedData.getCategoryGridColumnCount(activity)
        } else {
            1
        }
        gridLayoutManager.spanCount = gridCount
        productAdapter.viewType = layoutType
        productAdapter.notifyDataSetChanged()
    }

    /**
     * Handles the return from product details (request 1000) by copying like, comment, view,
     * favourite, liked and follow values into the product at index_position. Like and comment
     * counts default to -1 and are left unchanged when missing, and a position outside the list is
     * ignored. The adapter for the current mode is notified at pos + 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && intent != null) {
            var rowCount = intent.extras!!.getInt("like_count", -1)
            var commentCount = intent.extras!!.getInt("comment_count", -1)
            var isFollowed = intent.extras!!.getString("isFollow")
            var viewCount = intent.extras!!.getInt("view_count")
            var is_favorite = intent.extras!!.getInt("isFavourite", 0)
            var is_liked = intent.extras!!.getInt("isLiked", 0)
            val pos = intent.extras!!.getInt("index_position", 0)
            if (products.size > pos) {
                val p: Product = products[pos]
                p.setIsFavorite(is_favorite)
                p.setIsLiked(is_liked)
                p.setIsFollowed(if (isFollowed!!.equals("0", ignoreCase = true)) "1" else "0")
                if (intent.hasExtra("FollowCount")) {
                    val followCount: String? = intent.extras!!.getString("FollowCount")
                    p.setFollowers(followCount)
                }
                if (rowCount != -1 || commentCount != -1) {
                    if (rowCount != -1) p.setLikeCount("" + rowCount)
                    if (commentCount != -1) p.setCommentCount("" + commentCount)
                }
                if (viewCount != -1) p.setnumberOfViews("" + viewCount)
                products[pos] = p
                if (layoutViewType == ProductsLayoutViewType.COMPANY) {
                    companyAdapter.notifyItemChanged(pos + 1)
                } else {
                    productAdapter.notifyItemChanged(pos + 1)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Stores the host before onCreate runs, which copies it into baseActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity?
    }

    /**
     * Requires arguments that include a non-null "FROM" string, or the !! calls throw. The
     * "object" argument supplies the category type used for the default view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments: Bundle = this.arguments!!
        categoryAdvertiseType = arguments.getParcelable("object")
        priceWithComma = arguments.getInt("BOOL_PRICE_WITH_COMMA", 0)
        isSelectMode = arguments.getBoolean("position")
        fromSource = arguments.getString("FROM")!!
        if (fromSource.equals("1", ignoreCase = true)) showSelection = false
        baseActivity = activity!!
    }

    /**
     * Builds both lists over one fresh products list; only one is visible at a time, chosen in
     * onBecomeVisible. The back and filter buttons both go through ActionClickListener, with codes
     * 0 and 1.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v: View = inflater.inflate(R.layout.fragment_product_list2, container, false)
        productsRecyclerView = v.findViewById(R.id.recyclerView_product_list)
        companyRecyclerView = v.findViewById(R.id.recycler_view_companies)

        emptyView = v.findViewById(R.id.empty_frame)
        emptyView.visibility = View.GONE
        products = ArrayList()
        val backButton: Button = v.findViewById(R.id.btn_back_from_products)
        backButton.setOnClickListener(ActionClickListener(this, 0))
        headerLayout = v.findViewById(R.id.header_layout)
        val titleView: TextView = v.findViewById(R.id.txt_related_products_title)
        val iv_advfilter: ImageView = v.findViewById(R.id.iv_advfilter)
        val tvFilter: CustomTextView = v.findViewById(R.id.tv_filter)

        if (LocaleHelper.isNightMode(requireActivity())) {
            iv_advfilter.setImageResource(R.drawable.ic_filters_curve_dark)
        } else {
            iv_advfilter.setImageResource(R.drawable.ic_filters_curve)
        }

        // Select mode shows the back button and the ad title and hides the filter; otherwise it is
        // the reverse.
        if (isSelectMode) {
            backButton.visibility = View.VISIBLE
            tvFilter.visibility = View.GONE
            titleView.text = this.resources.getString(R.string.form_header_ad_title)

        } else {
            titleView.text = this.resources.getString(R.string.vehicles)
            backButton.visibility = View.GONE
            tvFilter.visibility = View.VISIBLE
        }

        progressBar = v.findViewById(R.id.form_progress_bar)
        // The default view name is matched case-insensitively against COMPANY, GRID and IMAGE, and
        // anything else becomes LIST; categoryAdvertiseType and its default view must be non-null.
        if (useDefaultView) {
            val defaultViewName = categoryAdvertiseType!!.getCategoryAdvertiseTypeDefaultView()!!
            if (defaultViewName.equals(ProductsLayoutViewType.COMPANY.getName(), ignoreCase = true)) {
                layoutViewType = ProductsLayoutViewType.COMPANY
            } else if (defaultViewName.equals(ProductsLayoutViewType.GRID.getName(), ignoreCase = true)) {
                layoutViewType = ProductsLayoutViewType.GRID
            } else if (defaultViewName.equals(ProductsLayoutViewType.IMAGE.getName(), ignoreCase = true)) {
                layoutViewType = ProductsLayoutViewType.IMAGE
            } else {
                layoutViewType = ProductsLayoutViewType.LIST
            }
        }

        gridLayoutManager = GridLayoutManager(activity, SharedData.getCategoryGridColumnCount(activity))
        linearLayoutManager = LinearLayoutManager(activity)

        // Only GRID maps to adapter type 1 here; IMAGE starts as 0 until onBecomeVisible calls
        // setViewType(2).
        val adapterViewType =
            if (layoutViewType == ProductsLayoutViewType.GRID) 1 else 0

        productAdapter = ProductListAdapter(baseActivity, products, adapterViewType, itemClickListener, showSelection, priceWithComma)
        companyAdapter = CompanyAdapter(activity!!, products)

        productsRecyclerView.itemAnimator = null
        productsRecyclerView.layoutManager = gridLayoutManager
        productsRecyclerView.adapter = productAdapter

        companyRecyclerView.layoutManager = linearLayoutManager
        companyRecyclerView.adapter = companyAdapter

        gridLayoutManager.spanSizeLookup = ProductSpanSizeLookup(this)

        productScrollListener = PagingScrollListener(this, gridLayoutManager)
        productsRecyclerView.addOnScrollListener(productScrollListener!!)
        companyScrollListener = PagingScrollListener(this, linearLayoutManager)
        companyRecyclerView.addOnScrollListener(companyScrollListener!!)

        if (activity is ProductListTabActivity) {
            if (products.size > 0) {
                val ctx = activity as ProductListTabActivity
                val categoryId = "" + ctx.categoryId
                val subCategoryId = ctx.subCategoryId
                val categoryName = ctx.getCategoryName()
                val subCategoryName = ctx.subCategoryName
                val searchQuery = ctx.searchQuery
                val advertiseTypeId = ctx.currentCategoryTypeId
                var advertiseTypeName: String? = ""
                if (!ctx.hasNoSubCategories && ctx.viewPager != null) {
                    val list = ctx.categoryTypes
                    if (list != null && !list.isEmpty()) {
                        val currentType = list[ctx.viewPager!!.currentItem] as CategoryAdvertiseType
                        advertiseTypeName = currentType.getCategoryAdvertiseTypeName()
                    }
                }
                val bundle = Bundle()
                if (!TextUtils.isEmpty(categoryId)) {
                    bundle.putString("mzad_category_id", categoryId)
                }
                if (!TextUtils.isEmpty(subCategoryId)) {
                    bundle.putString("mzad_subcategory_id", subCategoryId)
                }
                if (!TextUtils.isEmpty(categoryName)) {
                    bundle.putString("mzad_category_name", categoryName)
                }
                if (!TextUtils.isEmpty(subCategoryName)) {
                    bundle.putString("mzad_subcategory_name", subCategoryName)
                }
                if (!TextUtils.isEmpty(searchQuery)) {
                    bundle.putString("mzad_search_keyword", searchQuery)
                }
                if (!TextUtils.isEmpty(advertiseTypeId)) {
                    bundle.putString("mzad_ad_type_id", advertiseTypeId)
                }
                if (!TextUtils.isEmpty(advertiseTypeName)) {
                    bundle.putString("mzad_ad_type", advertiseTypeName)
                }
                EventTracker.sendEvent(ctx, bundle, 20)
            }
        }
        tvFilter.setOnClickListener(ActionClickListener(this, 1))
        return v
    }

    /**
     * Pending ApiClient calls are cancelled before the superclass teardown runs.
     */
    override fun onDestroy() {
        ApiClient.cancelPendingCalls()
        super.onDestroy()
    }

    /**
     * Touching either list hides the soft keyboard while it is accepting text. Returning false
     * leaves the event to the list, so scrolling still works.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v === productsRecyclerView || v === companyRecyclerView) {
            val imm = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isAcceptingText) {
                val currentFocusedView = activity!!.currentFocus
                if (currentFocusedView != null) {
                    imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
                }
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun preloadProductImages(ctx: CategoryProductListFragment, list: List<Product>) {
            for (p in list) {
                if (AppUtility.is3gConnection()) {
                    if (!p.getProductAttachmentsLow().isEmpty()) {
                        Picasso.get().load((p.getProductAttachmentsLow()[0] as Attachments).getAttachmentUrl()).fetch()
                    }
                } else {
                    if (!p.getProductAttachments().isEmpty()) {
                        Picasso.get().load((p.getProductAttachments()[0] as Attachments).getAttachmentUrl()).fetch()
                    }
                }
                Picasso.get().load(p.getImgUrl()).fetch()
            }
        }
    }
}
