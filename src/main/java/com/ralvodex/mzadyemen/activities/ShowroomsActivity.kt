/*
 * Shows a paged, searchable list of showrooms for one category. onCreate checks and binds the
 * views by id, reads the category from intent extras, and takes its advertise types from the
 * intent or from the cached category JSON. It then picks the showroom label for the current
 * language. It wires the RecyclerView with a load-more scroll listener, the adapter and the search
 * and toolbar listeners, then requests the first page. fetchShowrooms sends the current page, page
 * size, category and search text to the server, and ApiResponseHandler receives the reply.
 * updateSearchIndicators switches the search bar between its button and its progress bar.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.binding2.ToolbarContentBinding
import app.callbacks.LoadMoreListener
import app.filter.MultiTextWatcher
import app.ui.adapters.ShowroomsAdapter
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.eltavik.ecomm.other.ShopCustomTextView
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class ShowroomsActivity : BaseActivity() {
    /**
     * Used by position: image holds the showroom RecyclerView, caption the toolbar's LayoutBinding
     * and badge the search bar's LayoutBinding, as the casts throughout show.
     */
    lateinit var binding: ToolbarContentBinding
    private lateinit var endlessRecyclerViewScrollListener: LoadMoreListener
    lateinit var adapter: ShowroomsAdapter
    var showAllShowrooms = false
    /**
     * Comes from the intent when supplied, otherwise from the cached category JSON.
     */
    var advertiseTypes: List<*>? = ArrayList<Any>()
    var productFilterType: Int = -1
    var categoryName: String = ""
    var categoryId: String = ""
    /**
     * Sent with each request, starting at 1; pageSize fixes 20 results per page.
     */
    var page = 1
    private val pageSize = 20
    /**
     * Never reassigned, so every request sends "0" as lastUpdateTime.
     */
    private val lastUpdateTime = "0"
    var showrooms = ArrayList<Any>()
    /**
     * Chosen in onCreate for the current language and handed to the adapter; stays empty when no
     * text setting matches.
     */
    var showroomText: String = ""
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val searchRunnable = UiActionRunnable(this, 11)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        AppUtility.applyTheme(this)
        // Views are bound by hand; a missing one fails the same way generated view binding does
        val rootView = layoutInflater.inflate(2131624051, null, false)
        val showroomsRecycler = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131427887)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131427887))
        val rootLayout = rootView as ConstraintLayout
        val messageText = ViewBindings.findChildViewById<CustomTextView>(rootView, 2131429084)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131429084))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131429300)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131429300))
        val searchBar = ViewBindings.findChildViewById<View>(rootView, 2131429547)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131429547))
        val searchBarText = ViewBindings.findChildViewById<ShopCustomAutoCompleteTextView>(searchBar, 2131427554)
            ?: throw NullPointerException("Missing required view with ID: " + searchBar.resources.getResourceName(2131427554))
        // These views must exist in the layout but are not kept, so only their presence is
        // checked.
        if (ViewBindings.findChildViewById<ImageView>(searchBar, 2131428604) == null) {
            throw NullPointerException("Missing required view with ID: " + searchBar.resources.getResourceName(2131428604))
        }
        val progressBarSearch = ViewBindings.findChildViewById<ProgressBar>(searchBar, 2131429202)
            ?: throw NullPointerException("Missing required view with ID: " + searchBar.resources.getResourceName(2131429202))
        val searchBtn = ViewBindings.findChildViewById<ImageView>(searchBar, 2131429532)
            ?: throw NullPointerException("Missing required view with ID: " + searchBar.resources.getResourceName(2131429532))
        if (ViewBindings.findChildViewById<CardView>(searchBar, 2131429541) == null) {
            throw NullPointerException("Missing required view with ID: " + searchBar.resources.getResourceName(2131429541))
        }
        if (ViewBindings.findChildViewById<ShopCustomTextView>(searchBar, 2131429791) == null) {
            throw NullPointerException("Missing required view with ID: " + searchBar.resources.getResourceName(2131429791))
        }
        // The search binding is ordered text field, progress bar, search button, which is how
        // badge.first, second and third are read later.
        val searchBinding = LayoutBinding(searchBar as LinearLayout, searchBarText, progressBarSearch, searchBtn, 9)
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, 2131429818)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131429818))
        binding = ToolbarContentBinding(
            rootLayout, showroomsRecycler, messageText, progressBar, searchBinding,
            LayoutBinding.bind(toolbarView), 4
        )
        setContentView(rootLayout)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.splash_gradiant_end_color
            else R.color.default_background
        )
        // Both extras are required; the !! throws NullPointerException if the caller omits either.
        categoryId = intent.getStringExtra("showroomCatId")!!
        categoryName = intent.getStringExtra("category_name")!!

        if (intent.hasExtra("category_id")) {
            intent.getIntExtra("category_id", 0).toString()
        }
        // Defaults to -1 when the extra is absent.
        productFilterType = intent.getIntExtra("product_filter_type", -1)

        if (intent.hasExtra("category_type")) {
            advertiseTypes =
                intent.getParcelableArrayListExtra<Parcelable>("category_type")
        } else {
            // Without the extra, the category list must already be cached under "Categories" and
            // categoryId must parse as an integer, or this throws.
            val catJson =
                SharedPreferencesHelper.getInstance().getString("Categories", null)
            val jsonObj = JSONObject(catJson!!)

            val productCategoriesList =
                CategoryJsonParser.parseProductsFromGroups(jsonObj)
            val position: Int = findIndexByCategoryId(
                categoryId.toInt(), ArrayList(productCategoriesList)
            )
            advertiseTypes = (productCategoriesList[position] as Category).categoryAdvertiseTypes
        }
        // Enabled only when the app setting equals exactly 1.
        showAllShowrooms = SharedPreferencesHelper.getInstance()
            .parseAppSettingModel().show_all_showroom_option == 1
        val allArSetting = SharedPreferencesHelper.getInstance().stringFromMzadTextSettings
        // An exact category match wins and stops the loop; an entry with categoryId -1 is a
        // fallback that a later match overwrites. E.g. entries (-1, "A") then (5, "B") with
        // categoryId "5" end with "B"; without the second entry "A" stays.
        for (textSetting in allArSetting) {
            // Arabic text is used when the default locale's language is ar, English text
            // otherwise.
            var value = if (Locale.getDefault()
                    .getLanguage() == "ar"
            ) textSetting.showroomAr else textSetting.showroomEn
            if (categoryId == textSetting.categoryId.toString()) {
                showroomText = value.toString()
                break
            } else if (textSetting.categoryId != null && textSetting.categoryId == -1) {
                showroomText = value.toString()
            }
        }

        val layoutManager = LinearLayoutManager(this)
        (binding.image as RecyclerView).layoutManager = layoutManager
        // Built on the same layout manager the recycler uses and attached below as its scroll
        // listener.
        endlessRecyclerViewScrollListener =
            LoadMoreListener(layoutManager, this, 7)
        ((binding.caption as LayoutBinding).third as CustomTextView).text =
            categoryName
        ((binding.caption as LayoutBinding).third as CustomTextView).visibility =
            View.VISIBLE
        // Looked up only after setContentView, since findViewById needs the content attached.
        notificationCountText = findViewById<TextView>(R.id.tv_notification_num)
        showrooms = ArrayList()
        adapter =
            ShowroomsAdapter(this, showrooms, showroomText, com.huawei.location.c(this, 11))
        (binding.image as RecyclerView).addOnScrollListener(endlessRecyclerViewScrollListener)
        (binding.image as RecyclerView).adapter = adapter

        ((binding.caption as LayoutBinding).first as ImageView).setOnClickListener(
            ShowroomsClickListener(this, 0)
        )
        ((binding.badge as LayoutBinding).third as ImageView).setOnClickListener(
            ShowroomsClickListener(this, 1)
        )

        ((binding.badge as LayoutBinding).first as ShopCustomAutoCompleteTextView).addTextChangedListener(
            MultiTextWatcher(this, 24)
        )
        // Loads the first page once the adapter and all listeners are in place.
        fetchShowrooms()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badge from the stored count on every resume, using "0" when nothing is
        // stored.
        updateNotificationCount(
            SharedPreferencesHelper.getInstance()
                .getString("PREFERENCE_NOTIFCATION_COUNT", "0")
        )
    }

    /**
     * Builds the request from the current page, page size, category id and the text now in the
     * search field, and posts it to /get-companies-users-search; the reply is handled by
     * ApiResponseHandler, not here.
     */
    fun fetchShowrooms() {

        val cachedTimestamp = lastUpdateTime
        // Every parameter is sent as a string; appending "" turns the numbers into strings.
        val currentPageNumber = page.toString() + ""
        val numberPerPage = pageSize.toString() + ""
        val categId = categoryId + ""

        val textSearch = ((binding.badge as LayoutBinding).first as ShopCustomAutoCompleteTextView).text.toString()
        val callback = ApiResponseHandler(this, 0)

        val params = JSONObject()
        try {
            params.put("lastUpdateTime", cachedTimestamp)
            params.put("page", currentPageNumber)
            params.put("numberPerPage", numberPerPage)
            params.put("categoryId", categId)
            params.put("searchStr", textSearch)
        } catch (e: Exception) {
        }

        ApiClient.postJsonWithRefresh(this, "/get-companies-users-search", params, callback)
    }


    /**
     * Empty search text hides both the search button and the progress bar; otherwise isLoading
     * swaps them, e.g. text "abc" with isLoading true shows only the progress bar.
     */
    fun updateSearchIndicators(isLoading: Boolean) {
        val isEmpty = ((binding.badge as LayoutBinding).first as ShopCustomAutoCompleteTextView).text.toString().isEmpty()
        if (isEmpty) {
            ((binding.badge as LayoutBinding).third as ImageView).visibility = View.GONE
            ((binding.badge as LayoutBinding).second as ProgressBar).visibility = View.GONE
        } else {
            ((binding.badge as LayoutBinding).third as ImageView).visibility = if (isLoading) View.GONE else View.VISIBLE
            ((binding.badge as LayoutBinding).second as ProgressBar).visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
