package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.analytics.EventTracker
import app.binding2.ToolbarContentBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.fragments.BannerPlansFragment
import com.ralvodex.utils.AppUtility
import com.ralvodex.widgets.SlidingTabLayout
import io.intercom.android.sdk.Intercom
import tabs.TabPageChangeListener
import views.HeaderBinding
import java.util.ArrayList

/**
 * Activity that displays available banner plans to purchase in a tabbed ViewPager.
 */
class BannerPlansActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ToolbarContentBinding

    lateinit var viewPager: ViewPager
    var pagerAdapter: TabPagerAdapter? = null

    companion object {
        /**
         * Default page when the display flag has no value
         */
        const val INITIAL_PAGE = 0
    }

    /**
     * Attaches the base context with the appropriate locale.
     * 
     * @param newBase The base context to attach
     */
    public override fun attachBaseContext(newBase: Context) {
        // The locale is applied while the base context is attached, so every resource this
        // activity looks up resolves in the user's chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Called when the activity is finishing.
     * Applies custom activity transition animations for back navigation.
     */
    override fun finish() {
        super.finish()
        // This runs after super.finish() on every exit, including the header back button, so all
        // of them use the same exit animation.
        overridePendingTransition(2130772063, 2130772071)
    }

    /**
     * Handles back button press with animation
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(2130772063, 2130772071)
    }

    /**
     * Handles click events for the header back button, the support button and the category selection button
     */
    override fun onClick(view: View) {
        // The binding fields are cast to the views bound in onCreate. caption holds the header,
        // label the support text and badge the category button. A different layout order would
        // throw ClassCastException here.
        if (view == (binding.caption as HeaderBinding).actionButton) {
            finish()
        } else if (view == (binding.label as CustomTextView)) {
            AppUtility.updateIntercomUser()
            Intercom.client().present()
        } else if (view == (binding.badge as CustomCardButton)) {
            // Navigate to category selection for banner ad creation
            val intent = Intent(this, PromotedAdsCategoryListActivity::class.java)
            // The extra is sent explicitly as false. Any reader that uses a false default treats a
            // missing key the same way.
            intent.putExtra("bannerPlanPurchase", false)
            // The screen is launched through categoryLauncher so the first tab reloads when it
            // returns.
            categoryLauncher.launch(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()  // Draw behind the system bars
        AppUtility.applyTheme(this)

        // Bind the layout views, failing on any missing view
        val view = layoutInflater.inflate(2131623982, null, false)
        // Each required view throws with its resource name when it is missing, so a layout
        // mismatch fails at startup rather than at first use.
        val pager = ViewBindings.findChildViewById<ViewPager>(view, 2131427596)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427596))
        val slidingTabs = ViewBindings.findChildViewById<SlidingTabLayout>(view, 2131427605)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427605))
        val categoryButton = ViewBindings.findChildViewById<CustomCardButton>(view, 2131427691)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427691))
        val supportText = ViewBindings.findChildViewById<CustomTextView>(view, 2131428591)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428591))
        val root = view as ConstraintLayout
        // This view and the RelativeLayout below are only checked for presence and are not kept.
        ViewBindings.findChildViewById<ProgressBar>(view, 2131429308)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429308))
        val headerView = ViewBindings.findChildViewById<View>(view, 2131429818)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429818))
        val header = HeaderBinding.bind(headerView)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131429822)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429822))
        binding = ToolbarContentBinding(root, pager, slidingTabs, categoryButton, supportText, header, 0)
        setContentView(root)
        // The inset colour follows the night theme.
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) 2131100010 else 2131100550)

        // Configure header title
        val titleText = getResources().getString(2132084454)
        ((binding.caption as HeaderBinding).contentView as CustomTextView).text = titleText

        // This field must be set here, because refreshFirstTab uses it and an unset lateinit would
        // throw.
        viewPager = binding.image as ViewPager

        // The order of these titles sets the tab order, and refreshFirstTab assumes position 0 is
        // the plans list.
        val tabTitles = ArrayList<String?>()
        tabTitles.add(getResources().getString(2132085140))
        tabTitles.add(getResources().getString(2132085138))
        tabTitles.add(getResources().getString(2132085382))
        val adapter = TabPagerAdapter(supportFragmentManager, 0)
        adapter.titleList = tabTitles
        // With three tabs, an offscreen limit of 3 keeps every page's fragment alive, so switching
        // tabs does not reload them.
        pagerAdapter = adapter
        (binding.image as ViewPager).offscreenPageLimit = 3
        (binding.image as ViewPager).adapter = pagerAdapter

        // Attach the tabs to the pager
        val tabLayout = binding.container as SlidingTabLayout
        tabLayout.shouldExpand = true
        // Old tab views are cleared before populateTabStrip so the tabs are never added twice.
        tabLayout.tabStrip.removeAllViews()
        tabLayout.viewPager = binding.image as ViewPager
        (binding.image as ViewPager).setOnPageChangeListener(TabPageChangeListener(tabLayout))
        // This must run after the adapter and viewPager are set, since the tabs are built from
        // them.
        tabLayout.populateTabStrip()

        // Set up click listeners for interactive elements
        (binding.label as CustomTextView).setOnClickListener(this)
        ((binding.caption as HeaderBinding).actionButton as ImageView).setOnClickListener(this)
        (binding.badge as CustomCardButton).setOnClickListener(this)

        // Handle display flag for initial tab selection
        if (getIntent().hasExtra("displayFlag")) {
            // A missing or non-int value falls back to INITIAL_PAGE. ViewPager clamps out-of-range
            // positions into 0..2.
            val position = getIntent().getIntExtra("displayFlag", INITIAL_PAGE)
            (binding.image as ViewPager).setCurrentItem(position, true)
        }
    }

    /**
     * Registering in a property initializer finishes before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    val categoryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    // Refresh the first tab when returning from category/post selection
                    if (result != null) {
                        refreshFirstTab()
                    }
                }
            })

    /**
     * Switches to the first tab and reloads its content from the first page.
     */
    fun refreshFirstTab() {
        viewPager.setCurrentItem(0, true)
        val fragmentManager = supportFragmentManager
        val fragment =
            fragmentManager.findFragmentByTag("android:switcher:2131427596:0")
        if (fragment != null) {
            // This assumes position 0 holds a BannerPlansFragment, otherwise it throws
            // ClassCastException.
            val bannerPlansFragment = fragment as BannerPlansFragment
            val scrollListener = bannerPlansFragment.scrollListener
            if (scrollListener != null) {
                // Pagination state is reset before page is set back to 1, so loading restarts from
                // the first page.
                scrollListener.resetState()
            }
            bannerPlansFragment.page = 1
            bannerPlansFragment.loadBannerPlans()
        }
    }

    /**
     * Called when the activity is resumed.
     * Logs screen view event to analytics.
     */
    public override fun onResume() {
        super.onResume()
        // Track screen view for analytics
        EventTracker.logScreenView(this, "PurchaseBannerPlanList")
    }
}
