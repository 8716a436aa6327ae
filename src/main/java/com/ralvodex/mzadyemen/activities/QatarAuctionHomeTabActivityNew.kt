/*
 * Runs the app's home screen: a ViewPager2 holding five fragments that change only through the
 * bottom tabs, with a search header, a post-ad button, a theme icon and the drawer of
 * HomeBaseActivity around it. onCreate builds the pager and tabs, registers local broadcast
 * receivers and then routes what the launching Intent carries (a "msg_dialog" extra, a "Uri"
 * extra, a VIEW deep link or a shortcut action) to detail, purchase, profile or login screens.
 * onNewIntent repeats the deep-link and shortcut routing for later intents. Screens that need a
 * registered user send guests through launchLoginForResult, which puts a request code into the
 * login Intent. Several views sit in the companion object, so MyAdsFragment, ProfileFragment and
 * resetHomeView can reach them without a reference to the activity.
 */
package com.ralvodex.mzadyemen.activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.eltavik.ecomm.other.ShopCustomTextView
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.ralvodex.binding.BiddingMainHomeFragment
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Product
import com.ralvodex.models.SharedData
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.BlankFragment
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment
import com.ralvodex.mzadyemen.fragments.MoreFragment
import com.ralvodex.mzadyemen.fragments.MyAdsFragment
import com.ralvodex.mzadyemen.fragments.ProfileFragment
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUpdateListener
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.ObjectTypeToken
import com.ralvodex.utils.SecureStorage
import app.ui.adapters.FragmentTabAdapter
import app.ui.adapters.ProductAdapter
import app.auth.MultiCallbackAdapter
import app.bidding.ResponseCallback
import app.callbacks.HomeNotificationRegistry
import categoryfilter.CategoryInfo
import app.config.DebugConfig
import app.ui.text.DialogButtonListener
import app.dispatch.ActivityRunnable
import app.filter.JsonResponseHandler
import app.filter.MultiTextWatcher
import app.categoryfilter.DatabaseHolder
import app.adapters.ClickDispatcher
import app.notification.CategoryResponseHandler
import app.notification.PushNotificationHandler
import app.tordeno.PromptManager
import app.tordeno.ShareSheetListener
import tracking.TrackingManager
import io.intercom.android.sdk.Intercom
import java.net.URI
import java.util.ArrayList
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Extends HomeBaseActivity, which supplies the members used here without a declaration, such as
 * drawerLayout, searchCard, searchInput, logoImage, titleText, notificationContainer, menuHandler,
 * settingsHelper and isBtnClickedEnable.
 */
class QatarAuctionHomeTabActivityNew : HomeBaseActivity(), ShareSheetListener {
    /**
     * The tab labels are bound in setupTabs; as lateinit fields, reading any of them before
     * setupTabs has run throws.
     */
    lateinit var adsTabLabel: CustomTextView
    lateinit var bidsTabLabel: CustomTextView
    lateinit var chatTabLabel: CustomTextView
    lateinit var accountTabLabel: CustomTextView
    lateinit var notificationTabLabel: CustomTextView
    lateinit var headerTitle: CustomTextView
    /**
     * The three icons that setSelectedTabIcon switches between a selected and an unselected image.
     */
    lateinit var tabIconFirst: ImageView
    lateinit var tabIconSecond: ImageView
    lateinit var tabIconThird: ImageView
    /**
     * Drawable id of the theme icon: the moon drawable in night mode, the sun drawable otherwise.
     * Both onCreate and resetHomeView recompute it.
     */
    var themeIconRes: Int = 0
    /**
     * Null until onCreate creates it. showBottomBar dereferences it with !!, while
     * onActivityResult and onRequestPermissionsResult check it for null first.
     */
    var pagerAdapter: FragmentTabAdapter? = null
    lateinit var adsTab: LinearLayoutCompat
    lateinit var bidsTab: LinearLayoutCompat
    /**
     * Set by initAppUpdateHelper. onStop unregisters its listener from its update manager, and
     * skips this when the helper is null.
     */
    var appUpdateHelper: DatabaseHolder? = null
    lateinit var chatTab: LinearLayoutCompat
    /**
     * Created in onCreate by createLoadingDialog. onResume dismisses it with !!, so
     * createLoadingDialog has to run before the first onResume.
     */
    var loadingDialog: Dialog? = null
    lateinit var accountTab: LinearLayoutCompat
    /**
     * Result of saving the bitmap to the cache; ensureDefaultImageData fills it on first use and
     * reuses it after that.
     */
    var defaultImageData: String? = null
    lateinit var moreTab: LinearLayoutCompat
    /**
     * Nullable because onCreate binds it only after handleShortcutIntent has run; hideLoadingViews
     * changes nothing unless both this and loadingContainer are bound.
     */
    var emptyView: View? = null
    lateinit var navIconOne: AppCompatImageView
    var loadingContainer: LinearLayout? = null
    lateinit var navIconTwo: AppCompatImageView
    @JvmField
    var alertDialog: Dialog? = null
    lateinit var navIconThree: AppCompatImageView
    lateinit var promoBannerLayout: RelativeLayout
    lateinit var navIconFour: AppCompatImageView
    lateinit var clearButton: ImageView
    lateinit var searchIcon: ShapeableImageView

    @JvmField
    var searchKeyword: String = ""
    /**
     * Handler() with no arguments binds to the looper of the constructing thread, which is the
     * main thread for an activity.
     */
    val mainHandler = Handler()
    /**
     * Set to true when request 591 comes back cancelled. onResumeFragments resets it to false and
     * clicks adsTab, so each cancellation triggers at most one refresh.
     */
    @JvmField var shouldRefreshOnResume = false
    /**
     * Sent as the action argument of ApiRequests.modifyAdsAction by submitSelectedProducts. It
     * starts as "renew" and other classes can change it through the JvmField.
     */
    @JvmField
    var listingMode = "renew"
    /**
     * Holds the data URI of the last intent given to handleDeepLink. openPromotedPackagePurchase
     * reads the category from it, so that method depends on handleDeepLink having run for the same
     * intent.
     */
    var deepLinkUri: Uri? = null

    // Request codes
    val adsLimitRequestCode = 2001
    /**
     * In this file these codes go only to launchLoginForResult, which puts them in the login
     * Intent as an extra. The values 2001 to 2007 are distinct, so the receiving side can tell
     * which flow the login came from.
     */
    val repostRequestCode = 2002
    val featureCategoryRequestCode = 2003
    val featureAdRequestCode = 2004
    val myAdsRequestCode = 2005
    val accountRequestCode = 2006
    val editProfileRequestCode = 2007

    /**
     * Set by the first back press when nothing else handles it. The second press while it is still
     * true lets the activity finish.
     */
    var backPressedOnce = false

    /**
     * registerForActivityResult must be called before the activity reaches STARTED. Field
     * initializers run during construction, which meets that rule. Each launcher has its own
     * HomeTabResultCallback, told apart by the integer.
     */
    val mainResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeTabResultCallback(this, 0)
    )

    /**
     * Each receiver has to stay in a field because onDestroy must unregister the same instance
     * that onCreate registered. onCreate binds them to "CHAT_COUNT", "home_tab", "MY_ADS_PAGE" and
     * "CHAT_LISTENER".
     */
    val chatCountReceiver = HomeTabReceiver(this, 0)
    val homeTabReceiver = HomeTabReceiver(this, 1)
    val myAdsPageReceiver = HomeTabReceiver(this, 2)
    val chatListenerReceiver = HomeTabReceiver(this, 3)
    val refreshRunnable = HomeSearchRunnable(this, 1)

    /**
     * A separate launcher with its own callback (mode 3), so its results are handled apart from
     * mainResultLauncher.
     */
    val profileResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeTabResultCallback(this, 3)
    )

    /**
     * Set from the "isShortCut" extra by handleShortcutIntent, defaulting to false; each handled
     * intent overwrites it.
     */
    var isShortCutLaunch: Boolean = false

    // Permission launcher
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        com.google.gson.internal.c(9)
    )

    // Login launcher
    val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeTabResultCallback(this, 4)
    )

    /**
     * Used by handleShortcutIntent for the advert action when the user is not registered. No
     * request-code extra is added here.
     */
    val registerActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeTabResultCallback(this, 5)
    )

    /**
     * Used by handleChatOpen to send guests to RegistrationActivity with the slide animations.
     */
    val startLoginActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeTabResultCallback(this, 6)
    )

    /**
     * Opens AlertForSendingHisName from openSupportChat when the stored user has no usable name.
     */
    val startNameLauncherActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeTabResultCallback(this, 7)
    )

    val adResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeTabResultCallback(this, 8)
    )

    /**
     * Used by openFeatureAdsCategories for registered users.
     */
    val promotedAdsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeTabResultCallback(this, 9)
    )

    // The delete confirmation of the listing actions (QatarAuctionHomeClickHandler mode 9):
    // RESULT_OK submits the selected products, like MyProductsActivity's productLauncher.
    @JvmField val deleteConfirmationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> if (result.resultCode == RESULT_OK) submitSelectedProducts() }

    /**
     * Static view references, bound in onCreate and setupTabs. Other classes reach these views
     * through them; each newly created instance of this activity overwrites them with its own
     * views.
     */
    companion object {
        lateinit var homeFab: FloatingActionButton
        lateinit var bottomBarLayout: LinearLayout
        lateinit var toolbarLayout: LinearLayout
        lateinit var emptyStateLayout: RelativeLayout
        lateinit var themeIcon: ImageView
        lateinit var tabContainer: LinearLayout
        lateinit var postAdLayout: LinearLayout
        /**
         * Cleared by resetHomeView and read by submitSelectedProducts to choose between sending
         * selected ids and sending the flag alone.
         */
        @JvmField
        var isSelectionMode: Boolean = false
        /**
         * Nullable in type, but every use after onCreate dereferences it with !!.
         */
        @JvmField
        var homePager: ViewPager2? = null
    }

    /**
     * Leaves ad selection mode and restores the normal home chrome. onBackPressed calls it first
     * whenever ProductAdapter.showActions is true.
     */
    fun resetHomeView() {
        // The margin is changed on the existing params object, without assigning layoutParams
        // again.
        val params = homePager!!.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 0
        toolbarLayout.visibility = View.VISIBLE
        homeFab.visibility = View.VISIBLE

        emptyStateLayout.visibility = View.GONE

        // Picks one of two fixed colour values by LocaleHelper.isNightMode and hands it to the
        // insets listener. onCreate makes the same choice with UIKitConstants.isNightTheme and a
        // different pair of values.
        val topColor = if (LocaleHelper.isNightMode(this)) 2131100029 else 2131100569
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            androidx.media3.exoplayer.analytics.l(topColor, false, 3, this@QatarAuctionHomeTabActivityNew)
        )
        // Forces insets to be dispatched again, so the new listener runs now instead of at the
        // next inset change.
        ViewCompat.requestApplyInsets(findViewById(R.id.main))

        // These are static fields of ProfileFragment, so that fragment has to have bound them
        // before this runs.
        ProfileFragment.tabContainer.visibility = View.VISIBLE
        ProfileFragment.tabLayout.visibility = View.VISIBLE

        MyAdsFragment.setHeaderState(1)

        bottomBarLayout.visibility = View.GONE
        MyAdsFragment.bottomLayout.visibility = View.GONE

        // The post-ad button stays inert until setPostAdEnabled(true) is called.
        postAdLayout.isClickable = false
        postAdLayout.isEnabled = false

        // Clearing showActions means the next back press no longer enters this method;
        // isSelectionMode is reset together with it.
        ProductAdapter.showActions = false
        isSelectionMode = false

        // The same night-mode choice as in onCreate, so the icon follows a theme change made while
        // selecting.
        themeIconRes = if (LocaleHelper.isNightMode(this)) {
            R.drawable.moon_24
        } else {
            R.drawable.sun_24
        }
        themeIcon.setImageDrawable(ContextCompat.getDrawable(this, themeIconRes))

        // Sends "refreshMyAds" with an empty search text.
        sendRefreshMyAdsBroadcast("")
    }

    /**
     * Delivered through LocalBroadcastManager, so only receivers registered inside this process
     * get "refreshMyAds", with the text under "searchTexts".
     */
    fun sendRefreshMyAdsBroadcast(searchText: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("refreshMyAds").apply {
                putExtra("searchTexts", searchText)
            }
        )
    }

    /**
     * Handles only intents whose action is ACTION_VIEW and that carry data. Matching uses
     * substrings of the whole URI, and the first branch that matches wins. Example:
     * ".../purchase/12/feature-ad" fails the ad-limit, repost and categories tests, then matches
     * "/purchase/" plus "/feature-ad" and reaches handleFeatureAdPurchase.
     */
    fun handleDeepLink(intent: Intent) {
        deepLinkUri = intent.data
        val action = intent.action

        // On this early return the activity's intent is left uncleared.
        if (deepLinkUri == null || Intent.ACTION_VIEW != action) return

        val uri = deepLinkUri!!

        when {
            // Any URI containing "shop", in the host or anywhere else, is consumed here with no
            // action, because this branch is tested first.
            uri.toString().contains("shop") -> {}

            uri.toString().contains("/purchase/ad-limit") -> handleAdLimitPurchase()

            uri.toString().contains("/purchase/repost") -> handleRepostPurchase()

            // Tested before the general feature-ad branch because this path also contains
            // "/purchase/" and "/feature-ad".
            uri.toString().contains("/purchase/feature-ads/categories") -> handleFeatureCategoriesPurchase()

            uri.toString().contains("/purchase/") && uri.toString().contains("/feature-ad") -> handleFeatureAdPurchase()

            // "bidding" is tested before "openchat", "showrooms" and "user", so a URI containing
            // several of these goes to bidding.
            uri.toString().contains("bidding") -> scheduleBiddingOpen()

            uri.toString().contains("openchat") -> handleChatOpen()

            uri.toString().contains("showrooms") -> handleShowrooms(uri)

            uri.toString().contains("featureAd") || uri.toString().contains("featuredAd") -> openFeatureAdsCategories()

            // Reached only when no earlier substring matched, for example a "/user/<id>" link.
            uri.toString().contains("user") -> handleUserDeepLink(uri)
        }

        // Clear the activity intent's extras and flags after processing
        val currentIntent = this.intent
        // Empties the activity's own intent, so later reads of getIntent (after a configuration
        // change, for example) do not replay the extras, action, data or flags.
        if (currentIntent != null) {
            currentIntent.replaceExtras(Bundle())
            currentIntent.action = ""
            currentIntent.data = null
            currentIntent.flags = 0
        }
    }

    /**
     * The same pattern as the three purchase handlers after it: registered users go straight to
     * the screen, guests go to login with this flow's request code.
     */
    private fun handleAdLimitPurchase() {
        if (UserHelper.isRegistered()) {
            startActivity(Intent(this, AdsLimitPkgListActivity::class.java))
        } else {
            launchLoginForResult(adsLimitRequestCode)
        }
    }

    private fun handleRepostPurchase() {
        if (UserHelper.isRegistered()) {
            startActivity(Intent(this, RepostPackageListActivity::class.java))
        } else {
            launchLoginForResult(repostRequestCode)
        }
    }

    private fun handleFeatureCategoriesPurchase() {
        if (UserHelper.isRegistered()) {
            startActivity(Intent(this, PromotedAdsCategoryListActivity::class.java))
        } else {
            launchLoginForResult(featureCategoryRequestCode)
        }
    }

    /**
     * Registered users go to openPromotedPackagePurchase, which reads the category id from
     * deepLinkUri set just before.
     */
    private fun handleFeatureAdPurchase() {
        if (UserHelper.isRegistered()) {
            openPromotedPackagePurchase()
        } else {
            launchLoginForResult(featureAdRequestCode)
        }
    }

    /**
     * Registered users open the support chat. Guests get the registration screen through
     * startLoginActivityLauncher, with no request-code extra.
     */
    private fun handleChatOpen() {
        if (UserHelper.isRegistered()) {
            openSupportChat()
        } else {
            val intent = Intent(this, RegistrationActivity::class.java)
            val options = ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.slide_up,
                R.anim.slide_down
            )
            startLoginActivityLauncher.launch(intent, options)
        }
    }

    /**
     * Opens showrooms for the "categoryId" query value. It uses the category JSON cached under
     * "Categories", and fetches the categories from the API when nothing is cached or the cached
     * JSON fails to parse.
     */
    private fun handleShowrooms(uri: Uri) {
        if (!uri.toString().contains("categoryId")) return

        val categoryId = uri.getQueryParameter("categoryId")
        val categoryListObject = SharedPreferencesHelper.getInstance()
            .getString("Categories", null)

        if (categoryListObject == null) {
            ApiRequests.getCategoriesAllProjects(
                this,
                ResponseCallback(10, this, categoryId)
            )
            return
        }

        try {
            val json = JSONObject(categoryListObject)
            val categories = CategoryJsonParser.parse(json)

            // Every matching category opens a screen, so duplicate ids open several; no match
            // opens nothing.
            categories.forEach { category ->
                if (category.catId.toString().equals(categoryId, ignoreCase = true)) {
                    openShowroomCategory(category, categories)
                }
            }
        } catch (e: JSONException) {
            ApiRequests.getCategoriesAllProjects(
                this,
                ResponseCallback(10, this, categoryId)
            )
        }
    }

    /**
     * Starts ShowroomsActivity for the category. Its advertise types come from the category whose
     * id equals showroomCatId, found with findIndexByCategoryId, not from the category passed in.
     */
    fun openShowroomCategory(category: Category, categories: ArrayList<Category>) {
        val gotoRegistration = Intent(this, ShowroomsActivity::class.java).apply {
            putExtra("category_id", category.catId)
            putExtra("showroomCatId", category.showroomCatId)
            putExtra("category_name", category.catName)
            putExtra(
                "category_type",
                ArrayList(
                    categories[
                        findIndexByCategoryId(
                            category.showroomCatId.toInt(),
                            ArrayList(categories)
                        )
                    ].categoryAdvertiseTypes
                )
            )
            putExtra("product_filter_type", category.productFilterType)
        }
        startActivity(gotoRegistration)
    }

    /**
     * Uses the second path segment as the user key. Example: "/user/12345" gives "12345", which is
     * numeric; "/user/me/myads" gives "me", which goes to the profile handler. Fewer than two
     * segments returns without action.
     */
    private fun handleUserDeepLink(uri: Uri) {
        val userId = uri.pathSegments.getOrNull(1) ?: return

        // Matches the whole string, so "123a" is not treated as numeric.
        if (userId.matches("[0-9]+".toRegex())) {
            handleNumericUserId(userId)
        } else {
            handleUserProfileDeepLink(uri)
        }
    }

    /**
     * Example: a registered user whose stored number is "12345" following "/user/12345" gets their
     * own ads; any other number opens UserProductsActivity with the id as a Long.
     */
    private fun handleNumericUserId(userId: String) {
        val isCurrentUser = UserHelper.isRegistered() &&
                UserHelper.getUserNumber() != null &&
                UserHelper.getUserNumber().equals(userId, ignoreCase = true)

        if (isCurrentUser) {
            openMyAds()
        } else {
            val intent = Intent(App.appContext, UserProductsActivity::class.java).apply {
                putExtra("USER_ID", userId.toLong())
            }
            startActivity(intent)
        }
    }

    /**
     * uri.path is non-null here because the path had at least two segments. Registered users are
     * routed by the path suffix; guests go to login with a request code per suffix.
     */
    private fun handleUserProfileDeepLink(uri: Uri) {
        if (UserHelper.isRegistered()) {
            when {
                uri.path!!.endsWith("myads") -> openMyAds()
                uri.path!!.endsWith("account-overview") -> {
                    startActivity(Intent(this, AccountOverviewActivity::class.java))
                }
                else -> {
                    val intent = Intent(this, EditProfileActivity::class.java).apply {
                        putExtra("USER", UserHelper.getStoredUser())
                    }
                    startActivity(intent)
                }
            }
        } else {
            // Handle unregistered user
            when {
                // Each destination has its own code, so the login result can tell my-ads, account
                // overview and edit profile apart.
                uri.path!!.endsWith("myads") -> launchLoginForResult(myAdsRequestCode)
                uri.path!!.endsWith("account-overview") -> launchLoginForResult(accountRequestCode)
                else -> launchLoginForResult(editProfileRequestCode)
            }
        }
    }

    /**
     * The action is compared with four string resources, ignoring case. The checks are separate
     * ifs rather than else-ifs, but one action can only match more than one of them if two
     * resources hold equal text.
     */
    fun handleShortcutIntent(intent: Intent?) {
        if (intent == null) return

        isShortCutLaunch = intent.getBooleanExtra("isShortCut", false)
        val shortCutFlag = "$isShortCutLaunch"
        if (!DebugConfig.isRelease) {
            Log.d("isShortCutFlag", shortCutFlag)
        }

        // A null action returns after isShortCutLaunch has been recorded.
        val action = intent.action ?: return

        if (action.equals(getString(R.string.advert_action), ignoreCase = true)) {
            if (!UserHelper.isRegistered()) {
                val intentToRegistration = Intent(this, RegistrationActivity::class.java)
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    this,
                    R.anim.slide_up,
                    R.anim.slide_down
                )
                registerActivityLauncher.launch(intentToRegistration, options)
            } else {
                // Posts the loading dismissal to the main looper, then starts the post-ad flow.
                dismissLoadingOnMainThread()
                AppUtility.startAddAdvertise(this)
            }
        }

        if (action.equals(getString(R.string.account_action), ignoreCase = true)) {
            if (!UserHelper.isRegistered()) {
                launchLoginForResult(myAdsRequestCode)
            } else {
                openMyAds()
            }
        }

        if (action.equals(getString(R.string.bids_action), ignoreCase = true)) {
            scheduleBiddingOpen()
        }

        if (action.equals(getString(R.string.home_action), ignoreCase = true)) {
            // Triggers the ClickDispatcher set in setupTabs, so setupTabs has to run before this;
            // onCreate keeps that order.
            adsTab.performClick()
        }
    }

    /**
     * Opens bidding after a 1000 ms delay on the calling thread's looper. openMyAds uses the same
     * delay.
     */
    fun scheduleBiddingOpen() {
        Handler().postDelayed(HomeSearchRunnable(this, 0), 1000L)
    }

    fun openMyAds() {
        Handler().postDelayed(HomeRefreshRunnable(this, 1), 1000L)
    }

    /**
     * Reads the category from deepLinkUri's path with "/purchase/(\d+)/". Example:
     * "/purchase/42/feature-ad" gives CATEGORY_ID 42. A null deepLinkUri becomes the text "null",
     * which does not match. Any exception, including toInt overflowing, is printed and swallowed.
     */
    fun openPromotedPackagePurchase() {
        try {
            val path = URI(deepLinkUri.toString()).path
            val pattern = Pattern.compile("/purchase/(\\d+)/")
            val matcher = pattern.matcher(path)

            if (matcher.find()) {
                val categoryId = matcher.group(1)
                if (categoryId != null) {
                    val intent = Intent(this, PromotedPackagePurchaseActivity::class.java).apply {
                        putExtra("CATEGORY_ID", categoryId.toInt())
                    }
                    startActivity(intent)
                }
            } else {
                println("No match found.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered users go to the promoted-ads list through promotedAdsLauncher; guests go to login
     * with the literal code 105, not one of the named request codes.
     */
    fun openFeatureAdsCategories() {
        if (UserHelper.isRegistered()) {
            val intent = Intent(this, PromotedAdsCategoryListActivity::class.java)
            promotedAdsLauncher.launch(intent)
        } else {
            launchLoginForResult(105)
        }
    }

    fun hideLoadingViews() {
        if (emptyView != null && loadingContainer != null) {
            emptyView!!.visibility = View.GONE
            loadingContainer!!.visibility = View.GONE
        }
    }

    /**
     * Every login redirect uses loginLauncher and its callback (mode 4). The flow is identified
     * only by the "attr_login_request_code" extra.
     */
    fun launchLoginForResult(requestCode: Int) {
        val loginIntent = Intent(this, RegistrationActivity::class.java).apply {
            putExtra("attr_login_request_code", requestCode)
        }
        loginLauncher.launch(
            loginIntent, ActivityOptionsCompat.makeCustomAnimation(
                this, R.anim.slide_up, R.anim.slide_down
            )
        )
    }

    /**
     * Builds an update helper (DatabaseHolder(9)) with an AppUpdateListener and a Play
     * AppUpdateManager, then reads the config saved under "mzadConfigValues". The helper is stored
     * in appUpdateHelper even when the config is empty or parsing fails, so onStop can still
     * unregister it.
     */
    fun initAppUpdateHelper() {
        val appConfigData = SharedPreferencesHelper.getInstance()
            .getString("mzadConfigValues", "")
        val updateCallback = HomeTabResultCallback(this, 1)

        val helper = DatabaseHolder(9)
        helper.callBack = AppUpdateListener(updateCallback, helper)
        helper.appUpdateManager = AppUpdateManagerFactory.create(this)

        if (appConfigData.isNotEmpty()) {
            try {
                val pInfo = packageManager.getPackageInfo(packageName, 0)
                // longVersionCode holds versionCode in its low 32 bits, so toInt keeps the same
                // value that versionCode gives on older releases.
                val currentVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pInfo.longVersionCode.toInt()
                } else {
                    @Suppress("DEPRECATION")
                    pInfo.versionCode
                }

                val gson = Gson()
                val type = ObjectTypeToken().type
                val appUpdateModel: Any = gson.fromJson(appConfigData, type)

                // the parsed config cannot be cast to the update model
                throw ClassCastException()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        appUpdateHelper = helper
    }

    /**
     * Each call replaces loadingDialog with a new, non-cancelable dialog. ColorDrawable(0) is
     * fully transparent, so only the inflated layout is visible.
     */
    fun createLoadingDialog() {
        val progressDialogView = LayoutInflater.from(this)
            .inflate(R.layout.progress_dialog, null)
        loadingDialog = Dialog(this, R.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(progressDialogView)
            window?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    /**
     * Decodes and caches the bitmap only while defaultImageData is null; after that it reuses the
     * cached value.
     */
    fun ensureDefaultImageData() {
        if (defaultImageData == null) {
            defaultImageData = AppUtility.saveBitmapToCache(
                BitmapFactory.decodeResource(resources, R.drawable.ic_web1)
            )
        }
    }

    /** Closes the navigation drawer when it is open (the share sheet calls this before sharing). */
    fun closeMenu() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Collects the ids of products marked selectedAd and sends them with listingMode. When
     * isSelectionMode is true the JSON array stays empty and the flag alone goes to
     * modifyAdsAction.
     */
    fun submitSelectedProducts() {
        val products = MyAdsFragment.productAdapter.products
        val selectedIds = products.mapNotNull {
            // Every item in MyAdsFragment's adapter has to be a Product; any other type makes this
            // cast throw.
            val product = it as Product
            if (product.selectedAd) product.id else null
        }

        val jsonArray = JSONArray()
        if (!isSelectionMode) {
            try {
                selectedIds.forEach { jsonArray.put(it) }
            } catch (e: Exception) {
            }
        }

        val arrayLog = "JSON_ARRAY -->$jsonArray"
        if (!DebugConfig.isRelease) {
            Log.d("J_ARRAY", arrayLog)
        }
        // The response is handled by JsonResponseHandler in mode 26.
        ApiRequests.modifyAdsAction(
            this,
            listingMode,
            isSelectionMode,
            jsonArray,
            JsonResponseHandler(this, 26)
        )
    }

    /**
     * Posts to the main looper, so callers on any thread can use it.
     */
    fun dismissLoadingOnMainThread() {
        Handler(Looper.getMainLooper()).post(ActivityRunnable(9))
    }

    /**
     * Shows [fragment] with the bottom tab bar: the tab that holds a fragment of the same class
     * becomes current; a fragment that has no tab is shown over the tabs, back returning to them.
     */
    fun showBottomBar(fragment: Fragment) {
        // Finds a tab by exact runtime class. Example: passing a new ProfileFragment selects index
        // 3 without animation. A class not among the five pages replaces R.id.main and goes on the
        // back stack, which onBackPressed pops.
        val index = pagerAdapter!!.fragments.indexOfFirst { it != null && it.javaClass == fragment.javaClass }
        if (index >= 0) {
            homePager!!.setCurrentItem(index, false)
            // setSelectedTabIcon handles only indices 0 to 2, so for pages 3 and 4 the icons keep
            // their previous images.
            setSelectedTabIcon(index)
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.main, fragment).addToBackStack(null).commit()
        }
    }

    /**
     * The icon at the given index gets the first image id and the other two get the second. Any
     * index outside 0 to 2 changes nothing.
     */
    fun setSelectedTabIcon(index: Int) {
        when (index) {
            0 -> {
                tabIconFirst.setImageResource(2131231500)
                tabIconSecond.setImageResource(2131231505)
                tabIconThird.setImageResource(2131231505)
            }

            1 -> {
                tabIconFirst.setImageResource(2131231505)
                tabIconSecond.setImageResource(2131231500)
                tabIconThird.setImageResource(2131231505)
            }

            2 -> {
                tabIconFirst.setImageResource(2131231505)
                tabIconSecond.setImageResource(2131231505)
                tabIconThird.setImageResource(2131231500)
            }
        }
    }

    /**
     * Creates the dialog on first use, then sets the message text in the dialog's text view before
     * showing it.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            createLoadingDialog()
        }
        val message = getString(2132085016)
        loadingDialog!!.findViewById<MaterialTextView>(2131430109).text = message
        loadingDialog!!.show()
    }

    /**
     * When the title equals the string resource it is compared with, the logo shows and the
     * notification area and title hide. Any other title shows the notification area and the title
     * with that text.
     */
    fun updateSearchHeader(title: String) {
        if (title == getString(2132084373)) {
            logoImage.visibility = View.VISIBLE
            notificationContainer.visibility = View.GONE
            titleText.visibility = View.GONE
        } else {
            notificationContainer.visibility = View.VISIBLE
            logoImage.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            titleText.text = title
        }
    }

    /**
     * Half transparency signals a disabled state; clickability and enabled state follow the same
     * flag.
     */
    fun setPostAdEnabled(enabled: Boolean) {
        postAdLayout.alpha = if (enabled) 1.0f else 0.5f
        postAdLayout.isClickable = enabled
        postAdLayout.isEnabled = enabled
        postAdLayout.isEnabled = enabled
    }

    /**
     * Order matters here: enableEdgeToEdge and the theme are applied before setContentView so that
     * inflation uses them, and the pager and tabs are built before the intent routing that may
     * click a tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_main_qatar)
        // One of two fixed colour values, chosen by UIKitConstants.isNightTheme, for the insets
        // listener.
        val topColor = if (UIKitConstants.isNightTheme(this)) 2131099812 else 2131101997
        val mainView = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(
            mainView,
            androidx.media3.exoplayer.analytics.l(topColor, false, 3, this@QatarAuctionHomeTabActivityNew)
        )
        App.isInitialized = true
        ProductAdapter.showActions = false
        enableInAppMessaging(false)
        // The activity itself is stored as App.appContext, which the deep-link code below uses to
        // build intents.
        App.appContext = this

        bottomBarLayout = findViewById(R.id.nav_container)
        val homeNavigationBtn = findViewById<TextView>(R.id.ads_id)
        // setupSearch later sets a mode-3 handler on the same view; a view holds one click
        // listener, so that later one is the one in effect.
        homeNavigationBtn.setOnClickListener(QatarAuctionHomeClickHandler(this, 0))
        searchButton.visibility = View.VISIBLE
        bottomBarLayout.visibility = View.VISIBLE
        updateSearchHeader(getString(R.string.app_name))
        findViewById<View>(R.id.loadingContainer).visibility = View.GONE
        HomeBaseActivity.backButton.visibility = View.VISIBLE
        notificationContainer.visibility = View.VISIBLE

        emptyStateLayout = findViewById(R.id.emptyState)

        headerTitle = findViewById(R.id.headerTitle)
        headerTitle = findViewById(R.id.headerTitle)
        themeIcon = findViewById(R.id.themeIcon)
        tabContainer = findViewById(R.id.tabContainer)
        postAdLayout = findViewById(R.id.postAdLayout)
        homePager = findViewById<ViewPager2>(R.id.homePager)
        homeFab = findViewById(R.id.addButton)

        // The order of additions fixes the page indices: 0 categories, 1 bidding, 2 blank, 3
        // profile, 4 more. showBottomBar and onActivityResult's check for page 3 depend on this
        // order.
        val tabAdapter = FragmentTabAdapter(supportFragmentManager, lifecycle)
        pagerAdapter = tabAdapter
        // Setup ViewPager
        tabAdapter.fragments.add(CategoriesHomeFragment())
        tabAdapter.fragments.add(BiddingMainHomeFragment())
        tabAdapter.fragments.add(BlankFragment())
        tabAdapter.fragments.add(ProfileFragment())
        tabAdapter.fragments.add(MoreFragment())
        homePager!!.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        homePager!!.adapter = pagerAdapter
        // Swiping is off, so pages change only through setCurrentItem, called from tab clicks and
        // showBottomBar.
        homePager!!.isUserInputEnabled = false

        themeIconRes = if (LocaleHelper.isNightMode(this)) {
            R.drawable.moon_24
        } else {
            R.drawable.sun_24
        }
        themeIcon.setImageDrawable(ContextCompat.getDrawable(this, themeIconRes))

        homeFab.setOnClickListener(QatarAuctionHomeClickHandler(this, 2))

        headerTitle.setOnClickListener(HomeTabInfoDialogListener(this, 0))
        postAdLayout.isClickable = false
        postAdLayout.isEnabled = false

        postAdLayout.setOnClickListener(HomeTabInfoDialogListener(this, 1))
        // setupSearch and setupTabs run after the pager exists; setupTabs also has to come before
        // handleShortcutIntent, which may click adsTab.
        homePager!!.registerOnPageChangeCallback(HomeTabPageListener(this))
        setupSearch()
        setupTabs()

        handleShortcutIntent(intent)
        emptyView = findViewById(R.id.emptyView)
        clearButton = findViewById<ImageView>(R.id.itemImage)
        searchIcon = findViewById<ShapeableImageView>(R.id.search_icon)
        loadingContainer = findViewById(R.id.loadingContainer)
        promoBannerLayout = findViewById(R.id.banner_layout)
        // The loading container starts INVISIBLE, so it keeps its layout space, unlike the empty
        // view, which is GONE.
        emptyView!!.visibility = View.GONE
        loadingContainer!!.visibility = View.INVISIBLE
        val GotoNotification = intent
        // A "msg_dialog" extra is shown in InfoWarningActivity, with the type string as its title.
        if (GotoNotification.hasExtra("msg_dialog")) {
            val intent = Intent(this, InfoWarningActivity::class.java).apply {
                putExtra("title_dialog", getString(R.string.type))
                putExtra(
                    "msg_dialog",
                    GotoNotification.getStringExtra("msg_dialog")
                )
            }
            startActivity(intent)
        }

        val DeepLink = intent
        // Routes a "Uri" extra, in this order of precedence: a userId opens a user's ads; with
        // neither a category id nor an attribute id, a product id opens product or bid details;
        // otherwise a category id goes to PushNotificationHandler.
        if (DeepLink.hasExtra("Uri")) {
            val uri = Uri.parse(DeepLink.getStringExtra("Uri"))
            val userId = uri.getQueryParameter("userId")
            // "categoryId" overrides "category_id" when both are present; likewise "productid" is
            // only a fallback for an empty "productId".
            var categoryId = uri.getQueryParameter("category_id")
            var productId = uri.getQueryParameter("productId")
            if (TextUtils.isEmpty(productId)) {
                productId = uri.getQueryParameter("productid")
            }
            val tab_id = uri.getQueryParameter("tab_id")
            val subcategory_id = uri.getQueryParameter("subcategory_id")
            val isSimpleView = uri.getQueryParameter("isSimpleView")
            if (uri.queryParameterNames.contains("categoryId")) {
                categoryId = uri.getQueryParameter("categoryId")
            }
            var categoryNameAr: String? = null
            if (uri.queryParameterNames.contains("categoryName")) {
                categoryNameAr = uri.getQueryParameter("categoryName")
            }
            // An absent attributeId becomes an empty string, so the category test below treats
            // absent and empty alike.
            val ArId: String? = if (uri.queryParameterNames.contains("attributeId")) {
                uri.getQueryParameter("attributeId")
            } else {
                ""
            }
            var attributeTitle: String? = null
            if (uri.queryParameterNames.contains("attributeTitle")) {
                attributeTitle = uri.getQueryParameter("attributeTitle")
            }
            // isSimpleView has to be an integer when present, because toInt throws on anything
            // else. Only 0 selects ProductDetailsActivity.
            val isSimpleViewBoolean = if (!TextUtils.isEmpty(isSimpleView)) isSimpleView!!.toInt() else 0
            if (!TextUtils.isEmpty(userId)) {
                // Same own-user test as handleNumericUserId: a registered user's own number opens
                // their ads after the delay in openMyAds.
                val isUsernameEqualsUserPhoneNumber = (UserHelper.isRegistered()
                        && UserHelper.getUserNumber() != null
                        && UserHelper.getUserNumber().equals(userId, ignoreCase = true))
                if (isUsernameEqualsUserPhoneNumber) {
                    openMyAds()
                } else {
                    val UserProductsIntent =
                        Intent(App.appContext, UserProductsActivity::class.java)
                    UserProductsIntent.putExtra(
                        "USER_ID",
                        userId!!.toLong()
                    )
                    startActivity(UserProductsIntent)
                }
            } else if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(ArId)) {
                // Links containing "eproducts" are skipped. "lots" links open BidDetailsActivity
                // with the id as "bidId". Others open product details: for example
                // "?productId=77&isSimpleView=1" opens ProductDetailsInSimple with PRODUCT_ID 77
                // through the interstitial-ad helper.
                if (!TextUtils.isEmpty(productId)) {
                    if (!uri.toString().contains("eproducts")) {
                        if (uri.toString().contains("lots")) {
                            val productDetailsActivityIntent = Intent(
                                App.appContext,
                                BidDetailsActivity::class.java
                            )
                            productDetailsActivityIntent.putExtra("bidId", "" + productId)
                            startActivity(productDetailsActivityIntent)
                        } else {
                            val productDetailsActivityIntent: Intent
                            if (isSimpleViewBoolean == 0) {
                                productDetailsActivityIntent = Intent(
                                    this,
                                    ProductDetailsActivity::class.java
                                )
                            } else {
                                productDetailsActivityIntent = Intent(
                                    this,
                                    ProductDetailsInSimple::class.java
                                )
                            }
                            productDetailsActivityIntent.putExtra(
                                "PRODUCT_ID",
                                productId!!.toInt()
                            )
                            productDetailsActivityIntent.putExtra("PRODUCT_ISAD", "1")

                            AppUtility.startWithInterstitialAd(
                                this,
                                productDetailsActivityIntent, 0,
                                false
                            )
                        }
                    }
                } else if (uri.toString().contains("featureAd")) {
                    openFeatureAdsCategories()
                }
            } else {
                // "ecategory" links and links that carry only an attributeId reach this branch but
                // start nothing.
                if (!uri.toString().contains("ecategory") && !TextUtils.isEmpty(categoryId)) {
                    val bundle = Bundle()
                    bundle.putString("productId", productId)
                    bundle.putString("categoryId", categoryId)
                    bundle.putString("tabId", tab_id)
                    bundle.putString("subcategoryId", subcategory_id)
                    PushNotificationHandler.getInstance().openFromBundle(bundle, this)
                }
            }
        }

        // Runs after the "Uri" extra handling, so one intent can trigger both routes.
        handleDeepLink(intent)

        val userStored = UserHelper.getStoredUser()

        val userPreferredLanguage = userStored.userProductsLanguage

        setupRemoteConfig()
        // Failures while setting up the rating prompt are swallowed, so the rest of onCreate still
        // runs.
        try {
            PromptManager.setup(
                supportFragmentManager, this,
                getString(R.string.rate_message),
                getString(R.string.rate_title),
                getString(R.string.yes),
                getString(R.string.no)
            )
        } catch (e: Exception) {
        }

        // Creates the dialog that onResume dismisses with !!.
        createLoadingDialog()
        HomeNotificationRegistry.getInstance(this)
            .sendRequest(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
        initNotificationData()

        // Register receivers
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(homeTabReceiver, IntentFilter("home_tab"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(menuHandler, IntentFilter("notifications"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(chatCountReceiver, IntentFilter("CHAT_COUNT"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(chatListenerReceiver, IntentFilter("CHAT_LISTENER"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(myAdsPageReceiver, IntentFilter("MY_ADS_PAGE"))

        // Request permissions if needed
        val permissionsNeeded = ArrayList<String>()

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier releases add
        // nothing and show no dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Before the permission request, shows a custom explanation dialog. Its positive and
        // negative buttons pass the dialog and a MultiCallbackAdapter (mode 24) holding the needed
        // permissions to DialogButtonListener, in modes 0 and 1.
        if (permissionsNeeded.isNotEmpty()) {
            val permissionListener = MultiCallbackAdapter(24, this, permissionsNeeded)
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            val dialogView = LayoutInflater.from(this).inflate(2131624212, null, false)
            val negativeButton = ViewBindings.findChildViewById<ShopCustomTextView>(dialogView, 2131429878)
            val messageView = ViewBindings.findChildViewById<ShopCustomTextView>(dialogView, 2131429924)
            val positiveButton = ViewBindings.findChildViewById<ShopCustomTextView>(dialogView, 2131429938)
            // every view the dialog layout needs must be present
            val missingId = when {
                ViewBindings.findChildViewById<RelativeLayout>(dialogView, 2131429835) == null -> 2131429835
                ViewBindings.findChildViewById<ShopCustomTextView>(dialogView, 2131429861) == null -> 2131429861
                negativeButton == null -> 2131429878
                messageView == null -> 2131429924
                positiveButton == null -> 2131429938
                else -> 0
            }
            if (missingId != 0) {
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The layout's root has to be a LinearLayout for this cast to succeed.
            dialog.setContentView(dialogView as LinearLayout)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            messageView!!.text = getString(2132085493)
            positiveButton!!.setOnClickListener(DialogButtonListener(dialog, permissionListener, 0))
            negativeButton!!.setOnClickListener(DialogButtonListener(dialog, permissionListener, 1))
            dialog.show()
        }

        ApiRequests.getPlanCategories(this, CategoryResponseHandler(2))
        // SecureStorage.getInstance runs before prefs is read, so prefs can be set by the time of
        // the null check. Errors while building or saving the "mrgstr" payload are printed and
        // ignored.
        SecureStorage.getInstance(this)

        if (SecureStorage.prefs != null) {
            try {
                val data = SecureStorage.createEncryptedPayload()
                SecureStorage.prefs.edit().putString("mrgstr", data).apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Setup tabs click
    private fun setupTabs() {
        // Binds the tab views and their click handlers. ClickDispatcher handles four tabs, while
        // the account tab uses QatarAuctionHomeClickHandler in mode 1.
        navIconOne = findViewById(2131428546)
        navIconTwo = findViewById(2131428524)
        navIconThree = findViewById(2131428555)
        navIconFour = findViewById(2131428554)
        toolbarLayout = findViewById(2131428858)

        adsTab = findViewById(R.id.adsTab)
        bidsTab = findViewById(R.id.bidsTab)
        chatTab = findViewById(R.id.chatTab)
        accountTab = findViewById(R.id.accountTab)
        moreTab = findViewById(R.id.moreTab)

        adsTabLabel = findViewById(R.id.adsTabLabel)
        bidsTabLabel = findViewById(R.id.bidsTabLabel)
        chatTabLabel = findViewById(R.id.chatTabLabel)
        accountTabLabel = findViewById(R.id.accountTabLabel)
        notificationTabLabel = findViewById(R.id.notificationTabLabel)

        adsTab.setOnClickListener(ClickDispatcher(12))
        bidsTab.setOnClickListener(ClickDispatcher(13))
        chatTab.setOnClickListener(ClickDispatcher(14))
        accountTab.setOnClickListener(QatarAuctionHomeClickHandler(this, 1))
        moreTab.setOnClickListener(ClickDispatcher(15))

        val ToolTipMoreTab = moreTab
        // The tooltip is posted only while "IS_OPEN_TOOLTIP" is false. Posting to moreTab delays
        // it until the view has been attached and laid out.
        if (!SharedPreferencesHelper.getInstance().getBoolean("IS_OPEN_TOOLTIP", false)) {
            ToolTipMoreTab.post(
                com.google.firebase.perf.metrics.b(13, this@QatarAuctionHomeTabActivityNew, ToolTipMoreTab)
            )
        }
    }

    /**
     * Binds bottomBarLayout again and replaces the ads_id listener set in onCreate with mode 3. It
     * also wires the search card, the editor action and a text watcher.
     */
    private fun setupSearch() {
        bottomBarLayout = findViewById(R.id.nav_container)
        val homeNavigationBtn = findViewById<TextView>(R.id.ads_id)
        homeNavigationBtn.setOnClickListener(QatarAuctionHomeClickHandler(this, 3))
        searchCard.setOnClickListener(QatarAuctionHomeClickHandler(this, 4))
        searchInput.setOnEditorActionListener(SearchEditorActionListener(this, 2))
        searchInput.addTextChangedListener(MultiTextWatcher(this, 21))
    }

    fun openSupportChat() {
        // isBtnClickedEnable blocks repeated taps until onActivityResult sets it back to true.
        if (isBtnClickedEnable) {
            isBtnClickedEnable = false
            val currentUser = UserHelper.getStoredUser()
            val username = currentUser.userName

            // Users with an empty name or either of the two placeholder names are asked for a name
            // first; other users update the Intercom user and open its messenger.
            if (!TextUtils.isEmpty(username) && !username.equals("No Name", ignoreCase = true)
                && !username.equals("لايوجد اسم", ignoreCase = true)) {
                AppUtility.updateIntercomUser()
                Intercom.client().present()

            } else {
                val intent = Intent(application, AlertForSendingHisName::class.java).apply {
                    putExtra("FROM_CHAT", true)
                }
                startNameLauncherActivity.launch(intent)
            }
        }
    }

    /**
     * The minimum fetch interval is 120 seconds only when "securityKey", "registerkey" and the
     * bidding credit-card setting are all non-empty; if any is empty it is 0. Example:
     * "securityKey" set but "registerkey" empty gives 0.
     */
    fun setupRemoteConfig() {
        TrackingManager.initialize()
        SharedPreferencesHelper.getInstance()
            .setString("version_name", SharedData.getVersionName())
        var cacheExpiration = 0L

        val pref = if (SharedPreferencesHelper.getInstance()
                .getString("securityKey", "").isEmpty()) 0L else 120L

        cacheExpiration = if (SharedPreferencesHelper.getInstance().getString("registerkey", "").isEmpty())
            0L
        else
            pref

        val registerCreditCard = if (SharedPreferencesHelper.getInstance().parseAppSettingModel().bidding_payment_credit_card.isEmpty())
            0L else cacheExpiration

        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings
            .Builder()
            .setMinimumFetchIntervalInSeconds(registerCreditCard)
            .build()

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // Passing the activity makes the completion listener activity-scoped, so the Tasks API
        // removes it when the activity stops. The result goes to MultiCallbackAdapter in mode 25.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(
            this, MultiCallbackAdapter(25, this, mFirebaseRemoteConfig))
    }

    /**
     * Handles results from the older startActivityForResult path. 591 handles the chat result, 104
     * always opens MyProductsActivity whatever the result code, and every other code goes to the
     * fragment on the current page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultLog = "REQ_CODE -->$requestCode" + "REQ_CODE -->$resultCode" + "REQ_CODE -->$data"
        if (!DebugConfig.isRelease) {
            Log.d("QATAR_HOME", resultLog)
        }
        // Re-enables openSupportChat after any result.
        isBtnClickedEnable = true
        when {
            requestCode == 591 -> {
                if (resultCode == RESULT_OK) {
                    // Page 3 is the profile page; this broadcast uses the global sendBroadcast,
                    // not LocalBroadcastManager.
                    if (homePager!!.currentItem == 3) {
                        sendBroadcast(Intent("updateChatList"))
                    }
                    this.shouldRefreshOnResume = false
                } else if (resultCode == RESULT_CANCELED) {
                    shouldRefreshOnResume = true
                }
            }
            requestCode == 104 -> {
                startActivity(Intent(this@QatarAuctionHomeTabActivityNew, MyProductsActivity::class.java))
            }
            else -> {
                val adapter = pagerAdapter
                if (adapter != null) {
                    val fragment = adapter.fragments
                    if (fragment != null && homePager != null && fragment.size > 0) {
                        (fragment[homePager!!.currentItem] as Fragment).onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 50003 shows the location toast when any permission was denied; other request codes go to
        // the current page's fragment.
        if (requestCode == 50003) {
            if (!AppUtility.allPermissionsGranted(grantResults)) {
                Toast.makeText(this, getString(R.string.enable_location), Toast.LENGTH_SHORT).show()
            }
        } else {
            val adapter = pagerAdapter
            if (adapter != null) {
                val fragment = adapter.fragments
                if (fragment != null && homePager != null && fragment.size > 0) {
                    (fragment[homePager!!.currentItem] as Fragment).onRequestPermissionsResult(
                        requestCode,
                        permissions,
                        grantResults
                    )
                }
            }
        }
    }

    /**
     * Back is handled in this priority order: leave selection mode, close the category search,
     * close the drawer, pop a fragment from showBottomBar, then ask for a second press before
     * finishing.
     */
    override fun onBackPressed() {
        val searchLayout = CategoryInfo.searchLayout
        when {
            ProductAdapter.showActions -> {
                resetHomeView()
            }

            searchLayout != null && searchLayout.visibility == View.VISIBLE -> {
                // Clears the query, hides the search layout and overlay with the fade animation,
                // and restores the categories title and header.
                CategoryInfo.searchField.setText("")

                val hideAnimation =
                    AnimationUtils.loadAnimation(this, R.anim.anim_bottom_to_top_with_fade)
                CategoryInfo.searchLayout.setAnimation(hideAnimation)

                CategoryInfo.searchLayout.setVisibility(View.GONE)
                CategoryInfo.searchOverlay.setVisibility(View.GONE)
                CategoryInfo.titleView.setText(R.string.categories)
                CategoryInfo.categoriesHeader.setVisibility(View.VISIBLE)
                CategoryInfo.isSearchOpen = false

                // Puts the adapter's unfiltered items back; any exception here is swallowed.
                val helper = settingsHelper
                if (helper != null) {
                    try {
                        val adapter = helper.adapter
                        if (adapter != null) {
                            val originalItems = helper.originalItems
                            if (originalItems != null) {
                                adapter.items = originalItems
                                adapter.notifyDataSetChanged()
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }
            }

            drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                drawerLayout.closeDrawer(GravityCompat.START)
            }

            supportFragmentManager.backStackEntryCount > 0 -> {
                supportFragmentManager.popBackStack()
            }

            else -> {
                // The first press shows the exit toast and posts a runnable after 2000 ms; a press
                // while backPressedOnce is still true finishes the activity.
                if (!backPressedOnce) {
                    backPressedOnce = true
                    Toast.makeText(this, R.string.exit_msg, Toast.LENGTH_SHORT).show()
                    Handler().postDelayed(HomeRefreshRunnable(this, 0), 2000L)
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Closing the prompt helper may fail and is ignored. The unregistrations mirror the five
     * registrations in onCreate, including menuHandler.
     */
    override fun onDestroy() {
        try {
            PromptManager.helper.close()
        } catch (e: Exception) {
        }
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        broadcastManager.unregisterReceiver(homeTabReceiver)
        broadcastManager.unregisterReceiver(menuHandler)
        broadcastManager.unregisterReceiver(chatCountReceiver)
        broadcastManager.unregisterReceiver(chatListenerReceiver)
        broadcastManager.unregisterReceiver(myAdsPageReceiver)
        super.onDestroy()
    }

    /**
     * The new intent is routed by deep link and then by shortcut; handleDeepLink clears
     * this.intent, which this method does not replace with the new one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
        handleShortcutIntent(intent)
    }

    /**
     * Closes an open drawer so the activity does not come back with it open.
     */
    override fun onPause() {
        super.onPause()
        val drawer = drawerLayout
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Dismisses the loading dialog before the super call, relying on onCreate having created it.
     */
    override fun onResume() {
        loadingDialog!!.dismiss()
        super.onResume()
        Handler().post(ActivityRunnable(8))
    }

    /**
     * Fragments are resumed by this point, so clicking adsTab reaches an active page. The flag is
     * cleared first so the click happens once.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            adsTab.performClick()
        }
    }

    /**
     * The bundle is cleared before super writes its own state, which removes whatever the caller
     * had put in. An IllegalStateException from super is ignored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
        try {
            super.onSaveInstanceState(outState)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Unregisters the update listener from the helper's AppUpdateManager; nothing happens when the
     * helper or its manager is null.
     */
    override fun onStop() {
        super.onStop()
        val helper = appUpdateHelper
        if (helper != null) {
            val updateManager = helper.appUpdateManager as AppUpdateManager?
            if (updateManager != null) {
                updateManager.unregisterListener(helper.callBack as AppUpdateListener)
            }
        }
    }
}
