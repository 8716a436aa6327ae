package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.adapters.AdAdapter
import app.binding2.ToolbarContentBinding
import app.config.DebugConfig
import app.filter.JsonResponseHandler
import app.filter.MultiTextWatcher
import app.callbacks.LoadMoreListener
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.eltavik.ecomm.other.ShopCustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Product
import com.ralvodex.models.SharedData
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import java.util.Locale

/**
 * Activity for selecting an advertisement to use with a banner plan
 */
class BannerSelectAdActivity : BaseActivity(), View.OnClickListener {
    // Inflated layout binding for this activity
    lateinit var binding: ToolbarContentBinding
    // LayoutManager for the RecyclerView
    var layoutManager: LinearLayoutManager? = null
    // Adapter for the RecyclerView
    var adapter: AdAdapter? = null

    // Flag to track if a search is pending
    var isSearchPending = false

    // Flag to track if an API call is in progress
    var isLoading = false

    // Store the currently selected product
    var selectedProduct: Product? = null

    // Current page for pagination
    var page: Int = 1

    // Number of items to load per page
    val pageSize = 50

    // Current search query
    val searchQuery = ""

    public override fun attachBaseContext(newBase: Context) {
        // The locale is applied at attach time, so strings and the layout direction follow the
        // user's language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Handles click events
     */
    override fun onClick(view: View) {
        when (view.id) {
            // This is the back button's ID.
            2131428049 -> {
                finish()
            }

            // This ID is the confirm button bound in onCreate.
            2131427696 -> {
                // Return selected product if any
                val intent = Intent()
                // The extra may be null when nothing was selected, and RESULT_OK is still
                // returned.
                intent.putExtra("banner_selected_ad", selectedProduct)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Called when the activity is first created
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()  // Draw behind the system bars
        AppUtility.applyTheme(this)

        // Bind the layout views, failing on any missing view
        val view = layoutInflater.inflate(2131624046, null, false)
        // Each required view throws with its resource name when it is missing from the layout.
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131427380)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427380))
        val toolbar = ToolbarContentBinding.bindToolbar(toolbarView)
        // This view and the CustomTextView below are only checked for presence and are not kept.
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131427429)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427429))
        val confirmButton = ViewBindings.findChildViewById<ShopCustomCardButton>(view, 2131427696)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427696))
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131428788)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428788))
        val root = view as ConstraintLayout
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131429305)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429305))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131429360)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429360))
        ViewBindings.findChildViewById<CustomTextView>(view, 2131430030)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131430030))
        // Later casts rely on this order: caption is the RecyclerView, image the toolbar binding
        // and container the confirm button.
        binding = ToolbarContentBinding(root, toolbar, confirmButton, contentLayout, progressBar, recyclerView, 3)

        setContentView(root)
        AppUtility.applyWindowInsets(this, 2131101381)

        // Initialize RecyclerView for the ads
        layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        (binding.caption as RecyclerView).layoutManager = layoutManager
        ((binding.image as ToolbarContentBinding).container as ImageView).setImageResource(2131231294)
        // Only Arabic rotates the back icon 180 degrees. Other right-to-left languages keep the
        // unrotated icon.
        if (Locale.getDefault().language == "ar") {
            ((binding.image as ToolbarContentBinding).container as ImageView).setRotation(180f)
        }

        // Set up back button action
        ((binding.image as ToolbarContentBinding).container as ImageView).setOnClickListener(this)

        // Pad the back button
        val padding = SharedData.pxFromDp(15f).toInt()
        ((binding.image as ToolbarContentBinding).container as ImageView).setPadding(
            padding,
            padding,
            padding,
            padding
        )
        ((binding.image as ToolbarContentBinding).label as CustomTextView).visibility =
            View.GONE  // Hide default toolbar title
        ((binding.image as ToolbarContentBinding).caption as CardView).visibility = View.VISIBLE

        ((binding.image as ToolbarContentBinding).image as ShopCustomAutoCompleteTextView).addTextChangedListener(
            MultiTextWatcher(this, 18)
        )

        // Configure notification UI
        initNotificationData()

        // This runs after initNotificationData, so the notification area stays hidden whatever
        // that call set.
        notificationLayout!!.visibility = View.GONE
        // Load initial set of ads
        loadAds()
        // Set up scroll listener for pagination
        val loadMoreListener = LoadMoreListener(this, layoutManager!!, 1)
        (binding.caption as RecyclerView).addOnScrollListener(loadMoreListener)

        // Set up confirm button click handler
        ((binding.container as ShopCustomCardButton)).setOnClickListener(this)
    }

    /**
     * Loads ads from the API based on current page and search query
     */
    fun loadAds() {
        // Prevent multiple simultaneous API calls
        if (isLoading) {
            // This guard drops any call made while a load is in flight instead of queueing it.
            return
        }

        // The log line is written only when DebugConfig leaves logging enabled.
        if (!DebugConfig.isLoggingDisabled) Log.d("ACTION", "API_CALL -->")

        // This false is passed straight to fetchUserAds. The page advances with page, and each
        // request asks for pageSize (50) items.
        val updateLastVisit = false

        // Call API to fetch ads with current parameters
        ApiRequests.fetchUserAds(
            this,
            1,
            pageSize,
            0L,
            page,
            UserHelper.getStoredUser(),
            updateLastVisit,
            "",
            searchQuery,
            "",
            JsonResponseHandler(this, 12)
        )
    }
}
