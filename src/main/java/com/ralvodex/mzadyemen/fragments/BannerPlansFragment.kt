/*
 * Shows a paged list of banner plans for one display position and reacts when related screens
 * return. onCreateView binds the required views, wires a vertical list, its adapter, a load-more
 * scroll listener and pull-to-refresh, then calls loadBannerPlans. That method posts the current
 * page and display to the banner plans endpoint. rePurchase resends a stored plan to the purchase
 * endpoint, and openBannerUpload starts the upload screen. The result launchers held as fields
 * handle returning activities by swapping the home activity's fragment or logging the upload.
 */
package com.ralvodex.mzadyemen.fragments

import app.ui.adapters.BannerPurchaseAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.LoadMoreListener
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ApiResponseHandler
import com.ralvodex.mzadyemen.activities.BannerPlanUploadMainActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.EventLogger
import app.components.ComponentHolder
import app.config.DebugConfig
import org.json.JSONObject

class BannerPlansFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: ComponentHolder

    /**
     * Backing list handed to the adapter; refresh clears it in place, so the adapter keeps working
     * on the same list object.
     */
    val banners3 = ArrayList<BannerPlanData>()
    /**
     * Page sent by the next loadBannerPlans call; it starts at 1 and is set back to 1 on refresh
     * or when the detail screen returns OK.
     */
    var page = 1
    val perPage = 20
    /**
     * Display position sent with each list request, kept as a string; onCreateView overwrites it
     * from the fragment arguments.
     */
    var display = "1"

    lateinit var adapter: BannerPurchaseAdapter
    lateinit var scrollListener: LoadMoreListener
    var isLoading = false
    var isLastPage = false
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Plan that rePurchase resends; rePurchase does nothing until this has been assigned.
     */
    lateinit var rePurchaseBannerPlan: BannerPlanData

    // Launchers
    val uploadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or extra gives a null flag, position 0 and empty strings, so the
            // log call below always receives values.
            val data = result.data
            val flag = data?.getStringExtra("flag")
            val position = data?.getIntExtra("position", 0) ?: 0
            // The category is normalised for logging, e.g. "Real Estate" becomes "real_estate".
            val category = (data?.getStringExtra("category") ?: "").replace(" ", "_").lowercase()
            val section = data?.getStringExtra("section") ?: ""
            val type = data?.getStringExtra("type") ?: ""

            // Only a HOME flag returns to the categories fragment; under any other host activity
            // the as? cast yields null and the switch is skipped.
            if (flag == "HOME") {
                (activity as? QatarAuctionHomeTabActivityNew)?.showBottomBar(CategoriesHomeFragment())
            }

            // Logged for every OK result, whatever the flag.
            EventLogger.logBannerUpload(position, section, type, category)
        }
    }

    val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Screen index passed to BannerPlansMainFragment, 0 when the extra is missing.
            val currentScreen = data?.getIntExtra("currentPage", 0) ?: 0
            (activity as? QatarAuctionHomeTabActivityNew)?.showBottomBar(BannerPlansMainFragment(currentScreen))
        }
    }

    val cancelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BannerPlansResultCallbacks(this, 2))

    val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result resets paging to the first page for the next loadBannerPlans call.
            page = 1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtility.applyTheme(mActivity)
        val view = inflater.inflate(R.layout.banner_plans_fragment, container, false)

        // Looks up a view the layout must contain; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val list = requireChild<RecyclerView>(R.id.banner_plans_list)
        // Checked only for presence; the reference is not kept.
        requireChild<ImageView>(R.id.no_results_image)
        // The empty state the answer handler shows or hides instead of the list.
        val coordinator = requireChild<RelativeLayout>(R.id.banner_plans_empty)
        // Also checked only for presence.
        requireChild<CustomTextView>(R.id.no_results_msg)
        val progressBar = requireChild<ProgressBar>(R.id.progressbar)
        val swipeRefresh = requireChild<SwipeRefreshLayout>(R.id.swipe_refresh)

        // Use ViewBinding-like holder (manual)
        binding = ComponentHolder(view as RelativeLayout, list, coordinator, progressBar, swipeRefresh, 10)

        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when there are
        // no arguments at all; position 3 gives display "3".
        display = (arguments?.getInt("position") ?: 1).toString()
        val message = "Banner_Position -->$display"
        // The display position is logged only in non-release builds.
        if (!DebugConfig.isReleaseBuild) {
            Log.d("BannerPlansActivity", message)
        }

        layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        (binding.secondary as RecyclerView).layoutManager = layoutManager

        adapter = BannerPurchaseAdapter(mActivity, banners3, com.huawei.location.c(this, 14))
        (binding.secondary as RecyclerView).adapter = adapter

        scrollListener = LoadMoreListener(this, layoutManager, 8)
        (binding.secondary as RecyclerView).addOnScrollListener(scrollListener)

        (binding.quinary as SwipeRefreshLayout).setOnRefreshListener {
            // Refresh restarts from page 1 and empties the list first, so the reloaded first page
            // is not appended after stale rows.
            page = 1
            banners3.clear()
            adapter.notifyDataSetChanged()
            loadBannerPlans()
        }

        // Initial load, run as soon as the view is built.
        loadBannerPlans()
        // The root view kept in the holder is returned as the fragment's view.
        return binding.primary as RelativeLayout
    }

    override fun onClick(v: View?) {
    }

    fun loadBannerPlans() {
        // The answer goes to ApiResponseHandler with this fragment. The request is sent only when
        // a network is available; otherwise a long toast is shown and paging state is left
        // unchanged.
        val callback = ApiResponseHandler(this, 2)
        if (AppUtility.isNetworkConnected()) {
            val props = JSONObject().apply {
                // put can throw JSONException; it is caught and printed, so a failed put still
                // sends a partly filled object.
                try {
                    put("categoryId", "0")
                    put("display", display)
                    // Asks for perPage (20) items of the given page, with categoryId fixed at "0".
                    put("numberPerPage", perPage)
                    put("page", page)
                } catch (e: Exception) { e.printStackTrace() }
            }
            ApiClient.postJsonWithRefresh(mActivity, "/user-banner-plans", props, callback)
        } else {
            Toast.makeText(mActivity, R.string.network_error, Toast.LENGTH_LONG).show()
        }
    }

    fun rePurchase() {
        // Without a stored plan the call returns silently.
        if (::rePurchaseBannerPlan.isInitialized) {
            val planId = rePurchaseBannerPlan.planId.toString()
            val bannerId2 = rePurchaseBannerPlan.plansData.bannersData.bannerId
            // A null or empty banner id becomes "0", and "0" leaves the bannerId key out of the
            // request; e.g. an id of "" sends only planId and purchaseId.
            val bannerId = if (TextUtils.isEmpty(bannerId2)) "0" else bannerId2
            val purchaseId = rePurchaseBannerPlan.purchaseId.toString()
            val plansCost = rePurchaseBannerPlan.plansData.bannerPlansCost
            val position = rePurchaseBannerPlan.position
            val placement = rePurchaseBannerPlan.placement

            // Cost, position and placement go to the response handler, not into the request body.
            val res = PurchaseBannerResponseHandler(this, plansCost, position, placement)
            if (AppUtility.isNetworkConnected()) {
                val props = JSONObject().apply {
                    try {
                        put("planId", planId)
                        if (bannerId != "0") put("bannerId", bannerId)
                        put("purchaseId", purchaseId)
                    } catch (e: Exception) { e.printStackTrace() }
                }
                // Posted to the purchase endpoint; when offline, only the toast is shown.
                ApiClient.postJsonWithRefresh(mActivity, "/purchase-banner-plan", props, res)
            } else {
                Toast.makeText(mActivity, R.string.network_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun openBannerUpload(position: Int, banner: BannerPlanData) {
        val intent = Intent(mActivity, BannerPlanUploadMainActivity::class.java)
        // The plan is passed as an extra along with its list position; the upload screen's OK
        // result is handled by uploadLauncher.
        intent.putExtra("bannerPlan", banner)
        intent.putExtra("position", position)
        val options = ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.cancel, R.anim.reancel)
        uploadLauncher.launch(intent, options)
    }
}
