/*
 * Shows the auction lots of one bidding category in a grid and asks the server for them a page at
 * a time. onCreate reads the category either from a deep-link URI or from intent extras, sends an
 * analytics event, and builds the views through bindContentView. It then sets up the grid, the
 * scroll listener and a BidListAdapter over the shared lots list, and requests the first page of
 * active lots. loadActiveLots and loadEndLots post categoryId, page and pageSize to two endpoints,
 * each with its own BidsListCallback. Because the adapter reads the same lots instance,
 * onActivityResult can edit one entry in place and refresh only that row.
 */
package com.ralvodex.binding.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.analytics.EventTracker
import app.auction.list.BidListAdapter
import app.auction.list.BidTab
import app.binding.LayoutBinding
import bid.BidSpanSizeLookup
import app.bid.BidsListCallback
import app.callbacks.LoadMoreListener
import app.config.DebugConfig
import app.refund.LayoutViewBinding
import app.ui.adapters.ClickHandler

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.android.material.appbar.AppBarLayout
import com.ralvodex.binding.model.BidDetail
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.BannerLoader

import org.json.JSONException
import org.json.JSONObject

class BidCategoriesListActivity : BaseActivity() {
    var isLoadingMore = false

    /**
     * Set only by bindContentView from onCreate; every view access, including the one in
     * onDestroy, depends on that having run first.
     */
    lateinit var binding: LayoutViewBinding

    // categoryId
    var categoryId: String?=""

    var categoryName: String?=""

    /**
     * The adapter gets this same instance, so a change made here shows on screen once the adapter
     * is notified. It holds Any, so entries other than BidDetail can sit beside lots.
     */
    val lots = ArrayList<Any>()

    /**
     * Sent as "page" by both load methods and read at call time, so it must hold the wanted page
     * before either load method is called; it starts at 1.
     */
    var page = 1

    /**
     * Sent as "numberperpage" with every request.
     */
    val pageSize = 20



    lateinit var adapter: BidListAdapter

    var hasMorePages = false

    var isFirstLoad = true

    var isRefreshing = false
    var activeLotsTotal = 0

    var endLotsTotal = 0

    /**
     * Set when the screen was opened from a URI or with IS_FROM_PUSH; it decides whether back
     * navigation starts the home screen.
     */
    var isFromPush = false


    var isActive = true

    /**
     * Hands the framework the context returned by LocaleHelper.onAttach instead of the raw one, so
     * everything resolved from the base context goes through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code or request code is ignored.
        if (resultCode == RESULT_OK && requestCode == 787) {
            val lotDetails = data?.getSerializableExtra("lot_details") as BidDetail
            val lotPosition = data!!.getIntExtra("lotPosition", -1)
            if (lotPosition != -1) {
                // Skips positions past the end of the current list; for example, lotPosition 20
                // with 20 items is not applied.
                if (lots.size > lotPosition) {
                    // Positions that hold non-lot entries are left alone.
                    if (lots[lotPosition] is BidDetail) {
                        // Copies only these four fields onto the existing list object rather than
                        // swapping in the returned one, so every other field of the list item
                        // keeps its value.
                        val bidDetail: BidDetail = lots[lotPosition] as BidDetail
                        bidDetail.autoBid = lotDetails.autoBid
                        bidDetail.bidsCount = lotDetails.bidsCount
                        bidDetail.lotHighestBid = lotDetails.lotHighestBid
                        bidDetail.lotStatus = lotDetails.lotStatus
                        lots[lotPosition] = bidDetail
                        // Rebinds only the changed row rather than the whole grid.
                        adapter.notifyItemChanged(lotPosition)
                    }
                }
            }
        }
    }

    companion object {
        const val NONE = 0
    }

    override fun onBackPressed() {
        // Before this screen finishes, a home screen is started so there is a screen behind it.
        if (isFromPush) {
            startActivity(
                Intent(
                    this@BidCategoriesListActivity,
                    QatarAuctionHomeTabActivityNew::class.java
                )
            )
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before bindContentView, so whatever these calls change is in place before the
        // layout is inflated.
        enableEdgeToEdge()
        AppUtility.applyTheme(this@BidCategoriesListActivity)
        bindContentView()

        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.navigation_bar_night else R.color.navigation_bar_light
        )

        // Handle deep link / push intent
        if (intent != null) {
            // A URI takes precedence: when one is present the extras are not read and isFromPush
            // is forced to true. A query parameter that is missing leaves categoryId or
            // categoryName null.
            val data = intent.data
            if (data != null) {
                try {
                    categoryId = data.getQueryParameter("categoryId")
                    categoryName = data.getQueryParameter("categoryName")
                    isFromPush = true
                } catch (exception: NumberFormatException) {
                    exception.printStackTrace()
                }
            } else {
                categoryId = intent.getStringExtra("category_id")
                categoryName = intent.getStringExtra("category_name")
                // Without the extra, isFromPush keeps its default of false.
                if (intent.hasExtra("IS_FROM_PUSH")) {
                    isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
                }
            }
        }

        // Each key is added only when its value is non-empty. The whole block is wrapped in try,
        // so a failure here is printed and onCreate carries on.
        try {
            val currentUser =
                UserHelper.getStoredUser()
            val userName = currentUser?.userName
            val categoryNameStr = categoryName ?: ""
            val categoryIdStr = categoryId ?: ""
            val bundle = Bundle()
            if (!TextUtils.isEmpty(userName)) {
                bundle.putString("bid_user_name", userName)
            }
            if (!TextUtils.isEmpty(categoryNameStr)) {
                bundle.putString("bid_category_name", categoryNameStr)
            }
            if (!TextUtils.isEmpty(categoryIdStr)) {
                bundle.putString("bid_category_id", categoryIdStr)
            }
            EventTracker.sendEvent(
                this,
                bundle,
                37
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        ((binding.tid as LayoutBinding).first as ImageView).setOnClickListener(ClickHandler(this, 7))

        // The column count comes from SharedData, and BidSpanSizeLookup decides how many of those
        // columns each position spans.
        val layoutManager =
            GridLayoutManager(this@BidCategoriesListActivity, SharedData.getCategoryGridColumnCount(this))
        layoutManager.spanSizeLookup = BidSpanSizeLookup(this@BidCategoriesListActivity)
        (binding.url as RecyclerView).layoutManager = layoutManager
        (binding.url as RecyclerView).isNestedScrollingEnabled = false
        ((binding.tid as LayoutBinding).third as CustomTextView).text = categoryName
        (binding.secondaryView as ProgressBar).visibility = View.VISIBLE
        (binding.url as RecyclerView).visibility = View.GONE
        (binding.url as RecyclerView).addOnScrollListener(
            LoadMoreListener(layoutManager, this@BidCategoriesListActivity as Any, 14)
        )
        // Passes lots itself, which is what lets onActivityResult edit entries in place.
        adapter = BidListAdapter(this@BidCategoriesListActivity, lots, BidTab.TAB_CATEGORIES_BIDS)
        (binding.url as RecyclerView).adapter = adapter
        initNotificationData()
        // Requests the first page of active lots and asks the callback to show its loading
        // indicator.
        loadActiveLots(true)
        BannerLoader.showFullScreenBanner(this@BidCategoriesListActivity, null, "4", categoryId ?: "")
    }

    // Inflates the layout, binds its views and shows it; fails naming the first missing view
    private fun bindContentView() {
        val view = layoutInflater.inflate(R.layout.bid_categories_list_activity, null, false)
        // Before each lookup, missingViewId is moved to the view about to be checked. If that
        // lookup returns null, it still names that view when control falls through to the throw;
        // for example, a missing progress bar leaves it at R.id.progress_bar.
        var missingViewId = R.id.coordinator_layout
        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinator_layout) != null) {
            missingViewId = R.id.layout_bid_header
            val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_bid_header)
            if (firstLayout != null) {
                missingViewId = R.id.layout_list
                val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_list)
                if (secondLayout != null) {
                    // The inflated root must be a ConstraintLayout, otherwise this cast throws.
                    val root = view as ConstraintLayout
                    missingViewId = R.id.app_bar_layout
                    if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout) != null) {
                        missingViewId = R.id.progress_bar
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                        if (progressBar != null) {
                            missingViewId = R.id.recycler_categories
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_categories)
                            if (recyclerView != null) {
                                missingViewId = R.id.toolbar
                                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                if (toolbarView != null) {
                                    // The toolbar gets its own nested binding, which onCreate
                                    // later reads through binding.tid.
                                    val toolbarBinding = LayoutBinding.bind(toolbarView)
                                    missingViewId = R.id.tv_header_title
                                    // The title is searched for in the whole inflated tree, not
                                    // only inside the toolbar.
                                    val titleView = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tv_header_title)
                                    if (titleView != null) {
                                        binding = LayoutViewBinding(
                                            root,
                                            firstLayout,
                                            secondLayout,
                                            progressBar,
                                            recyclerView,
                                            toolbarBinding,
                                            titleView,
                                            5
                                        )
                                        setContentView(root)
                                        // Returning here is the only way to skip the throw below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, so the message names the exact
        // view that was missing.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this@BidCategoriesListActivity, "BiddingCategoryLotsPage")
    }

    fun loadActiveLots(showLoadingIndicator: Boolean) {
        // Logging happens only in non-production builds.
        if (!DebugConfig.isProduction) {
            Log.d("TAGPAGE", "Get ActiveLots Category : " + categoryId + " page : " + page)
        }
        // The last argument is 0 here and 1 in loadEndLots, and this argument together with the
        // path is all that separates the two requests.
        val callback = BidsListCallback(this@BidCategoriesListActivity, showLoadingIndicator, 0)
        val params = JSONObject()
        // If a put fails, the exception is only printed and the request is still sent with
        // whatever keys were added.
        try {
            params.put("categoryId", categoryId.toString())
            params.put("page", page)
            params.put("numberperpage", pageSize)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
        ApiClient.postRequest(
            this@BidCategoriesListActivity,
            "/bidding/get-categories-active-lots",
            params,
            callback
        )
    }

    fun loadEndLots(showLoadingIndicator: Boolean) {
        if (!DebugConfig.isProduction) {
            Log.d("TAGPAGE", "Get EndLots Category : " + categoryId + " page : " + page)
        }
        // Same parameters and flow as loadActiveLots, but posted to the end-lots path.
        val callback = BidsListCallback(this@BidCategoriesListActivity, showLoadingIndicator, 1)
        val params = JSONObject()
        try {
            params.put("categoryId", categoryId.toString())
            params.put("page", page)
            params.put("numberperpage", pageSize)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
        ApiClient.postRequest(
            this@BidCategoriesListActivity,
            "/bidding/get-categories-end-lots",
            params,
            callback
        )
    }

    override fun onDestroy() {
        // Dropping the adapter stops its refresh timer and unregisters its bid receivers.
        (binding.url as RecyclerView).adapter = null
        // The adapter is detached before super.onDestroy runs.
        super.onDestroy()
    }
}
