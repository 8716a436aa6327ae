/*
 * Runs the screen where the stored user manages their own listings: a profile header with counts,
 * a pager of four fragments (ads, favorites, comments, profile comments), a search box and
 * rotating banners. onCreate binds the views and builds the tabs, reversing them for Arabic. It
 * wires clicks to helper classes chosen by integer kind, then calls loadUserProfile, which fills
 * the header from the stored user or opens RegistrationActivity for unregistered users. Search and
 * reset requests go out as local broadcasts on "refreshMyAds", the same action refreshReceiver
 * listens for. Selection mode lives in static flags that resetToMyAds clears, and phone calls keep
 * pendingPhone until onRequestPermissionsResult resumes them.
 */
package com.ralvodex.mzadyemen.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.custom.CustomIconifiedButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Product
import com.ralvodex.models.SharedData
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.BaseFragment
import com.ralvodex.mzadyemen.fragments.CommentsFragment
import com.ralvodex.mzadyemen.fragments.MyAdsFragment
import com.ralvodex.mzadyemen.fragments.ProfileCommentsFragment
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import com.ralvodex.widgets.NonSwipeableViewPager
import com.lannevan.AutoScrollViewPager
import com.ralvodex.mzadyemen.activities.MyProductsActivityResultHandler
import com.ralvodex.mzadyemen.activities.MyProductsOffsetListener
import com.ralvodex.mzadyemen.activities.MyProductsTabListener
import com.ralvodex.mzadyemen.activities.MyProductsClickHandler
import com.ralvodex.mzadyemen.activities.SearchEditorActionListener as SearchEditorListener
import com.ralvodex.mzadyemen.activities.UiActionRunnable
import com.ralvodex.mzadyemen.activities.MyProductsProfileCallback
import com.ralvodex.mzadyemen.activities.ProductUserLoader
import com.ralvodex.mzadyemen.activities.MyProductsLimitsCallback
import app.analytics.EventTracker
import app.auth.MultiCallbackAdapter
import app.bidding.ResponseCallback
import app.config.DebugConfig
import app.connectivity.MultiActionReceiver
import app.dispatch.MessageHandler
import app.download.ImageDownloadTask
import app.filter.JsonResponseHandler
import app.filter.MultiTextWatcher
import app.ui.adapters.ProductAdapter
import app.widget.DeferredTask
import java.util.Locale
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements View.OnClickListener for the followers and following rows. Every other click goes
 * through the MyProducts* handler objects built in onCreate.
 */
class MyProductsActivity : BaseActivity(), View.OnClickListener {

    /**
     * These views are static, so they hold the views of the most recently created instance and
     * outlive it. They can only be read after onCreate has assigned them; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var tabContainer: LinearLayoutCompat
        lateinit var tabLayout: TabLayout
        lateinit var headerLayout: RelativeLayout
        lateinit var toolbarIcon: ImageView
        lateinit var profileContainer: LinearLayout
        lateinit var actionLayout: LinearLayout

        /**
         * Static flag for product selection mode, cleared by resetToMyAds. submitSelectedProducts
         * passes it to modifyAdsAction and leaves the id array empty while it is true.
         */
        @JvmField
        var isSelectionMode = false
    }

    /**
     * Assigned to this in onCreate, before any code that passes it as a Context.
     */
    lateinit var activity: MyProductsActivity
    /**
     * Set to true in onCreate. loadUserProfile shows shareButton only while this is true.
     */
    var isFollowEnabled = true
    /**
     * Only assigned when UserHelper.isRegistered() returns true, or after a 102 result. Until
     * then, reading it throws.
     */
    lateinit var currentUser: User
    val latitude = "25.3"
    val longitude = "51.6"
    val locationName = ""
    @JvmField var searchText: String? = null
    lateinit var profileImage: ShapeableImageView
    lateinit var coverImage: ShapeableImageView
    lateinit var viewPager: NonSwipeableViewPager
    lateinit var appBar: AppBarLayout
    lateinit var userNameText: CustomTextView
    lateinit var repostDaysText: CustomTextView
    lateinit var repostNameText: CustomTextView
    lateinit var repostEndText: CustomTextView
    lateinit var followersText: CustomTextView
    lateinit var followingText: CustomTextView
    lateinit var phoneText: CustomTextView
    lateinit var viewsText: CustomTextView
    lateinit var likesText: CustomTextView
    lateinit var messagesText: CustomTextView
    lateinit var descriptionText: CustomTextView
    lateinit var filterText: CustomTextView
    lateinit var emptyStateText: CustomTextView

    lateinit var postAdButton: CustomIconifiedButton
    lateinit var shareButton: CustomIconifiedButton
    lateinit var followingLayout: LinearLayout
    lateinit var followersLayout: LinearLayout
    lateinit var categoryLayout: LinearLayout
    lateinit var sortLayout: LinearLayout
    lateinit var backButton: ImageView
    lateinit var postCountText: CustomTextView
    lateinit var progressBar: ProgressBar
    lateinit var notificationsLayout: LinearLayout
    lateinit var searchCard: CardView
    lateinit var searchInput: ShopCustomAutoCompleteTextView
    lateinit var filterIcon: ImageView
    lateinit var searchClearIcon: ImageView
    lateinit var settingsLayout: LinearLayout

    lateinit var followingIcon: ImageView
    lateinit var searchIcon: ImageView
    lateinit var settingsIcon: ImageView

    lateinit var myAdsLayout: LinearLayout
    lateinit var inboxLayout: LinearLayout
    lateinit var favoritesLayout: LinearLayout
    lateinit var repostLayout: LinearLayout
    lateinit var verifiedIcon: ImageView
    lateinit var accountIcon: ImageView
    @JvmField var emptyView: View? = null
    lateinit var autoScrollBanner: AutoScrollViewPager
    var loadingDialogPrimary: Dialog? = null
    @JvmField var loadingDialog: Dialog? = null
    @JvmField var selectedBanner: Banners? = null
    @JvmField var searchQuery: String = ""
    /**
     * Read from the "category_id" intent extra when present. It stays "" otherwise and is passed
     * to fetchUserAds on refresh.
     */
    var categoryId: String? = ""
    @JvmField var sortOrder: String = ""
    /**
     * Created in onCreate if still null.
     */
    var selectedProducts: ArrayList<Any>? = null
    var isNightMode = false
    /**
     * Registered in onCreate for "refreshMyAds" and unregistered in onDestroy, so it hears this
     * activity's own search broadcasts too.
     */
    val refreshReceiver = MultiActionReceiver(this, 7)
    /**
     * Holds "0" or "1". loadUserProfile reads it from storedUser.isFollowed and then inverts it.
     */
    var followState: String = "0"
    /**
     * Holds the number waiting for call permission. callUserPhone sets it, and
     * onRequestPermissionsResult passes it back once request 1000 is granted.
     */
    var pendingPhone: String? = null
    /**
     * Created during construction on the main thread, so runnables posted to it run there.
     */
    val searchHandler = Handler()

    /**
     * Posted by MultiTextWatcher (mode 20) 2000 ms after the last keystroke; searches for the typed
     * text as the keyboard's search action does (SearchEditorActionListener kind 1).
     */
    val searchRunnable = Runnable {
        // The trimmed search text is stored in sortOrder before broadcasting. A blank box
        // therefore sends "" and clears the filter.
        sortOrder = searchInput.text.toString().trim()
        broadcastSearchText(sortOrder)
    }
    @JvmField var isLoaded: Boolean? = true
    @JvmField var isRegistered: Boolean? = true
    @JvmField var isRefreshing = false
    @JvmField var isCardVisible = true
    /**
     * The action name sent with the selected ads in submitSelectedProducts.
     */
    @JvmField var renewAction = "renew"
    @JvmField val messageHandler = MessageHandler(this, 10)
    /**
     * Every launcher is registered while the activity is being constructed, which the Activity
     * Result API requires before the activity reaches STARTED. Each launcher gets its own
     * MyProductsActivityResultHandler kind (0, 1, 3, 4, 5), which tells the handler which flow
     * returned.
     */
    val productLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyProductsActivityResultHandler(this, 0))
    val cameraCallback = DeferredTask(this, 12)
    @JvmField val editProductLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyProductsActivityResultHandler(this, 1))
    val upgradeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyProductsActivityResultHandler(this, 3))
    val registrationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyProductsActivityResultHandler(this, 4))
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyProductsActivityResultHandler(this, 5))


    /**
     * Order matters here: the theme is applied before setContentView so inflated views pick it up,
     * and the views must be found before listeners, tabs and loadUserProfile touch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.my_profile_activity_layout)
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) 2131100029 else 2131100569)

        // Registered before any search broadcast can be sent, and paired with the unregister call
        // in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(refreshReceiver, IntentFilter("refreshMyAds"))
        // When the user is not registered, currentUser stays unset. loadUserProfile then opens
        // RegistrationActivity through loginLauncher.
        if (UserHelper.isRegistered()) {
            currentUser = UserHelper.getStoredUser()

        }
        this.isFollowEnabled = true
        this.activity = this
        val TAG = MyProductsActivity::class.java.name
        Log.d(TAG, "MyProductActivity")

        // The night-mode result is cached here and later picks the colours for the unselected
        // tabs.
        this.isNightMode = LocaleHelper.isNightMode(activity)

        headerLayout = findViewById(R.id.header_layout)
        filterText = findViewById(R.id.txtAdd)
        toolbarIcon = findViewById(R.id.toolBarIcon)
        profileContainer = findViewById(R.id.profile_container)
        actionLayout = findViewById(R.id.action_layout)
        appBar = findViewById(R.id.appBar)
        val iconResource =
            if (LocaleHelper.isNightMode(this)) R.drawable.ic_my_ads_header_icon else R.drawable.my_ads_header_icon
        toolbarIcon.setImageDrawable(ContextCompat.getDrawable(this, iconResource))
        // Two offset listeners end up on appBar, kind 1 here and kind 0 later. Both run on every
        // collapse or expand.
        appBar.addOnOffsetChangedListener(MyProductsOffsetListener(this, 1))
        tabLayout = findViewById(R.id.tab1)
        viewPager = findViewById(R.id.viewpager1)
        val tabs: ArrayList<Fragment> = ArrayList()
        tabs.add(MyAdsFragment())
        tabs.add(UserFavoritesFragment())
        tabs.add(CommentsFragment())
        tabs.add(ProfileCommentsFragment())

        val title = ArrayList<String?>()
        title.add(getString(R.string.myads))
        title.add(getString(R.string.user_favorites))
        title.add(getString(R.string.comments))
        title.add(getString(R.string.profileComments))

        // For Arabic, both the fragments and the titles are reversed so the tabs read right to
        // left. My Ads moves to the last index, 3, and is selected below.
        if (Locale.getDefault().language == "ar") {
            tabs.reverse()
            title.reverse()
        }

        // Both lists are assigned together, so fragment i and title i stay paired after any
        // reversal.
        val adapter = TabsPagerAdapter(supportFragmentManager, 0).apply {
            fragments = tabs
            titles = title
        }

        viewPager.adapter = adapter
        // A limit of 4 (the tab count) keeps every fragment alive while the user swaps tabs.
        viewPager.offscreenPageLimit = tabs.size
        // This builds one tab per adapter page. The loop below then replaces each tab's view with
        // a styled text view.
        tabLayout.setupWithViewPager(viewPager)

        // Each tab gets an inflated text view with the title. It is styled as selected or
        // unselected by comparing against viewPager.currentItem at the time the loop runs.
        for (i in 0..<title.size) {
            val tab = LayoutInflater.from(activity).inflate(R.layout.tab_item_layout, null)
            val layout = tab as LinearLayout
            val textView = layout.findViewById<CustomTextView>(R.id.tab_text)
            textView.text = title[i]

            // The current item is still 0 here, so index 0 gets the selected style. In Arabic that
            // is the reversed first fragment, before setCurrentItem moves to the last tab.
            if (viewPager.currentItem == i) {
                textView.textSize = 14f
                textView.typeface = CustomTextView.getTypefaceByType(Typeface.BOLD, activity)
                textView.setTextColor(ContextCompat.getColor(activity, R.color.white))
                textView.setBackgroundResource(R.drawable.tab_selected)
            } else {
                textView.textSize = 14f
                textView.typeface = CustomTextView.getTypefaceByType(Typeface.BOLD, activity)
                textView.setTextColor(
                    ContextCompat.getColor(
                        activity, if (!this.isNightMode) R.color.primary_text_color else R.color.white
                    )
                )
                textView.setBackgroundResource(if (!this.isNightMode) R.drawable.tab_unselected else R.drawable.tab_unselected_night_mode)
            }

            // The text view alone becomes the custom view; the LinearLayout it was inflated into
            // is dropped. The double-bang relies on setupWithViewPager having created one tab per
            // title.
            tabLayout.getTabAt(i)!!.setCustomView(textView)

            // TabLayout's first child is the strip holding one view per tab. Its layout params
            // carry the weight that sets each tab's share of the width.
            val tabStrip = tabLayout.getChildAt(0) as ViewGroup
            val tabChild = tabStrip.getChildAt(i)

            val layoutParams = tabChild.layoutParams as LinearLayout.LayoutParams


            // Worked values: i=0 gives 0.1, i=1 gives 0.4, i=2 gives 0.7 and i=3 gives 1.0.
            val weight = (i * 3 + 1) / 10f
            // When the y check on "ar" passes, every tab gets weight 1. Otherwise the weight is 1
            // plus the fraction, so the tabs get 1.1, 1.4, 1.7 and 1.0, because 1.0 % 1 is 0.
            layoutParams.weight = if (androidx.navigation.a.y("ar")) 1f else 1f + weight % 1f

            tabChild.layoutParams = layoutParams
        }

        // The listener is attached before setCurrentItem, so the jump to the last tab in Arabic is
        // reported to it as a selection.
        tabLayout.addOnTabSelectedListener(MyProductsTabListener(this))
        // Selects My Ads in either layout: index 3 after the reversal, index 0 otherwise.
        if (Locale.getDefault().language == "ar") {
            viewPager.setCurrentItem(title.size - 1)
        } else {
            viewPager.setCurrentItem(0)
        }
        if (selectedProducts == null) selectedProducts = ArrayList()
        myAdsLayout = findViewById(R.id.my_ads_layout)
        inboxLayout = findViewById(R.id.inbox_layout)
        favoritesLayout = findViewById(R.id.my_favorites_layout)
        repostLayout = findViewById(R.id.my_reposts_layout)
        profileImage = findViewById(R.id.imgUserProfile)
        tabContainer = findViewById(R.id.tabcontainer)
        verifiedIcon = findViewById(R.id.verified_icon)
        followingText = findViewById(R.id.following_count)
        repostDaysText = findViewById(R.id.repost_days)
        followersText = findViewById(R.id.followers_count)

        descriptionText = findViewById(R.id.user_description)
        phoneText = findViewById(R.id.phone_text)
        likesText = findViewById(R.id.likes_count)
        viewsText = findViewById(R.id.views_count)
        messagesText = findViewById(R.id.messages_count)
        progressBar = findViewById(R.id.progress_bar)

        followingLayout = findViewById(R.id.following_layout)
        followersLayout = findViewById(R.id.followers_layout)
        categoryLayout = findViewById(R.id.category_layout)
        sortLayout = findViewById(R.id.sort_layout)
        shareButton = findViewById(R.id.chat_button)
        postAdButton = findViewById(R.id.post_ad_button)
        postCountText = findViewById(R.id.posts_count_text)
        backButton = findViewById(R.id.backButton)
        // The same back_ar arrow is used for every language and is rotated 180 degrees for Arabic.
        backButton.setImageResource(R.drawable.back_ar)
        if (Locale.getDefault().language == "ar") {
            backButton.rotation = 180f
        }
        val padding = SharedData.pxFromDp(15f).toInt()
        backButton.setPadding(padding, padding, padding, padding)
        backButton.setOnClickListener(MyProductsClickHandler(this, 14))
        // Without the extra, categoryId stays "", so a refresh fetches without a category.
        if (intent.hasExtra("category_id")) {
            categoryId = intent.getStringExtra("category_id")
        }

        notificationsLayout = findViewById(R.id.notification_layout)
        repostNameText = findViewById(R.id.text_repost_name)
        repostEndText = findViewById(R.id.text_repost_end)
        settingsLayout = findViewById(R.id.settings_layout)
        // Kinds 0, 1 and 2 of MyProductsSelectionClickHandler go to filterText, actionLayout and
        // filterIcon.
        filterText.setOnClickListener(MyProductsSelectionClickHandler(this, 0))

        // actionLayout starts inactive. setActionLayoutEnabled turns it on, and resetToMyAds turns
        // it off again.
        actionLayout.isClickable = false
        actionLayout.isEnabled = false
        actionLayout.setOnClickListener(MyProductsSelectionClickHandler(this, 1))

        myAdsLayout.setOnClickListener(MyProductsClickHandler(this, 15))
        favoritesLayout.setOnClickListener(MyProductsClickHandler(this, 16))
        repostLayout.setOnClickListener(MyProductsClickHandler(this, 17))
        inboxLayout.setOnClickListener(MyProductsClickHandler(this, 0))


        val toolbar = findViewById<Toolbar>(R.id.top_app_bar)
        if (LocaleHelper.isNightMode(activity)) {
            toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.toolbar_background_color_night
                )
            )
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, 2131101997))
        }
        findViewById<View>(2131428795).visibility = View.GONE

        autoScrollBanner = findViewById(R.id.autoScrollVideoViewPager)
        emptyView = findViewById(R.id.store_page_empty_view)
        // Starts invisible; onPause sets it to GONE.
        emptyView?.visibility = View.INVISIBLE
        coverImage = findViewById(R.id.img_user_cover)
        accountIcon = findViewById(R.id.account_icon)
        emptyStateText = findViewById(R.id.text_empty_state)
        userNameText = findViewById(R.id.txt_user_name)

        searchCard = findViewById(R.id.card_search)
        searchInput = findViewById(R.id.edt_search)
        filterIcon = findViewById(R.id.image_filter)
        searchClearIcon = findViewById(R.id.image_search_clear)
        searchIcon = findViewById(R.id.search_icon)

        emptyStateText.visibility = View.GONE
        searchCard.visibility = View.VISIBLE
        // This reads currentUser, which is only set above when the user is registered.
        userNameText.text = currentUser.userName

        appBar.addOnOffsetChangedListener(MyProductsOffsetListener(this, 0))

        filterIcon.setOnClickListener(MyProductsSelectionClickHandler(this, 2))

        searchInput.setOnEditorActionListener(SearchEditorListener(this, 1))

        searchInput.addTextChangedListener(MultiTextWatcher(this, 20))

        // Passing false fills the header from the stored user instead of fetching ads. Either way,
        // the category limits are requested afterwards.
        loadUserProfile(false)
        // UiActionRunnable kind 7 runs 500 ms after onCreate, on the main thread's looper.
        Handler().postDelayed(UiActionRunnable(this, 7), 500L)

        filterIcon.setOnClickListener(MyProductsClickHandler(this, 1))
        shareButton.setOnClickListener(MyProductsClickHandler(this, 2))
        postAdButton.setOnClickListener(MyProductsClickHandler(this, 3))
        postCountText.setOnClickListener(MyProductsClickHandler(this, 4))
        backButton.setOnClickListener(MyProductsClickHandler(this, 5))
        categoryLayout.setOnClickListener(MyProductsClickHandler(this, 6))
        notificationsLayout.setOnClickListener(MyProductsClickHandler(this, 7))
        // activity was assigned earlier in onCreate, so this branch runs on every create.
        if (::activity.isInitialized) {
            val bannerHandler = MyProductsProfileCallback(this)
            // Banners are fetched only when the static cache in BaseFragment is empty.
            // ResponseCallback kind 6 then routes the reply to bannerHandler.
            if (BaseFragment.banners.isEmpty()) {
                BiddingRequests.getBanners(activity, ResponseCallback(6, bannerHandler, activity))
            } else {
                // When banners are already cached, the handler is called at once with an empty
                // JSONObject instead of repeating the request.
                bannerHandler.onResponse(JSONObject())
            }
        }
        initNotificationData()
        // This hides the notification layout right after initNotificationData has prepared it.
        notificationLayout!!.visibility = View.GONE
    }

    /**
     * Exactly one of the three icons gets resource 2131231500 and the other two get 2131231505,
     * matching selectedTab 0, 1 or 2. Any other value leaves all three unchanged.
     */
    fun updateTabIcons(selectedTab: Int) {
        if (selectedTab == 0) {
            followingIcon.setImageResource(2131231500)
            searchIcon.setImageResource(2131231505)
            settingsIcon.setImageResource(2131231505)
        } else if (selectedTab == 1) {
            followingIcon.setImageResource(2131231505)
            searchIcon.setImageResource(2131231500)
            settingsIcon.setImageResource(2131231505)
        } else if (selectedTab == 2) {
            followingIcon.setImageResource(2131231505)
            searchIcon.setImageResource(2131231505)
            settingsIcon.setImageResource(2131231500)
        }
    }

    /**
     * Pending API calls are cancelled first so no response arrives after teardown. The receiver
     * registered in onCreate is unregistered before super runs.
     */
    override fun onDestroy() {
        ApiClient.cancelPendingCalls()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }

    /**
     * The empty view is hidden whenever the screen leaves the foreground.
     */
    override fun onPause() {
        emptyView?.visibility = View.GONE
        super.onPause()
    }

    /**
     * Resumes the actions that asked for permissions. Request 1000 comes from callUserPhone and
     * retries with pendingPhone. Request 2000 retries shareUserPhoto. A denial shows a toast
     * instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val allGranted = AppUtility.allPermissionsGranted(grantResults)
        if (requestCode == 1000) {
            if (allGranted) {
                callUserPhone(pendingPhone)
            } else {
                Toast.makeText(activity, getString(R.string.call_not_permitted), Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (requestCode == 2000) {
            if (allGranted) {
                shareUserPhoto()
            } else {
                Toast.makeText(activity, getString(R.string.photo_not_shared), Toast.LENGTH_SHORT)
                    .show()
                // Re-enabled only on a 2000 denial; no other branch here touches the button.
                postAdButton.isEnabled = true
            }
        }
    }

    /**
     * postAdButton is re-enabled for every result, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        postAdButton.isEnabled = true
        // A successful 102 result reloads the stored user, so later reads of currentUser see the
        // updated profile.
        if ((requestCode == 102 && resultCode == RESULT_OK)) {
            currentUser = UserHelper.getStoredUser()
        }

        // A successful 71 result builds the number as AppConstants.CountryCode plus the user's
        // number. On a device without telephony, the number is shown in a long toast instead of
        // dialled.
        if ((requestCode == 71 && resultCode == RESULT_OK)) {
            if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Toast.makeText(
                    activity,
                    getString(R.string.device_not_supportintg_telephone) + AppConstants.CountryCode + currentUser.userNumber,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Passes through callUserPhone, so a missing permission prompts first and the
                // number waits in pendingPhone.
                callUserPhone(AppConstants.CountryCode + currentUser.userNumber)
            }
        }
        // Builds a one-point list from the fixed latitude and longitude strings, for example
        // LatLng(25.3, 51.6).
        if ((requestCode == 81 && resultCode == RESULT_OK)) {
            val data = ArrayList<LatLng?>()
            data.add(
                LatLng(
                    latitude.toDouble(),
                    longitude.toDouble()
                )
            )
            AppUtility.openMap(this, data, locationName)
        }
        // A 111 result is forwarded whatever its result code. It goes to the first fragment held
        // by supportFragmentManager, not necessarily the visible tab.
        if (requestCode == 111) {
            val fragment = supportFragmentManager.fragments[0]
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Runs only for registered users whose data UserHelper reports as loaded; otherwise it does
     * nothing unless the user is unregistered. refresh=true re-fetches the ads, and refresh=false
     * fills the header from the stored user. Both paths then request the category limits, and
     * unregistered users are sent to RegistrationActivity instead.
     */
    @SuppressLint("SetTextI18n")
    fun loadUserProfile(refresh: Boolean) {
        if (UserHelper.isRegistered()) {
            if (UserHelper.isUserLoad()) {
                if (refresh) {
                    // The arguments are offset 0, 50 items and category categoryId for the stored
                    // user. The result goes to ProductUserLoader, and this branch leaves the
                    // header views untouched.
                    ApiRequests.fetchUserAds(
                        activity,
                        0,
                        50,
                        0L,
                        0,
                        UserHelper.getStoredUser(),
                        true,
                        categoryId,
                        "",
                        "",
                        ProductUserLoader(this)
                    )
                } else {
                    // This overwrites currentUser with the latest stored copy before filling the
                    // header views.
                    val storedUser = UserHelper.getStoredUser()
                    currentUser = storedUser
                    // The value just read is inverted below: "1", in any case, becomes "0", and
                    // anything else becomes "1".
                    this.followState = storedUser.isFollowed
                    // Both icons are shown only when isCompnany is exactly "0"; any other value,
                    // null included, hides them.
                    verifiedIcon.visibility =
                        if (storedUser.isCompnany == "0") View.VISIBLE else View.GONE
                    accountIcon.visibility =
                        if (storedUser.isCompnany == "0") View.VISIBLE else View.GONE
                    emptyStateText.text = storedUser.userName
                    followersText.text = storedUser.followers
                    followingText.text = storedUser.following
                    repostDaysText.text = (resources.getString(
                        R.string.remaining_days, storedUser.repostDaysMustPass
                    ))
                    repostNameText.text = storedUser.repostName
                    // The repost row is hidden only when an end date is set (not "-") and
                    // mzad_repost_upgrade_allowed is 0. For example, "-" with the flag at 0 still
                    // shows the row.
                    if (storedUser.repostEndAt != "-" && SharedPreferencesHelper.getInstance()
                            .parseAppSettingModel().mzad_repost_upgrade_allowed == 0
                    ) {
                        repostLayout.visibility = View.GONE
                    } else {
                        repostLayout.visibility = View.VISIBLE
                    }
                    repostEndText.text = storedUser.repostEndAt
                    // activity is always set by onCreate before this runs, so the inversion
                    // happens on every non-refresh call.
                    if (::activity.isInitialized) {
                        if (this.followState.equals("1", ignoreCase = true)) {
                            this.followState = "0"
                        } else {
                            this.followState = "1"
                        }
                    }
                    descriptionText.text = storedUser.userShortDescription
                    phoneText.text = storedUser.userCountryCode + storedUser.userNumber
                    // The button is tied to isFollowEnabled; because onCreate sets that to true,
                    // the button is shown here.
                    shareButton.visibility =
                        if (!isFollowEnabled) View.GONE else View.VISIBLE
                    val coverImageRes = if (LocaleHelper.isNightMode(activity)) {
                        R.drawable.cover_image_night_theme
                    } else {
                        R.drawable.cover_image
                    }
                    coverImage.setImageResource(coverImageRes)
                    // The progress bar is shown before the image load starts and is passed to the
                    // loader along with the placeholder resource.
                    progressBar.visibility = View.VISIBLE
                    AppUtility.loadImageWithPlaceholder(
                        storedUser.userPhoto,
                        profileImage,
                        AppUtility.getNightIconResource(),
                        progressBar
                    )
                }

                // The limits request is made on both the refresh and non-refresh paths.
                // MyProductsLimitsCallback handles the reply from getWithRefresh.
                val listener = MyProductsLimitsCallback(this)
                // When offline, the request is skipped and a long toast is shown instead; nothing
                // retries it later.
                if (AppUtility.isNetworkConnected()) {
                    ApiClient.getWithRefresh(this, "/get-category-general-limits", null, listener)
                } else {
                    Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
                }
            }
        } else {
            // Unregistered users are sent to RegistrationActivity. The result comes back through
            // loginLauncher to MyProductsActivityResultHandler kind 5.
            val loginIntent = Intent(
                this,
                RegistrationActivity::class.java
            )
            val options = ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.slide_in_curve_up,
                R.anim.slide_in_curve_down
            )
            loginLauncher.launch(
                loginIntent,
                options
            )
        }
    }

    /**
     * The screen view is logged on every resume, not just the first, so returning from another
     * screen counts again.
     */
    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadUserAdsPage")
    }

    /**
     * Both rows open ListOfFollowActivity for currentUser. Only the ACTION extra differs:
     * "followers" or "following". Clicks from any other view are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.followers_layout) {
            val followMemberActivity = Intent(
                activity,
                ListOfFollowActivity::class.java
            )
            followMemberActivity.putExtra("ACTION", "followers")
            followMemberActivity.putExtra("USER_ID", currentUser.userId)
            followMemberActivity.putExtra("USER_NAME", currentUser.userName)
            startActivity(followMemberActivity)
        } else if (v.id == R.id.following_layout) {
            val iFollowingActivity = Intent(
                activity,
                ListOfFollowActivity::class.java
            )
            iFollowingActivity.putExtra("ACTION", "following")
            iFollowingActivity.putExtra("USER_ID", currentUser.userId)
            iFollowingActivity.putExtra("USER_NAME", currentUser.userName)
            startActivity(iFollowingActivity)
        }
    }

    /**
     * The broadcast goes out on "refreshMyAds", so this activity's own refreshReceiver gets it
     * along with any other receiver of that action. The text travels in the "searchTexts" extra,
     * and "" clears the filter.
     */
    fun broadcastSearchText(searchText: String?) {
        val intent = Intent("refreshMyAds")
        intent.putExtra("searchTexts", searchText)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * The dialog is built once and reused; later calls only change its message and show it again.
     */
    fun showProgressDialog(message: String?) {
        // It cannot be cancelled by the user, so each flow that shows it must dismiss it;
        // shareProduct does so in its catch block.
        if (loadingDialogPrimary == null) {
            val inflate =
                LayoutInflater.from(this).inflate(R.layout.progress_loading, null as ViewGroup?)
            loadingDialogPrimary = Dialog(this, R.style.DialogTransparent)
            loadingDialogPrimary!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialogPrimary!!.setCancelable(false)
            loadingDialogPrimary!!.setContentView(inflate)
            androidx.appcompat.graphics.drawable.a.x(loadingDialogPrimary!!.window, 0)
        }
        // Looked up on every call, so any message passed in replaces the previous one, and null
        // clears the text.
        loadingDialogPrimary!!.findViewById<MaterialTextView>(R.id.txtLoading).text = message
        loadingDialogPrimary!!.show()
    }

    /**
     * A disabled layout is drawn at half opacity and ignores clicks. resetToMyAds sets the click
     * flags directly but leaves the alpha as it was.
     */
    fun setActionLayoutEnabled(isEnabled: Boolean) {
        actionLayout.alpha = if (isEnabled) 1.0f else 0.5f
        actionLayout.isClickable = isEnabled
        actionLayout.isEnabled = isEnabled
        actionLayout.isEnabled = isEnabled
    }


    /**
     * While ProductAdapter.showActions is true, back leaves action mode through resetToMyAds
     * instead of closing the screen.
     */
    override fun onBackPressed() {
        if (ProductAdapter.showActions) {
            resetToMyAds()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Undoes action mode: it removes the pager's top margin, hides the header, shows the tabs,
     * resets the MyAdsFragment header and bottom bar, and clears both static flags. It then
     * restores the toolbar icon and broadcasts an empty search so the list reloads unfiltered.
     */
    fun resetToMyAds() {
        (viewPager.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        headerLayout.visibility = View.GONE
        tabContainer.visibility = View.VISIBLE
        tabLayout.visibility = View.VISIBLE
        MyAdsFragment.setHeaderState(1)
        MyAdsFragment.bottomLayout.visibility = View.GONE
        actionLayout.isClickable = false
        actionLayout.isEnabled = false
        ProductAdapter.showActions = false
        isSelectionMode = false
        val iconResource =
            if (LocaleHelper.isNightMode(this)) R.drawable.ic_my_ads_header_icon else R.drawable.my_ads_header_icon
        toolbarIcon.setImageDrawable(ContextCompat.getDrawable(this, iconResource))
        broadcastSearchText("")
    }

    /**
     * Collects the ids of products flagged selectedAd from MyAdsFragment's adapter. It sends them
     * with renewAction and isSelectionMode to modifyAdsAction, and the reply goes to
     * JsonResponseHandler kind 21.
     */
    fun submitSelectedProducts() {
        val products = MyAdsFragment.productAdapter.products
        val selectedActiveProducts = ArrayList<Int?>()
        // Every element is cast to Product, so the adapter's list must hold only Product items.
        for (i in products.indices) {
            if ((products[i] as Product).selectedAd) {
                selectedActiveProducts.add((products[i] as Product).id)
            }
        }
        val selectedProducts = JSONArray()
        // The ids go into the array only when not in selection mode. With isSelectionMode true, an
        // empty array is sent together with the true flag.
        if (!isSelectionMode) try {
            for (i in selectedActiveProducts.indices) {
                selectedProducts.put(selectedActiveProducts[i])
            }
        } catch (_: Exception) {
        }


        val TAG = "J_ARRAY"
        val message = "JSON_ARRAY -->$selectedProducts"
        // The array is logged only in non-release builds.
        if (!DebugConfig.isReleaseBuild) {
            Log.d(TAG, message)
        }
        ApiRequests.modifyAdsAction(
            this, renewAction, isSelectionMode, selectedProducts,
            JsonResponseHandler(this, 21)
        )


    }

    /**
     * A banner with clickType 9 needs a registered user, so unregistered users go to
     * RegistrationActivity via registrationLauncher (handler kind 4). Every other case opens the
     * banner's target through AppUtility.openNotificationTarget.
     */
    fun handleBannerClick(banner: Banners) {
        if (banner.clickType == 9 && !UserHelper.isRegistered()) {
            val intent = Intent(
                this,
                RegistrationActivity::class.java
            )
            val options =
                ActivityOptionsCompat.makeCustomAnimation(
                    this,
                    R.anim.slide_in_curve_up,
                    R.anim.slide_in_curve_down
                )
            registrationLauncher.launch(
                intent,
                options
            )
        } else {
            // bannerVideo is passed as a string, through toString, in the final argument.
            val notificationImage = banner.bannerVideo

            AppUtility.openNotificationTarget(
                this, banner.id,
                banner.clickType, banner.userId, banner.productId,
                banner.categoryId, banner.categoryName,
                banner.productWebsiteUrl, banner.isSimpleView,
                banner.isAd, ArrayList<Any>(), notificationImage.toString()
            )
        }
    }


    /**
     * Nothing happens unless the storage permission check passes. The dialog is shown before the
     * download is queued, and the callback is handed the product.
     */
    fun shareProduct(product: Product) {
        if (AppUtility.checkStoragePermissions(activity)) {
            showProgressDialog(getString(R.string.preparing_for_share))

            try {
                // On a 3G connection the low-size main image is chosen; otherwise the new-size
                // image is used.
                val imageUrl = if (AppUtility.is3gConnection()) product.productMainImageNewSizeLow
                else product.productMainImageNewSize
                // A non-empty shareImageUrl wins over the main image chosen above.
                val image =
                    if (!TextUtils.isEmpty(product.shareImageUrl)) product.shareImageUrl else imageUrl
                // The download runs off the main thread on a new single-thread executor.
                // MultiCallbackAdapter kind 22 receives the result along with the product.
                val downloadTask = ImageDownloadTask(image, MultiCallbackAdapter(22, this, product))
                val executor = Executors.newSingleThreadExecutor()
                executor.submit(downloadTask)
            } catch (e: Exception) {
                e.printStackTrace()
                loadingDialogPrimary?.dismiss()
            }
        }
    }

    /**
     * Opens ReportActivityNew with the product id, the product and REPORT_TYPE 3 only when the
     * network is up. Otherwise it shows a long toast.
     */
    fun reportProduct(productId: Int, product: Product) {
        if (AppUtility.isNetworkConnected()) {
            val intent = Intent(activity, ReportActivityNew::class.java)
            intent.putExtra("PRODUCT_ID", productId)
            intent.putExtra("PRODUCT_DETAILS", product)
            intent.putExtra("REPORT_TYPE", 3)
            startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Both CALL_PHONE and READ_PHONE_STATE must be granted. If either is missing, both are
     * requested under code 1000 and the number waits in pendingPhone.
     */
    fun callUserPhone(phoneNumber: String?) {
        pendingPhone = phoneNumber
        // The first check uses activity and the second uses this; both refer to the same instance.
        if (!(ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED)
            || !(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE),
                1000
            )
        } else {
            // pendingPhone is cleared before dialling, so a later permission result cannot call
            // the same number again. A null number does nothing.
            if (pendingPhone != null) {
                val temp = pendingPhone
                pendingPhone = null
                AppUtility.callPhone(this, temp)
            }
        }
    }

    /**
     * The base context is swapped for the one LocaleHelper.onAttach returns, so resources and
     * strings follow that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Nothing happens unless the storage check passes. The user's photo URL is downloaded on a new
     * single-thread executor while the progress dialog is showing.
     */
    fun shareUserPhoto() {
        if (AppUtility.checkStoragePermissions(activity)) {
            showProgressDialog(getString(R.string.preparing_for_share))
            // MyProductsProfileCallback, the type that also handles the banner reply in onCreate,
            // receives the downloaded photo.
            val downloadTask = ImageDownloadTask(currentUser.userPhoto, MyProductsProfileCallback(this))

            val executor = Executors.newSingleThreadExecutor()
            executor.submit(downloadTask)
        }
    }
}
