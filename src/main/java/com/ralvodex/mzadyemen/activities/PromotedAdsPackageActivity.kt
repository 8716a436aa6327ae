/*
 * Lists the user's promoted ad plans one page at a time. onCreate binds the views into
 * LayoutViewBinding, whose url, tid and query fields hold the list, the header and the empty-state
 * button, as the casts show. It attaches a vertical LinearLayoutManager, a LoadMoreListener and an
 * empty PromotedAdsAdapter, then calls loadPackages for the first page. loadPackages sends the
 * current pageNumber and the fixed pageSize to ApiRequests.fetchUserPlans, with a
 * JsonResponseHandler receiving the reply. Back navigation goes to the home tab first when the
 * screen was opened from a push.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.other.ShopCustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import common.HeaderBinding
import app.filter.JsonResponseHandler
import app.refund.LayoutViewBinding
import app.ui.adapters.PackageListCallback
import app.ui.adapters.PromotedAdsAdapter
import app.callbacks.LoadMoreListener

class PromotedAdsPackageActivity : BaseActivity(), PackageListCallback {

    lateinit var binding: LayoutViewBinding
    var scrollListener: LoadMoreListener? = null
    var adapter: PromotedAdsAdapter? = null
    var isFromPush = false
    var isLoading = false
    /**
     * One-based page index sent with every request; loadPackages reads it but never changes it, so
     * it must be advanced before a later call to get the next page.
     */
    var pageNumber = 1
    /**
     * Fixed page size of 20 items per request.
     */
    val pageSize = 20

    @JvmField val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallbackHandler(this, 15))


    /**
     * When launched from a push, the home tab activity is started before finishing, so back leads
     * there.
     */
    override fun onBackPressed() {
        if (isFromPush) {
            startActivity(Intent(this@PromotedAdsPackageActivity, QatarAuctionHomeTabActivityNew::class.java))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(2131623976, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val button = ViewBindings.findChildViewById<ShopCustomCardButton>(view, 2131427721)
            ?: throw missingView(2131427721)
        val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131428088)
            ?: throw missingView(2131428088)
        val root = view as ConstraintLayout
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131429308)
            ?: throw missingView(2131429308)
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131429358)
            ?: throw missingView(2131429358)
        val headerView = ViewBindings.findChildViewById<View>(view, 2131429818)
            ?: throw missingView(2131429818)
        val header = HeaderBinding.bind(headerView)
        val emptyText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430031)
            ?: throw missingView(2131430031)
        // The binding's fields are reached below as url, tid and query, which hold the
        // RecyclerView, the header binding and the card button.
        binding = LayoutViewBinding(root, button, emptyLayout, progressBar, listView, header, emptyText, 2)
        setContentView(root)

        if (UIKitConstants.isNightTheme(this)) {
            AppUtility.applyWindowInsets(this, R.color.qatar_auction_sub_home_bg_dark)
        } else {
            AppUtility.applyWindowInsets(this, R.color.qatar_auction_sub_home_bg)
        }


        // Read unconditionally; a missing extra gives false.
        isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (binding.url as RecyclerView).layoutManager = layoutManager


        // The listener shares the same layout manager as the list, so it sees the list's scroll
        // position.
        scrollListener = LoadMoreListener(layoutManager, this, 5)
        (binding.url as RecyclerView).addOnScrollListener(scrollListener!!)
        // Starts with an empty list; the first page arrives later through the response handler.
        adapter = PromotedAdsAdapter(this, ArrayList())
        (binding.url as RecyclerView).adapter = adapter

        ((binding.tid as HeaderBinding).titleView as CustomTextView).text = getString(R.string.str_promoted_packages)
        ((binding.tid as HeaderBinding).backButton as ImageView).setOnClickListener {
            onBackPressed()
        }


        // The empty state's button opens the plan categories; a plan bought there reloads this list.
        (binding.query as ShopCustomCardButton).setOnClickListener(PromotedAdsPackageClickListener(this, 1))
        // Requests the first page once the list, adapter and listeners are in place.
        loadPackages()
    }

    override fun onResume() {
        super.onResume()

        EventTracker.logScreenView(this, "MzadPromotedPackageList")
    }

    /**
     * Sends one request for the page in pageNumber; the filter strings and the page size stay the
     * same on every call.
     */
    fun loadPackages() {
        // Constant filter values, sent as strings with every request.
        val stateType = "0"
        val availability = "1"
        val responseHandler = JsonResponseHandler(this, 25)
        ApiRequests.fetchUserPlans(this, stateType, availability, pageNumber, pageSize, responseHandler)
    }

    /**
     * Applies LocaleHelper to the base context so this screen uses the app's chosen locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    companion object {


        const val DEFAULT_VALUE: Int = 0
    }
}
