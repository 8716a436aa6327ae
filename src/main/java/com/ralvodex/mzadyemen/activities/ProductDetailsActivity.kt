/*
 * Shows the details screen for one classified ad. onCreate reads the product from the launching
 * intent or from a deep-link path, asks the server for the full details, and fills the views
 * through populateProduct; the companion helpers then fill the similar-ads, seller-ads and
 * comments sections. Most taps go through the single onClick, which compares the clicked view by
 * identity against the stored view fields. Screen and permission results come back through
 * ProductDetailsListener instances, each created with its own number. Sharing takes two steps:
 * startShare records shareMode and shareVia and starts an image download, and shareWithImage uses
 * the bitmap and then resets the mode.
 */
package com.ralvodex.mzadyemen.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.beldetro.pro.uikit.ActionSheetDialog
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomIconifiedButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Attachments
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.Comment
import com.ralvodex.models.CommentInterface
import com.ralvodex.models.OnKeyboardVisibilityListener
import com.ralvodex.models.Product
import com.ralvodex.models.Property
import com.ralvodex.models.RelatedProducts
import com.ralvodex.models.SharedData
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.widgets.RtlGridLayoutManager
import com.ralvodex.utils.AdConfigKey
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import app.analytics.EventTracker
import app.config.DebugConfig
import app.dispatch.ActivityRunnable
import loading.LoadingDialog
import com.squareup.picasso.Picasso
import app.share.ShareUtils
import app.dialogs.UiUtils
import app.ui.adapters.AttachmentsPagerAdapter
import app.ui.adapters.PropertyAdapter
import app.ui.adapters.CommentAdapter
import relatedproducts.RelatedProductsAdapter
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import app.download.ImageDownloadTask
import backpress.BackPressHandler

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors

import org.json.JSONObject

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Implements View.OnClickListener so that one onClick serves every view that onCreate registers
 * with setOnClickListener(this). It also implements the comment, related-products and
 * keyboard-visibility interfaces, and the adapters and the layout listener built here are given
 * this activity. Most view fields are lateinit and are assigned in onCreate, so any method that
 * touches them must run after the findViewById block there.
 */
class ProductDetailsActivity : BaseActivity(), View.OnClickListener, CommentInterface, RelatedProducts, OnKeyboardVisibilityListener {
    /**
     * Signed-in user as stored by UserHelper. onCreate loads it, and populateProduct reloads it
     * only if it is still null, then writes an empty string into a blank userNumber before the
     * ownership check.
     */
    var user: User? = null
    lateinit var touchLayout: RelativeLayout
    lateinit var shareTwitterButton: ImageView
    lateinit var userInfoLayout: LinearLayout
    lateinit var shareInstagramButton: ImageView
    lateinit var topBarLayout: LinearLayout
    lateinit var shareFacebookButton: ImageView
    lateinit var likeLayout: LinearLayout
    lateinit var shareWhatsappButton: ImageView
    lateinit var favoriteIcon: ImageView
    lateinit var shareOtherButton: ImageView
    lateinit var likeIcon: ImageView
    lateinit var shareMenuButton: ImageView
    lateinit var favoriteLayout: LinearLayout
    lateinit var adShimmer: ShimmerFrameLayout
    lateinit var starAdText: CustomTextView
    lateinit var sellerLabel: CustomTextView
    lateinit var cardTitleText: CustomTextView
    lateinit var addCommentLabel: CustomTextView
    lateinit var likesHint: CustomTextView
    lateinit var followButton: CustomIconifiedButton
    lateinit var mainProgress: ProgressBar
    lateinit var contactButton: CustomIconifiedButton
    lateinit var commentInput: EditText
    lateinit var userPhotoProgress: ProgressBar
    lateinit var propertiesList: RecyclerView
    lateinit var similarProductsList: RecyclerView
    lateinit var relatedProgress: ProgressBar
    lateinit var similarAdsList: RecyclerView
    lateinit var categoryRelatedList: RecyclerView
    lateinit var mapContainer: FrameLayout
    lateinit var similarProgress: ProgressBar
    lateinit var imagesPager: ViewPager
    lateinit var pagerIndicator: ScrollingPagerIndicator
    lateinit var mainShimmer: ShimmerFrameLayout
    lateinit var tagsLayout: LinearLayout
    lateinit var commentsShimmer: ShimmerFrameLayout
    lateinit var sellerInfoLayout: LinearLayout
    lateinit var descriptionProgress: ProgressBar
    lateinit var headerLayout: LinearLayout
    lateinit var photoProgress: ProgressBar
    lateinit var extrasLayout: LinearLayout
    lateinit var categoryProgress: ProgressBar
    lateinit var bottomLayout: LinearLayout
    lateinit var shareMenuLayout: RelativeLayout
    /**
     * Comment picked in openCommentMenu. reportComment and the comment branch of shareWhatsapp
     * read it later, so it must be set before those run.
     */
    @JvmField var selectedComment: Comment? = null
    lateinit var followersText: TextView
    lateinit var commentsProgress: ProgressBar
    lateinit var refreshCommentsButton: TextView
    /**
     * Google map from the fragment that populateProduct adds. It stays null until something
     * assigns it, and updateMap does nothing while it is null.
     */
    @JvmField var map: GoogleMap? = null
    lateinit var userAdsProgress: ProgressBar
    lateinit var shareMessageButton: ImageView
    /**
     * Set in openCommentMenu to the progress bar of the row whose menu was opened.
     */
    @JvmField var commentActionProgress: ProgressBar? = null
    lateinit var shareCopyButton: ImageView
    lateinit var descriptionText: CustomTextView
    lateinit var shareLinkButton: ImageView
    lateinit var likeCountText: CustomTextView
    lateinit var shareEmailButton: ImageView
    lateinit var favoriteText: CustomTextView
    lateinit var shareSmsButton: ImageView
    /**
     * Bitmap read by onRequestPermissionsResult for request 1010. When it is null there, shareMode
     * is reset instead of sharing.
     */
    var shareBitmap: Bitmap? = null
    lateinit var dateText: TextView
    lateinit var reportButton: CustomIconifiedButton
    lateinit var titleText: TextView
    lateinit var sendCommentButton: CustomIconifiedButton
    /**
     * Ad being shown. onCreate sets it from the PRODUCT_DETAILS extra when present. Most methods
     * use product!!, so they assume it has been set by the time they run.
     */
    @JvmField var product: Product? = null
    lateinit var priceText: TextView
    lateinit var editButton: CustomIconifiedButton
    lateinit var viewsText: TextView
    lateinit var callLayout: LinearLayout
    lateinit var userNameText: TextView
    lateinit var messageLayout: LinearLayout
    lateinit var phoneText: TextView
    lateinit var chatLayout: LinearLayout
    lateinit var companyText: TextView
    lateinit var whatsappLayout: LinearLayout
    lateinit var categoryText: TextView
    lateinit var countText: TextView
    lateinit var similarEmptyText: TextView
    lateinit var actionCard: CustomCardButton
    lateinit var similarTitleText: TextView
    lateinit var contentLayout: LinearLayout
    lateinit var categoryButton: TextView
    lateinit var similarLayout: LinearLayout
    lateinit var userPhoto: ShapeableImageView
    lateinit var relatedLayout: LinearLayout
    lateinit var companyBadge: RelativeLayout
    lateinit var contactBarLayout: RelativeLayout
    lateinit var userAdsLayout: RelativeLayout
    lateinit var ownerActions: RelativeLayout
    lateinit var sliderLayout: RelativeLayout
    lateinit var autoRenewIcon: ImageView
    lateinit var placeholderLayout: RelativeLayout
    lateinit var touchOverlayLayout: RelativeLayout
    /**
     * Read once, when the object is constructed. updateFavoriteState uses it to pick icon
     * variants, while onCreate asks LocaleHelper again when it chooses backgrounds.
     */
    @JvmField val nightMode: Boolean = LocaleHelper.isNightMode(this)
    /**
     * These counters start at -1. The back branch of onClick returns likeCount, commentCount and
     * viewCount to the caller, and the full-details pass of populateProduct sets viewCount from
     * the normalized view count.
     */
    @JvmField var likeCount = -1
    var commentCount = -1
    var viewCount = -1
    /**
     * Follow flag, held as the string "1" or "0". toggleFollow flips it and the button label
     * together, and a followButton tap sends the current value to ApiRequests.followUser.
     */
    @JvmField var followStatus: String = "1"
    /**
     * Number waiting for the call permissions. callPhone sets it and clears it once the call is
     * placed.
     */
    @JvmField var pendingPhone: String? = null
    /**
     * Taken from the PRODUCT_ISAD extra and sent unchanged with the details request and with
     * /add-favorite. It stays an empty string when the extra is absent.
     */
    @JvmField var isAdParam: String? = ""
    /**
     * Reference to this activity, passed to helpers and dialogs that take the activity explicitly.
     */
    @JvmField val selfActivity: ProductDetailsActivity = this
    /**
     * Ad id used by most requests here. It comes from the intent extra, the deep-link path or
     * onNewIntent, and populateProduct overwrites it with product.id.
     */
    @JvmField var productId = 0
    /**
     * True when the caller already passed complete data. onCreate then skips fetchProductDetails
     * and binds the extra as a full-details pass.
     */
    var dataFetched = false
    /**
     * List position from the index_position extra, returned unchanged in the result intent.
     */
    var indexPosition = 0
    /**
     * Comment page sent by loadComments, which asks for ten comments per page.
     */
    @JvmField var page = 1
    /**
     * Share in progress, where 0 means idle. startShare refuses a new share while this is
     * non-zero; shareWithImage and the permission-denied path set it back to 0. onClick uses modes
     * 1 to 4 for the different share targets.
     */
    var shareMode = 0
    /**
     * Grid arguments for the properties list. similarProductsList passes 1 in place of spanCount.
     */
    val spanCount = 3
    val columnCount = 1
    /**
     * Sent as lastUpdateTime with each comments request; starts at "0".
     */
    @JvmField var lastUpdateTime = "0"
    var shareVia = ""
    /**
     * refreshCommentsButton reloads comments only while this is true.
     */
    var commentsEnabled = true
    /**
     * Default coordinates, used only if updateMap runs before populateProduct replaces them with
     * the location property's coordinates.
     */
    @JvmField var latitude: Double = 31.0
    @JvmField var longitude: Double = 31.0
    /**
     * Value text of the location property, set together with the coordinates.
     */
    @JvmField var mapLabel: String = ""
    /**
     * Lists read by the companion adapters: bindUserAds reads comments, showSimilarProducts reads
     * similarProducts and showRelatedAds reads userRelatedAds.
     */
    @JvmField var comments: MutableList<Comment> = ArrayList()
    @JvmField var similarProducts = ArrayList<Product>()
    @JvmField var userRelatedAds = ArrayList<Product>()
    @JvmField val noValue = "0"
    @JvmField val yesValue = "1"
    /**
     * When either flag is set, leaving through userInfoLayout or actionCard opens
     * QatarAuctionHomeTabActivityNew instead of returning a result. fromDeepLink is true for a
     * link path without a "$"; fromPush comes from the IS_FROM_PUSH extra.
     */
    var fromDeepLink = false
    var fromPush = false
    /**
     * Auto-renew flag, 0 or 1. It is copied from the product, and an autoRenewIcon tap flips it
     * locally before the request is sent.
     */
    @JvmField var autoRenew = 0
    /**
     * True while the share buttons are fanned out. The menu button switches between resetShareMenu
     * and the opening animation.
     */
    @JvmField var menuOpen = false
    /**
     * Set from AppUtility.shouldUseLowResImages in onCreate. loadImages uses it to choose both the
     * attachment list and the URLs to prefetch.
     */
    var useLowResImages = false
    /**
     * Comes from the PRODUCT_ALL_IMAGES_ADDED_TAG extra. When true, loadImages keeps the product's
     * attachments as they are, and the full-details pass skips its second loadImages call.
     */
    var allImagesAdded = false
    /**
     * This instance's own dialog. onCreate and onResume copy it into the shared companion field,
     * so the dialog that shows belongs to the activity in front.
     */
    private lateinit var ownLoadingDialog: LoadingDialog

    /**
     * Launchers are registered as property initializers, so registration happens while the
     * activity is being constructed; the Activity Result API requires registration before the
     * STARTED state. Each launcher pairs this activity with its own number for
     * ProductDetailsListener. The same class, with other numbers, also serves the map click and
     * the contact sheet further down.
     */
    @JvmField val callLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 0) as ActivityResultCallback<ActivityResult>)
    val reportLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 11) as ActivityResultCallback<ActivityResult>)
    val userProductsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 12) as ActivityResultCallback<ActivityResult>)
    val commentCallLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 13) as ActivityResultCallback<ActivityResult>)
    val nameLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 14) as ActivityResultCallback<ActivityResult>)
    val editAdLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 15) as ActivityResultCallback<ActivityResult>)
    val refreshLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 16) as ActivityResultCallback<ActivityResult>)
    /**
     * Requests CALL_PHONE and READ_PHONE_STATE together for callPhone. Its callback receives a map
     * from permission name to a granted flag.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ProductDetailsListener(this, 17) as ActivityResultCallback<Map<String, Boolean>>)
    val commentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 1) as ActivityResultCallback<ActivityResult>)
    val unsaveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 2) as ActivityResultCallback<ActivityResult>)

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 7) as ActivityResultCallback<ActivityResult>)
    }

    /**
     * Used by followButton for users who are not registered, with the same enter and exit
     * animations as openRegistration.
     */
    val registrationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductDetailsListener(this, 10) as ActivityResultCallback<ActivityResult>)

    /** The launcher registered in init returns here after a registration; the page reloads for the signed-in user. */
    fun continueAfterRegistration() = recreate()

    /**
     * Hides the owner's ad actions in two cases: status "0,0,0" or "0,0,1" with an expired date,
     * or status "1,0,1" whatever the date. Because && binds tighter than ||, "0,0,1" with a future
     * expiry stays visible, while "1,0,1" is hidden every time. product must be set.
     */
    fun updateAdActions() {
        if (arrayListOf("0,0,0", "0,0,1").contains(product!!.ad_StatusNumber)
                && AppUtility.isExpired(product!!.expiredAt)
            || product!!.ad_StatusNumber.equals("1,0,1")) {

            ownerActions.visibility = View.GONE
        } else {
            ownerActions.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the share fan by animating the five share buttons back to zero offset. It uses the
     * same orientation test as the opening code in onClick, because landscape moves the buttons
     * along X and portrait moves them along Y.
     */
    fun resetShareMenu() {
        menuOpen = false
        shareMenuButton.setImageResource(2131231458)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shareOtherButton.animate().translationX(0.0f)
            shareWhatsappButton.animate().translationX(0.0f)
            shareFacebookButton.animate().translationX(0.0f)
            shareInstagramButton.animate().translationX(0.0f)
            shareTwitterButton.animate().translationX(0.0f)
        } else {
            shareOtherButton.animate().translationY(0.0f)
            shareWhatsappButton.animate().translationY(0.0f)
            shareFacebookButton.animate().translationY(0.0f)
            shareInstagramButton.animate().translationY(0.0f)
            shareTwitterButton.animate().translationY(0.0f)
        }
    }

    /**
     * Uses plain startActivity, so no result comes back here. The follow branch of onClick uses
     * registrationLauncher instead.
     */
    fun openRegistration() {
        startActivity(Intent(this, RegistrationActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                2130772069,
                2130772063
            ).toBundle()
        )
    }

    /**
     * Posts the request for the seller's other ads with ProductDetailsCallback code 1. First it
     * writes defaults into the product: a null or "[]" language becomes "en", and a null or "[]"
     * advertise type becomes "0", so later requests on the same product see these defaults too.
     */
    fun loadRelatedUserAds() {
        if (product!!.productLanguageParam == null || product!!.productLanguageParam != null && product!!.productLanguageParam.equals("[]", ignoreCase = true)) {
            product!!.productLanguageParam = "en"
        }
        if (product!!.categoryAdvertiseTypeId == null || product!!.categoryAdvertiseTypeId != null && product!!.categoryAdvertiseTypeId.equals("[]", ignoreCase = true)) {
            product!!.categoryAdvertiseTypeId = "0"
        }
        val productId = this.productId
        val userId = product!!.userId
        val productLanguageParam = product!!.productLanguageParam
        val callback = ProductDetailsCallback(this, 1)
        val body = JSONObject()
        try {
            body.put("productId", productId)
            // userId is sent as a string, not as a number.
            body.put("userId", "" + userId)
            body.put("productsLang", productLanguageParam)
        } catch (ignored: Exception) {
        }
        ApiClient.postJsonWithRefresh(this, "/related-user-ads", body, callback)
    }

    /**
     * Requests one page of comments for productId using the current page and lastUpdateTime.
     * showProgress is passed to the response handler together with code 2.
     */
    fun loadComments(showProgress: Boolean) {
        val productId = this.productId
        val lastUpdateTime = this.lastUpdateTime
        val page = this.page
        val callback = ActivityResponseHandler(this, showProgress, 2)
        val body = JSONObject()
        try {
            body.put("productId", productId)
            body.put("lastUpdateTime", lastUpdateTime)
            body.put("page", page)
            body.put("numberPerPage", 10)
        } catch (ignored: Exception) {
        }
        ApiClient.postJsonWithRefresh(this, "/get-product-comments", body, callback)
    }

    /**
     * Undoes the loading state set at the end of onCreate: it stops both shimmers and shows the
     * content layout and the properties list.
     */
    fun hideShimmers() {
        mainShimmer.stopShimmer()
        mainShimmer.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        commentsShimmer.stopShimmer()
        commentsShimmer.visibility = View.GONE
        propertiesList.visibility = View.VISIBLE
    }

    /**
     * Opens the report screen for the whole ad, with REPORT_TYPE 3 and the product as an extra.
     * When offline it only shows a toast.
     */
    fun reportProduct() {
        if (AppUtility.isNetworkAvailable()) {
            val reportActivity = Intent(application, ReportActivityNew::class.java)
            reportActivity.putExtra("PRODUCT_ID", productId)
            reportActivity.putExtra("PRODUCT_DETAILS", product)
            reportActivity.putExtra("REPORT_TYPE", 3)
            startActivity(reportActivity)
        } else {
            Toast.makeText(this, 2132084152, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Reports selectedComment with REPORT_TYPE 2 and IS_REPORT_COMMENT set to true. The Comment
     * object itself travels under the COMMENT_ID key. A toast is shown when no comment is
     * selected.
     */
    fun reportComment() {
        if (AppUtility.isNetworkAvailable()) {
            if (selectedComment != null) {
                val reportActivity = Intent(this, ReportActivityNew::class.java)
                reportActivity.putExtra("PRODUCT_ID", productId)
                reportActivity.putExtra("PRODUCT_DETAILS", product)
                reportActivity.putExtra("COMMENT_ID", selectedComment)
                reportActivity.putExtra("IS_REPORT_COMMENT", true)
                reportActivity.putExtra("REPORT_TYPE", 2)
                startActivity(reportActivity)
            } else {
                Toast.makeText(this, 2132084152, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Logs event 12 with the seller's number and the ad fields, then asks for confirmation through
     * ConfirmationDialog on callLauncher. The logged number joins userCountry with userNumber,
     * while the dialog shows userCountryCode with userNumber, and USER_NUMBER carries the number
     * without the code. Does nothing when product is null.
     */
    fun callSeller() {
        val product = this.product
        if (product != null) {
            val country = product.userCountry + product.userNumber
            val productId = productId.toString()
            val name = product.productName
            EventTracker.sendEvent(this, Bundle().apply {
                if (!TextUtils.isEmpty(country)) {
                    putString("owner_number", country)
                }
                if (!TextUtils.isEmpty(productId)) {
                    putString("product_id", productId)
                }
                if (!TextUtils.isEmpty(name)) {
                    putString("product_name", name)
                }
            }, 12)
            val callIntent = Intent(this, ConfirmationDialog::class.java)
            callIntent.putExtra("title_dialog", getString(2132083202))
            callIntent.putExtra("msg_dialog", getString(2132083198) + " " + getString(2132084793))
            callIntent.putExtra("msg_second_dialog", product.userCountryCode + product.userNumber)
            callIntent.putExtra("is_do_call", true)
            callIntent.putExtra("USER_NUMBER", product.userNumber)
            callIntent.putExtra("COUNTRY_CODE", product.userCountryCode)
            callIntent.putExtra("BUTTON_TEXT", getString(2132083039))
            callLauncher.launch(callIntent)
        }
    }

    /**
     * Second step of sharing. With storage permission and a non-empty shareImageUrl, it shows the
     * loading dialog and downloads the image on a new single-thread executor, which keeps the
     * network work off the main thread. onRequestPermissionsResult calls this again for request
     * 50003 once permission is granted.
     */
    fun shareProductImage() {
        if (AppUtility.checkStoragePermission(this)) {
            val product = this.product
            if (product != null && !TextUtils.isEmpty(product.shareImageUrl)) {
                if (!isFinishing) {
                    loadingDialog.show(
                        getString(2132085014)
                    )
                }
                val downloadTask = ImageDownloadTask(this.product!!.shareImageUrl, com.huawei.location.c(this, 8))
                Executors.newSingleThreadExecutor().submit(downloadTask)
            }
        }
    }

    /**
     * Logs a "message" contact, then opens the default SMS app with an smsto: URI built from the
     * country code and the number. Without telephony it only shows a toast with the number and
     * returns. Any failure to start the intent, such as no matching app, ends in a short toast.
     */
    fun sendSms() {
        if (product != null) {
            EventTracker.logContactSeller(
                this,
                "${product!!.userCountry}${product!!.userNumber}",
                productId.toString(),
                product!!.productName,
                "message"
            )
        }
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            Toast.makeText(
                this,
                getString(2132084520) + product!!.userCountryCode + product!!.userNumber,
                Toast.LENGTH_LONG
            ).show()
            return
        }
        try {
            val uri = Uri.parse("smsto:${product!!.userCountryCode}${product!!.userNumber}")
            // Package of the default SMS app, as stored in secure settings; setPackage pins the
            // intent to it. When the setting is absent the value is null, and setPackage(null)
            // leaves the intent unrestricted.
            val defaultSmsPackageName = Settings.Secure.getString(
                contentResolver,
                "sms_default_application"
            )
            val smsIntent = Intent("android.intent.action.VIEW", uri).apply {
                setPackage(defaultSmsPackageName)
                addCategory("android.intent.category.DEFAULT")
            }
            startActivity(smsIntent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "" + getString(2132085289),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Opens a WhatsApp chat with the seller when isProductWhatsapp is true, or with
     * selectedComment's number when it is false; only the seller case prefills text with the ad
     * name and URL. It lists every activity that accepts a plain-text SEND and keeps those whose
     * package or class name contains "whatsapp". Each match gets a VIEW intent for the same chat
     * link.
     */
    fun shareWhatsapp(isProductWhatsapp: Boolean) {
        try {
            // The product contact is logged whenever product is set. logCommentContact runs only
            // when product is null and a comment is selected.
            if (product != null) {
                EventTracker.logContactSeller(
                    this,
                    "${product!!.userCountry}${product!!.userNumber}",
                    productId.toString(),
                    product!!.productName,
                    "whatsapp"
                )
            } else if (selectedComment != null) {
                logCommentContact(
                    selectedComment!!.commentId,
                    selectedComment!!.text,
                    "${selectedComment!!.userCountryCode}${selectedComment!!.userNum}",
                    "whatsapp"
                )
            }

            val message = if (isProductWhatsapp) "&text=" + product!!.productName + " \n " + product!!.getproductUrl() else ""
            val uriString = ("send?phone=" +
                    if (isProductWhatsapp) product!!.userWhatsApp else selectedComment!!.whatsApp)
            val what = "https://api.whatsapp.com/$uriString$message"
            val shareIntent = Intent("android.intent.action.SEND")

            shareIntent.type = "text/plain"
            val targetIntents: MutableList<Intent> = ArrayList()

            val resInfo = packageManager.queryIntentActivities(shareIntent, 0)
            if (!resInfo.isEmpty()) {
                for (info in resInfo) {
                    if (info.activityInfo.packageName.lowercase(Locale.getDefault())
                            .contains("whatsapp")
                        || info.activityInfo.name.lowercase(Locale.getDefault()).contains("whatsapp")
                    ) {
                        val intent = Intent("android.intent.action.VIEW")

                        intent.setPackage(info.activityInfo.packageName)
                        intent.setData(Uri.parse(what))
                        targetIntents.add(intent)
                    }
                }
            }

            // The first match becomes the chooser target and the rest are added as initial
            // intents, so several matching apps all appear. With no match, removeAt(0) throws and
            // the catch shows a toast.
            val chooserIntent: Intent = Intent.createChooser(targetIntents.removeAt(0),
                getString(2132084941))
            chooserIntent.putExtra(
                "android.intent.extra.INITIAL_INTENTS",
                targetIntents.toTypedArray<Parcelable>()
            )
            startActivity(chooserIntent)
        } catch (ex: Exception) {
            Toast.makeText(
                applicationContext,
                getString(2132085780),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Posts the comment to /add-comment only when AppUtility allows another request. The handler
     * receives the comment text, the user and the name.
     */
    fun addComment(user: User, userName: String, comment: String) {
        val productId = this.productId
        val callback = ProductCommentResponseHandler(this, comment, user, userName)
        if (AppUtility.isRequestAllowed()) {
            val body = JSONObject()
            try {
                body.put("productId", productId)
                body.put("userComment", comment)
            } catch (ignored: Exception) {
            }
            ApiClient.postJsonWithRefresh(this, "/add-comment", body, callback)
        }
    }

    /**
     * Places a call once both CALL_PHONE and READ_PHONE_STATE are granted. The number is first
     * stored in pendingPhone, so it is kept across the permission request on permissionLauncher.
     * When both permissions are already granted, it is cleared and dialled at once.
     */
    fun callPhone(phone: String) {
        pendingPhone = phone
        val hasCallPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED
        val hasPhoneStatePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        if (hasCallPermission && hasPhoneStatePermission) {
            pendingPhone?.let { number ->
                pendingPhone = null
                AppUtility.callNumber(this, number)
            }
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
                )
            )
        }
    }

    /**
     * Logs event 19 for contacting a commenter, adding only the fields that are not empty. Nothing
     * is logged when product is null.
     */
    fun logCommentContact(
        commentId: String?,
        commentText: String?,
        commentOwnerNumber: String?,
        contactVia: String?
    ) {
        if (product != null) {
            val productId = productId.toString()
            val name = product!!.productName
            EventTracker.sendEvent(this, Bundle().apply {
                if (!TextUtils.isEmpty(commentText)) {
                    putString("user_comment", commentText)
                }
                if (!TextUtils.isEmpty(commentId)) {
                    putString("comment_id", commentId)
                }
                if (!TextUtils.isEmpty(commentOwnerNumber)) {
                    putString("comment_owner_number", commentOwnerNumber)
                }
                if (!TextUtils.isEmpty(productId)) {
                    putString("product_id", productId)
                }
                if (!TextUtils.isEmpty(name)) {
                    putString("product_name", name)
                }
                if (!TextUtils.isEmpty(contactVia)) {
                    putString("contact_via", contactVia)
                }
            }, 19)
        }
    }

    /**
     * Logs event 13 with the seller's number, the ad and the share channel. Skipped when product
     * is null.
     */
    fun logShareEvent(shareVia: String?) {
        if (product != null) {
            val country = product!!.userCountry + product!!.userNumber
            val productId = productId.toString()
            val name = product!!.productName
            EventTracker.sendEvent(this, Bundle().apply {
                if (!TextUtils.isEmpty(country)) {
                    putString("owner_number", country)
                }
                if (!TextUtils.isEmpty(productId)) {
                    putString("product_id", productId)
                }
                if (!TextUtils.isEmpty(name)) {
                    putString("product_name", name)
                }
                if (!TextUtils.isEmpty(shareVia)) {
                    putString("share_via", shareVia)
                }
            }, 13)
        }
    }

    /**
     * Loads a 300 by 250 banner into the ad layout, using the ad id stored under the MPU banner
     * key. No load is attempted once retries reaches AppConstants.AD_LOAD_RETRY_COUNTER.
     * AdLoadListener receives the current count and the progress bar.
     */
    fun loadBannerAd(retries: Int) {
        val adLayout = findViewById<RelativeLayout>(2131429002)
        if (retries < AppConstants.AD_LOAD_RETRY_COUNTER) {
            val progress = findViewById<ProgressBar>(2131429193)
            progress.visibility = View.VISIBLE
            AppUtility.loadBannerAd(
                selfActivity,
                adLayout,
                SharedPreferencesHelper.getInstance()
                    .getAppAdsId(AdConfigKey.AD_BANNER_MPU.key, ""),
                AdSize(300, 250), AdLoadListener(this, retries, progress)
            )
        }
    }

    /**
     * Turns the share overlay and five secondary share buttons on or off together. startShare
     * turns them off while a share is being set up.
     */
    fun setActionsEnabled(enabled: Boolean) {
        touchOverlayLayout.isEnabled = enabled
        shareMessageButton.isEnabled = enabled
        shareCopyButton.isEnabled = enabled
        shareLinkButton.isEnabled = enabled
        shareEmailButton.isEnabled = enabled
        shareSmsButton.isEnabled = enabled
    }

    /**
     * Fills the image pager. When the caller did not pass all images and the attachment list is
     * empty, one image attachment is built from productMainImageNewSize, so the pager has
     * something to show. Picasso fetch() then warms the cache for one URL set, only when that set
     * holds more than one entry: imageUrls when useLowResImages is true, imageUrlsLow otherwise.
     */
    fun loadImages() {
        if (!allImagesAdded && product!!.productAttachments.isEmpty()) {
            val attachmentsList = ArrayList<Attachments>().apply {
                val attachment = Attachments()
                attachment.attachmentType = "image"
                attachment.attachmentUrl = product!!.productMainImageNewSize
                add(attachment)
            }
            product!!.productAttachments = attachmentsList
        }
        if (product!!.productAttachments != null && !product!!.productAttachments.isEmpty()) {
            if (useLowResImages) {
                if (product!!.imageUrls != null && product!!.imageUrls.size > 1) {
                    val iterator: Iterator<String> = product!!.imageUrls.iterator()
                    while (iterator.hasNext()) {
                        Picasso.get().load(iterator.next()).fetch()
                    }
                }
            } else if (product!!.imageUrlsLow != null && product!!.imageUrlsLow.size > 1) {
                val iterator: Iterator<String> = product!!.imageUrlsLow.iterator()
                while (iterator.hasNext()) {
                    Picasso.get().load(iterator.next()).fetch()
                }
            }
        }
        // The slider controls are hidden for exactly one image; with any other count they are
        // shown.
        if (product!!.productAttachments.size == 1) {
            sliderLayout.visibility = View.GONE
        } else {
            sliderLayout.visibility = View.VISIBLE
        }
        // At most five indicator dots are drawn at a time.
        pagerIndicator.setVisibleDotCount(5)
        if (product != null) {
            // Low-res mode shows productAttachmentsLow instead of productAttachments.
            val attachmentList = ArrayList<Any>(
                if (useLowResImages) product!!.productAttachmentsLow else product!!.productAttachments
            )
            val adapter = AttachmentsPagerAdapter(
                supportFragmentManager,
                attachmentList,
                0
            )
            imagesPager.adapter = adapter
            pagerIndicator.attachToPager(imagesPager, ViewPagerAttacher())
            // Depending on the check below, the pager starts either at the index equal to the
            // attachment count or at 0.
            if (!attachmentList.isEmpty()) {
                if (androidx.navigation.a.y("ar")) {
                    imagesPager.currentItem = adapter.attachments!!.size
                } else {
                    imagesPager.currentItem = 0
                }
            }
        }
    }

    /**
     * First step of sharing. It turns the share controls off, then, with a network and no share in
     * progress, stores the mode and channel and starts the image download. For example, a tap on
     * shareInstagramButton sets shareMode to 3; a second tap before shareWithImage resets it finds
     * shareMode non-zero and only turns the controls back on.
     */
    fun startShare(mode: Int, shareVia: String) {
        setActionsEnabled(false)
        if (AppUtility.isNetworkAvailable()) {
            if (shareMode == 0) {
                shareMode = mode
                this.shareVia = shareVia
                shareProductImage()
            } else {
                setActionsEnabled(true)
            }
        } else {
            setActionsEnabled(true)
            Toast.makeText(this, 2132084152, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Finishes a share once the image is ready. A bitmap, when present, is saved with
     * AppUtility.saveBitmap and its path is passed on; a null bitmap passes a null path. Mode 3
     * uses shareImageToInstagram, mode 2 uses shareProduct, and modes 1 and 4 use shareToPlatform
     * with the stored shareVia and the product URL. Resetting shareMode to 0 lets startShare
     * accept the next share.
     */
    fun shareWithImage(bitmap: Bitmap?) {
        if (!isFinishing) {
            loadingDialog.dismiss()
        }
        when (shareMode) {
            3 -> {
                var local: String? = null
                if (bitmap != null) {
                    local = AppUtility.saveBitmap(bitmap)
                }
                ShareUtils.shareImageToInstagram(selfActivity, local)
            }

            2 -> {
                ShareUtils.shareProduct(
                    if (bitmap != null) AppUtility.saveBitmap(bitmap) else null,
                    product, selfActivity, false, null
                )
            }

            else -> {
                ShareUtils.shareToPlatform(
                    shareVia, if (bitmap != null) AppUtility.saveBitmap(bitmap) else null, selfActivity,
                    product!!.getproductUrl(), false, null, product
                )
            }
        }
        shareMode = 0

    }

    fun showMessageDialog(message: String) {
        UiUtils.showDialog(this, getString(2132085039), message, getString(2132083057))
    }

    /**
     * Adds a marker at latitude and longitude, animates the camera there at zoom 12 and sets a map
     * click listener with code 9. Does nothing while map is null.
     */
    fun updateMap() {
        if (map != null) {
            val location = LatLng(latitude, longitude)
            val markerOptions = MarkerOptions().position(location).icon(
                BitmapDescriptorFactory.fromResource(2131231428)
            )
            map!!.addMarker(markerOptions)
            map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 12.0f))
            map!!.setOnMapClickListener(ProductDetailsListener(this, 9))
        }
    }

    /**
     * Treats "1", in any case, as followed and flips it to "0" with one label. Any other value
     * flips to "1" with the other label.
     */
    fun toggleFollow() {
        if (followStatus.equals("1", ignoreCase = true)) {
            followStatus = "0"
            followButton.setTextStr(getString(2132085669))
        } else {
            followStatus = "1"
            followButton.setTextStr(getString(2132083551))
        }
    }

    /**
     * Passes the base context through LocaleHelper.onAttach before the activity uses it, so
     * resources resolve against the context that LocaleHelper returns.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Picks one of two icon pairs by whether isFavorite equals 1, takes the night or day icon of
     * that pair, and sets the matching label.
     */
    fun updateFavoriteState() {
        if (product!!.isFavorite == 1) {
            favoriteIcon.setImageResource(if (nightMode) 2131231247 else 2131231246)
            favoriteText.setText(getString(2132084836))
        } else {
            favoriteIcon.setImageResource(if (nightMode) 2131231245 else 2131231244)
            favoriteText.setText(getString(2132082802))
        }
    }

    /**
     * Colours the like counter, the icon tint and the background by isLiked. Returns early when
     * product or its likeCount is null.
     */
    fun updateLikeState() {
        val product = this.product
        if (product == null || product.likeCount == null) {
            return
        }
        if (this.product!!.isLiked == 1) {
            likeCountText.setTextColor(ContextCompat.getColor(this, 2131100619))
            likeIcon.clearColorFilter()
            likeLayout.setBackgroundResource(2131230931)
        } else {
            likeCountText.setTextColor(ContextCompat.getColor(this, 2131099724))
            likeIcon.setColorFilter(ContextCompat.getColor(this, 2131099724))
            likeLayout.setBackgroundResource(2131230918)
        }
    }

    /**
     * Binds product to the screen. With allProductDetailsFetched false, it only binds fields and
     * loads images. With true, it also posts UiActionRunnable code 8, logs the posted-product
     * event and calls itself with false. It then loads the first comments page, records viewCount,
     * hides the placeholder and shimmers, and loads images again unless allImagesAdded is set.
     */
    fun populateProduct(allProductDetailsFetched: Boolean) {
        // The product is serialized to JSON on every call; only the log line depends on
        // DebugConfig.
        val productJson = ">" + Gson().toJson(product)
        if (!DebugConfig.loggingDisabled) {
            Log.d("log_log", productJson)
        }
        // The product's own id replaces whatever id came from the intent or the link.
        productId = product!!.id
        autoRenew = product!!.autoRenew
        // followStatus takes the product's flag and toggleFollow then flips it. So isFollowed "1"
        // leaves followStatus "0" with the label from the "1" branch, and a follow tap then sends
        // "0".
        followStatus = product!!.isFollowed
        updateFavoriteState()
        updateLikeState()
        if (autoRenew == 0) {
            autoRenewIcon.setImageResource(2131232071)
        } else {
            autoRenewIcon.setImageResource(2131232072)
        }
        toggleFollow()
        if (!TextUtils.isEmpty(product!!.isStarAd) && product!!.isStarAd.equals(
                "1",
                ignoreCase = true
            )
        ) {
            starAdText.visibility = View.GONE
        } else {
            starAdText.visibility = View.GONE
        }
        // Falls back to the stored user, because the ownership check below reads user!!.
        if (user == null) {
            user = UserHelper.getStoredUser()
        }

        if (TextUtils.isEmpty(user!!.userNumber)) {
            user!!.userNumber = ""
        }
        try {
            // The ad owner sees editButton (the view with editButton's id) and the ad actions
            // chosen by updateAdActions. Other users get the reverse visibility and no owner
            // actions. Any exception in this check falls back to the visitor layout.
            if (UserHelper.isRegistered() && product!!.userId == user!!.userId) {
                AppUtility.markAsOwner(sellerLabel)
                updateAdActions()
                headerLayout.visibility = View.VISIBLE
                contactBarLayout.visibility = View.VISIBLE
                findViewById<View>(2131429390).visibility = View.GONE
                findViewById<View>(2131428067).visibility = View.VISIBLE
            } else {
                ownerActions.visibility = View.GONE
                headerLayout.visibility = View.VISIBLE
                contactBarLayout.visibility = View.VISIBLE
                findViewById<View>(2131429390).visibility = View.VISIBLE
                findViewById<View>(2131428067).visibility = View.GONE
            }
        } catch (e: Exception) {
            ownerActions.visibility = View.GONE
            headerLayout.visibility = View.VISIBLE
            contactBarLayout.visibility = View.VISIBLE
            findViewById<View>(2131429390).visibility = View.VISIBLE
            findViewById<View>(2131428067).visibility = View.GONE
        }
        dateText.text = "" + product!!.getdateOfAdvertise()
        titleText.text = product!!.productName
        val productPrice = product!!.productPrice
        // When priceWithComma is 1 and the price parses as an Int, it is grouped with US
        // separators, so "1500000" becomes "1,500,000". "15.5" or "3000000000" fail toIntOrNull
        // and are shown as stored. A space and the value derived from currencyId follow.
        priceText.text = StringBuilder().append(
            if (product!!.priceWithComma == 1) (productPrice.toIntOrNull()?.let {
                NumberFormat.getInstance(Locale.US).format(it) } ?: productPrice) else productPrice
        ).append(" ").append(com.bumptech.glide.c.c(product!!.currencyId)).toString()
        // Normalizes the view count: an empty count becomes "1", and digits go through toInt, so
        // "007" becomes "7". The count must be empty or numeric; otherwise toInt throws
        // NumberFormatException here.
        product!!.setnumberOfViews(
            if (product!!.getnumberOfViews().isEmpty()) "1" else "" + product!!.getnumberOfViews().toInt()
        )
        viewsText.text = "" + product!!.getnumberOfViews()
        userNameText.text = product!!.userName
        phoneText.text = product!!.userCountryCode + product!!.userNumber
        followersText.text = "" + product!!.followers

        // The badge shows when isCompany is exactly "0" and hides for any other value.
        companyBadge.visibility = if (product!!.isCompany == "0") {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A positive count is shown as stored. A zero, negative or non-numeric count shows the
        // fallback string instead.
        try {
            likeCountText.text = if (product!!.likeCount.toInt() > 0) product!!.likeCount else getString(
                2132085205
            )
        } catch (e: NumberFormatException) {
            likeCountText.text = getString(2132085205)
        }
        descriptionText.text = product!!.productDescription
        // Turns web addresses, email addresses and phone numbers in the description into tappable
        // links.
        Linkify.addLinks(descriptionText, Linkify.ALL)
        val defaultImageRes = AppUtility.getIconResource(this, false)
        if (AppUtility.isEmptyUrl(product!!.userPhoto)) {
            userPhoto.setImageResource(defaultImageRes)
        } else {
            userPhotoProgress.visibility = View.VISIBLE
            AppUtility.loadImage(
                product!!.userPhoto,
                userPhoto,
                userPhotoProgress
            )
        }
        // Scanning from the end finds the last property with filterType "5". Only that one is
        // removed from the list handed to the adapter, and the loop stops there, so any earlier
        // match stays in the list.
        val propertyList = product!!.productproperty
        var mapProperty: Property? = null
        // the location property is shown on the map instead of in the list
        for (index in propertyList.size - 1 downTo 0) {
            val property = propertyList[index]
            if (property.filterType.equals("5", ignoreCase = true)) {
                mapProperty = property
                propertyList.removeAt(index)
                break
            }
        }
        val adapter = PropertyAdapter()
        adapter.activity = this
        adapter.properties = propertyList
        propertiesList.adapter = adapter
        // With a location property, the map fragment is swapped into its container with
        // commitAllowingStateLoss, which does not throw after the state has been saved. The
        // coordinates are parsed from the property's strings, and a non-numeric latitude or
        // longitude throws NumberFormatException.
        if (mapProperty != null) {
            val mapFragmentTransaction = supportFragmentManager.beginTransaction()
            val mapFragment = SupportMapFragment.newInstance()
            mapFragmentTransaction.replace(2131428913, mapFragment)
                .commitAllowingStateLoss()
            mapFragment.getMapAsync(ProductMapReadyCallback(this))
            mapContainer.visibility = View.VISIBLE
            latitude = mapProperty.latitude.toDouble()
            longitude = mapProperty.longitude.toDouble()
            mapLabel = mapProperty.value
            updateMap()
        } else {
            mapContainer.visibility = View.GONE

        }
        // When the flag is "1", the hint labels are shown, and the send-comment button and like
        // area are dimmed to half opacity and made non-clickable.
        if (product!!.isShowAddCommentAndLIkes.equals("1", ignoreCase = true)) {
            addCommentLabel.visibility = View.VISIBLE
            sendCommentButton.alpha = 0.5f
            sendCommentButton.isClickable = false
            likesHint.visibility = View.VISIBLE
            likeLayout.alpha = 0.5f
            likeLayout.isClickable = false
        }
        if (allProductDetailsFetched) {
            runOnUiThread(
                UiActionRunnable(
                    this,
                    8
                )
            )
            if (product != null) {
                val productId = "" + product!!.id
                val name = product!!.productName
                val productCategoryId = "" + product!!.categoryId
                val productCategoryName = product!!.categoryName
                val productSubcategoryId = "" + product!!.subcategoryId
                val productSubcategoryName = product!!.productSubCategoryName
                // Advertiser type label for the event: the value of the property whose filterId is
                // categoryAdvertiseTypeId and whose selected id matches the product's advertise
                // type. It stays empty when nothing matches or the scan throws.
                var productAdvertiserType = ""
                try {
                    for (property in product!!.productproperty) {
                        if (property.selectedIdValue.equals(
                                product!!.categoryAdvertiseTypeId,
                                ignoreCase = true
                            ) &&
                            property.filterId.equals("categoryAdvertiseTypeId", ignoreCase = true)
                        ) {
                            productAdvertiserType = property.value
                            break
                        }
                    }
                } catch (ex: Exception) {
                }
                EventTracker.logProductPosted(
                    this,
                    productId,
                    name,
                    productCategoryId,
                    productCategoryName,
                    productSubcategoryId,
                    productSubcategoryName,
                    productAdvertiserType
                )
            }
            // The call with false rebinds the fields and runs loadImages. The loadImages call
            // below then runs a second time when allImagesAdded is false.
            populateProduct(false)
            loadComments(false)
            // The call above has already normalized the count to digits.
            viewCount = product!!.getnumberOfViews().toInt()
            placeholderLayout.visibility = View.GONE
            hideShimmers()
            if (!allImagesAdded) {
                loadImages()
            }
        } else {
            loadImages()
        }
    }

    /**
     * Confirms a call to the commenter at the given position through commentCallLauncher. Unlike
     * callSeller, USER_NUMBER here already includes the country code.
     */
    override fun dialMobile(position: Int) {
        val comment = comments[position]
        val callIntent = Intent(this, ConfirmationDialog::class.java)
        callIntent.putExtra("title_dialog", getString(2132083202))
        callIntent.putExtra("msg_dialog", getString(2132083198) + " " + getString(2132084793))
        callIntent.putExtra("msg_second_dialog", comment.userCountryCode + comment.userNum)
        callIntent.putExtra("is_do_call", true)
        callIntent.putExtra("COUNTRY_CODE", comment.userCountryCode)
        callIntent.putExtra("USER_NUMBER", comment.userCountryCode + comment.userNum)
        callIntent.putExtra("BUTTON_TEXT", getString(2132083039))
        commentCallLauncher.launch(callIntent)
    }

    /**
     * Handles every registered click by comparing v by identity with the view fields; the first
     * matching branch wins. A null v is handled like a tap on contactButton, so onClick(null)
     * opens the contact sheet.
     */
    override fun onClick(v: View?) {
        // Leaving the screen. When it was opened from inside the app, the caller gets back the
        // original extras plus the counters, follow status, favourite and like flags and the
        // product. After a deep link or push, it opens QatarAuctionHomeTabActivityNew instead.
        // Either way the activity finishes.
        if (v === userInfoLayout || v === actionCard) {
            if (!fromDeepLink && !fromPush) {
                val resultIntent = Intent()
                val arguments = intent.extras
                if (arguments != null) {
                    resultIntent.putExtras(arguments)
                }
                resultIntent.putExtra("like_count", likeCount)
                resultIntent.putExtra("comment_count", commentCount)
                resultIntent.putExtra("index_position", indexPosition)
                resultIntent.putExtra("isFollow", followStatus)
                resultIntent.putExtra("view_count", viewCount)
                // The follower count is returned as the displayed text, not as a number.
                resultIntent.putExtra("FollowCount", followersText.text.toString())
                val product = this.product
                if (product != null) {
                    resultIntent.putExtra("isFavourite", product.isFavorite)
                    resultIntent.putExtra("isLiked", this.product!!.isLiked)
                    resultIntent.putExtra("PRODUCT_DATA", this.product)
                }
                setResult(Activity.RESULT_OK, resultIntent)
            } else {
                startActivity(Intent(this, QatarAuctionHomeTabActivityNew::class.java))
            }
            finish()

        } else if (v === userPhoto || v === userNameText || v === similarTitleText || v === sellerInfoLayout || v === followersText) {
            if (product != null) {
                val userProductsActivity = Intent(
                    this,
                    UserProductsActivity::class.java
                )
                val product = this.product!!
                val user = User()
                user.userName = product.userName
                user.userCountryCode = product.userCountry
                user.userNumber = product.userNumber
                user.userPhoto = product.userPhoto
                user.userShortDescription = product.userSmallDescription
                user.userNumberOfAds = product.userNumberOfAds
                user.userProfileUrl = product.userProfileUrl
                user.userId = product.userId
                userProductsActivity.putExtra("USER", user)
                userProductsActivity.putExtra("USER_ID", user.userId)
                userProductsLauncher.launch(userProductsActivity)
            }

        } else if (v === shareMenuButton) {
            // Opening the fan: each of the five buttons moves by its own dimension. In landscape
            // the move is along X, with one of two dimension sets chosen by the check. In portrait
            // the move is along Y, using the same dimensions as the second landscape set.
            if (menuOpen) {
                resetShareMenu()
            } else {
                menuOpen = true
                shareMenuButton.setImageResource(2131231457)
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (androidx.navigation.a.y("ar")) {
                        shareOtherButton.animate()
                            .translationX(resources.getDimension(2131166750))
                        shareWhatsappButton.animate()
                            .translationX(resources.getDimension(2131166746))
                        shareFacebookButton.animate()
                            .translationX(resources.getDimension(2131166747))
                        shareInstagramButton.animate()
                            .translationX(resources.getDimension(2131166748))
                        shareTwitterButton.animate()
                            .translationX(resources.getDimension(2131166749))
                    } else {
                        shareOtherButton.animate()
                            .translationX(resources.getDimension(2131166745))
                        shareWhatsappButton.animate()
                            .translationX(resources.getDimension(2131166741))
                        shareFacebookButton.animate()
                            .translationX(resources.getDimension(2131166742))
                        shareInstagramButton.animate()
                            .translationX(resources.getDimension(2131166743))
                        shareTwitterButton.animate()
                            .translationX(resources.getDimension(2131166744))
                    }
                } else {
                    shareOtherButton.animate()
                        .translationY(resources.getDimension(2131166745))
                    shareWhatsappButton.animate()
                        .translationY(resources.getDimension(2131166741))
                    shareFacebookButton.animate()
                        .translationY(resources.getDimension(2131166742))
                    shareInstagramButton.animate()
                        .translationY(resources.getDimension(2131166743))
                    shareTwitterButton.animate()
                        .translationY(resources.getDimension(2131166744))
                }
            }

        } else if (v === favoriteLayout) {
            if (UserHelper.isRegistered()) {
                if (AppUtility.isNetworkAvailable()) {
                    val product = this.product
                    if (product != null && product.isFavorite == 0) {
                        val isAd = isAdParam
                        val productId = this.productId
                        val callback = ProductDetailsCallback(this, 6)
                        if (AppUtility.isRequestAllowed()) {
                            val body = JSONObject()
                            try {
                                body.put("isAd", isAd)
                                body.put("productId", productId)
                            } catch (ignored: Exception) {
                            }
                            ApiClient.postJsonWithRefresh(this, "/add-favorite", body, callback)
                        }
                    } else {
                        val unSaveIntent = Intent(this, ConfirmationDialog::class.java)
                        unSaveIntent.putExtra("title_dialog", getString(2132083202))
                        val currentProduct = this.product
                        if (currentProduct != null && currentProduct.productName != null) {
                            unSaveIntent.putExtra("msg_dialog", getString(2132083200, this.product!!.productName))
                        } else {
                            unSaveIntent.putExtra("msg_dialog", getString(2132083200, ""))
                        }
                        unsaveLauncher.launch(unSaveIntent)
                    }
                } else {
                    Toast.makeText(this, 2132084152, Toast.LENGTH_LONG)
                        .show()
                }
            } else {
                openRegistration()
            }

        } else if (v === autoRenewIcon) {
            if (UserHelper.isRegistered()) {
                if (autoRenew == 0) {
                    autoRenew = 1
                    autoRenewIcon.setImageResource(2131232072)
                } else {
                    autoRenew = 0
                    autoRenewIcon.setImageResource(2131232071)
                }
                ApiRequests.setAutoRenew(
                    this,
                    productId,
                    autoRenew,
                    ProductDetailsCallback(this, 5)
                )
            } else {
                openRegistration()
            }

        } else if (v === reportButton) {
            reportProduct()

        } else if (v === likeLayout) {
            if (UserHelper.isRegistered()) {
                if (AppUtility.isNetworkAvailable()) {
                    val productId = productId
                    val isLiked = (product!!.isLiked == 1)
                    val callback = ProductDetailsCallback(this, 4)
                    if (AppUtility.isRequestAllowed()) {
                        val body = JSONObject()
                        try {
                            body.put("productId", productId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ApiClient.postJsonWithRefresh(
                            this,
                            if (isLiked) "/dislike" else "/add-like",
                            body,
                            callback
                        )
                    }
                } else {
                    Toast.makeText(this, 2132084152, Toast.LENGTH_LONG)
                        .show()
                }
            } else {
                openRegistration()
            }

        } else if (v === touchOverlayLayout) {
            logShareEvent("other")
            startShare(2, "")

        } else if (v === shareOtherButton) {
            resetShareMenu()
            logShareEvent("other")
            startShare(2, "")

        } else if (v === shareTwitterButton) {
            resetShareMenu()
            logShareEvent("twitter")
            startShare(1, "twitter")

        } else if (v === shareFacebookButton) {
            resetShareMenu()
            logShareEvent("fb")
            startShare(4, "facebook")

        } else if (v === shareWhatsappButton) {
            resetShareMenu()
            logShareEvent("whatsapp")
            startShare(1, "whatsapp")

        } else if (v === shareInstagramButton) {
            resetShareMenu()
            logShareEvent("instagram")
            startShare(3, "")

        } else if (v === editButton) {
            if (product != null) {
                val editAdIntent = Intent(this, AddEditAdvertiseActivity::class.java)
                editAdIntent.putExtra("PRODUCT_ID", product!!.id)
                editAdIntent.putExtra("PRODUCT_LANG", product!!.productLanguageParam)
                editAdIntent.putExtra("PRODUCT_ISAD", product!!.isAd)
                editAdIntent.putExtra("IS_EDIT_ADVERTISE", true)
                editAdLauncher.launch(editAdIntent)
            }

        } else if (v == null || v === contactButton) {
            val product = this.product
            if (product != null && !TextUtils.isEmpty(product.userNumber)) {
                if (UserHelper.getStoredUser().userNumber.equals(
                        this.product!!.userNumber,
                        ignoreCase = true
                    )
                ) {
                    Toast.makeText(
                        this, getString(2132083065),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    ActionSheetDialog(selfActivity)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true).addSheetItem(
                            selfActivity.getString(2132083039),
                            ProductDetailsListener(this, 3)
                        )
                        .addSheetItem(
                            selfActivity.getString(2132085057),
                            ProductDetailsListener(this, 4)
                        )
                        .addSheetItem(
                            selfActivity.getString(2132085779),
                            ProductDetailsListener(this, 5)
                        ).addSheetItem(
                            selfActivity.getString(2132084945),
                            ProductDetailsListener(this, 6)
                        ).updateCancelButton(selfActivity.getString(2132083330))
                        .show()

                }
            } else {
                Toast.makeText(this, getString(2132085578), Toast.LENGTH_SHORT).show()

            }

        } else if (v === callLayout || v === phoneText) {
            callSeller()

        } else if (v === messageLayout) {
            sendSms()

        } else if (v === whatsappLayout) {
            shareWhatsapp(true)

        } else if (v === sendCommentButton) {
            (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                commentInput.windowToken,
                0
            )
            val user = UserHelper.getStoredUser()
            var userName = ""
            if (user.userName != null) {
                userName = user.userName
            }
            // The trim drops every character up to the space code at both ends, so a newline,
            // space, "hi", tab sequence becomes "hi".
            val comment = commentInput.text.toString().trim { it <= ' ' }
            if (UserHelper.isRegistered()) {
                if (TextUtils.isEmpty(userName)
                    || userName.equals("No Name", ignoreCase = true)
                    || userName.equals("لايوجد اسم", ignoreCase = true)
                ) {
                    nameLauncher.launch(Intent(application, AlertForSendingHisName::class.java))
                } else if (!TextUtils.isEmpty(comment)) {
                    if (TextUtils.isEmpty(userName)) {
                        nameLauncher.launch(Intent(application, AlertForSendingHisName::class.java))
                    } else if (AppUtility.isNetworkAvailable()) {
                        addComment(user, userName, comment)
                    } else {
                        Toast.makeText(
                            selfActivity,
                            2132084152,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(this, getString(2132083373), Toast.LENGTH_SHORT).show()
                }
            } else {
                openRegistration()
            }

        } else if (v === refreshCommentsButton) {
            if (commentsEnabled) {
                if (AppUtility.isNetworkAvailable()) {
                    loadComments(false)
                } else {
                    Toast.makeText(this, 2132084152, Toast.LENGTH_LONG)
                        .show()
                }
            }

        } else if (v === followButton) {
            if (UserHelper.isRegistered()) {
                val product = this.product
                if (product != null && !TextUtils.isEmpty(product.userNumber)) {
                    ApiRequests.followUser(
                        this,
                        this.product!!.userId, followStatus, ProductDetailsCallback(this, 7)
                    )
                }
            } else {
                val registrationIntent = Intent(
                    this,
                    RegistrationActivity::class.java
                )
                val option = ActivityOptionsCompat.makeCustomAnimation(
                    this,
                    2130772069,
                    2130772063
                )
                registrationLauncher.launch(registrationIntent, option)
            }

        } else if (v === categoryButton && product != null) {
            val product = this.product!!
            var subCategoryId = -1
            var categoryList: ArrayList<Category>? = null
            var categoryAdvertisers: List<CategoryAdvertiseType>? = null
            val categoryAdvertiseTypes: ArrayList<CategoryAdvertiseType> = ArrayList()
            try {
                categoryList = CategoryJsonParser.parseProductsFromGroups(
                    JSONObject(
                        SharedPreferencesHelper.getInstance()
                            .getString("Categories", null)
                    )
                )
                try {
                    for (category in categoryList!!) {
                        if (category.catId == product.categoryId) {
                            categoryAdvertisers = category.categoryAdvertiseTypes
                            break
                        }
                    }
                    categoryAdvertiseTypes.addAll(categoryAdvertisers!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val productIntent = Intent(this, ProductListTabActivity::class.java)
            productIntent.putExtra("category_id", product.categoryId)
            productIntent.putParcelableArrayListExtra(
                "category_type",
                categoryAdvertiseTypes
            )
            productIntent.putExtra("searchStr", "")
            productIntent.putExtra("sub_category_id", product.subcategoryId)
            productIntent.putExtra("sub_sub_category_id", product.subsubCategoryId)
            productIntent.putExtra("sub_sub_category_name", product.subsubCategoryName)
            productIntent.putExtra("sub_sub_sub_category_id", product.subsubsubCategoryId)
            productIntent.putExtra("sub_sub_sub_category_name", product.subSubSubCategoryName)
            productIntent.putExtra("sub_category_name", product.productSubCategoryName)
            val categoryAdvertiseId = product.categoryAdvertiseTypeId
            val categoryId = product.categoryId
            // sub_category_tab_id is the position of the product's advertise type among the
            // category's types. The counter starts at -1 and rises once per type until it reaches
            // the match, so for types A, B, C with B matching it is 1. With no match it ends at
            // the last index, and without the category it stays -1.
            var newSubCategory: Category? = null
            if (categoryList != null) {
                for (category in categoryList) {
                    if (category.catId == categoryId) {
                        newSubCategory = category
                        break
                    }
                }
                if (newSubCategory != null) {
                    val advertiseTypes = newSubCategory.categoryAdvertiseTypes
                    // Any reversal is done in place after categoryAdvertiseTypes was copied. The
                    // list passed in the intent therefore keeps the parsed order, while the index
                    // counts over the reversed one.
                    if (androidx.navigation.a.y("ar")) {
                        Collections.reverse(
                            advertiseTypes
                        )
                    }
                    // tab index of the product's advertise type
                    for (categoryAdvertiser in advertiseTypes) {
                        subCategoryId++
                        if (categoryAdvertiser.categoryAdvertiseTypeId.equals(
                                categoryAdvertiseId,
                                ignoreCase = true
                            )
                        ) {
                            break
                        }
                    }
                }
            }
            productIntent.putExtra("sub_category_tab_id", subCategoryId)
            // The chosen sub-sub-category is passed only when it is not empty.
            if (product.subsubCategoryId != null && !product.subsubCategoryId.isEmpty()) {
                productIntent.putExtra(
                    "choosed_sub_sub_category_id",
                    product.subsubCategoryId
                )
            }
            startActivity(productIntent)
        }
    }

    /**
     * Builds the screen. It resolves the ad id from extras or a link path, binds the views and
     * click listeners, puts the page into its shimmer loading state, and then requests or binds
     * the product. The views and the shared loading dialog must be set before populateProduct runs
     * at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyScreenSettings(this)
        setContentView(2131624034)
        val backgroundColorResourceId: Int = if (UIKitConstants.isNightTheme(this)) {
            2131100009
        } else {
            2131100549
        }
        // Insets on the root view go to a listener created with the background colour chosen for
        // the theme.
        ViewCompat.setOnApplyWindowInsetsListener(
            selfActivity.findViewById(2131428903),
            androidx.media3.exoplayer.analytics.l(backgroundColorResourceId, false, 3, this)
        )
        // Without a data URI the screen was opened from inside the app and reads its extras; with
        // one, it parses the id from the link path.
        val data = intent.data
        if (data == null) {
            if (intent.hasExtra("PRODUCT_DETAILS")) {
                // product!! on the next line assumes that the extra holds a Product.
                product = intent.getParcelableExtra("PRODUCT_DETAILS")
                val message = "getIntentData: " + product!!.priceWithComma
                if (!DebugConfig.loggingDisabled) {
                    Log.d("TAG", message)
                }
            }
            if (intent.hasExtra("PRODUCT_ISAD")) {
                isAdParam = intent.getStringExtra("PRODUCT_ISAD")
            }
            // Falls back to the current productId, 0, when the extra is missing.
            productId = intent.getIntExtra("PRODUCT_ID", productId)
            allImagesAdded =
                intent.getBooleanExtra("PRODUCT_ALL_IMAGES_ADDED_TAG", false)
            dataFetched = intent.getBooleanExtra("PRODUCT_DATA_ALL_FETCHED", false)

            val message = "onCreate: $productId"
            if (!DebugConfig.loggingDisabled) {
                Log.d("TAG", message)
            }
            AppUtility.setCustomKey("productId", "" + productId)
            if (intent.hasExtra("index_position")) {
                indexPosition = intent.getIntExtra("index_position", 0)
            }
            if (intent.hasExtra("IS_FROM_PUSH")) {
                fromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
            }
        } else {
            try {
                // A "$" anywhere in the path marks the link as not a deep link and is stripped.
                // The last path segment is split on "-", and the last piece keeps only its digits.
                // "/ads/used-car-12345/" gives the segment "used-car-12345" once the empty
                // trailing piece is dropped, then 12345. A piece without digits becomes "", toInt
                // throws NumberFormatException, and productId stays 0.
                var path = data.path!!
                if (path.contains("\$")) {
                    fromDeepLink = false
                    path = path.replace("\$", "")
                } else {
                    fromDeepLink = true
                }
                val split =
                    path.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val split2 = split[split.size - 1].split("-".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                productId = split2[split2.size - 1].replace("[\\D]".toRegex(), "").toInt()
                AppUtility.setCustomKey("productId", "" + productId)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }

        headerLayout = findViewById(2131428745)
        ownerActions = findViewById(2131428675)
        // Kept INVISIBLE, which still reserves its space, until populateProduct chooses between
        // the owner and visitor layouts.
        ownerActions.visibility = View.INVISIBLE
        sellerLabel = findViewById(2131427541)
        contactBarLayout = findViewById(2131429461)
        autoRenewIcon = findViewById(2131429687)
        autoRenewIcon.setOnClickListener(this)
        user = UserHelper.getStoredUser()
        // The shared loadingDialog must be assigned before populateProduct or any share calls show
        // or dismiss on it.
        ownLoadingDialog = LoadingDialog(this)
        loadingDialog = ownLoadingDialog
        mainProgress = findViewById(2131428911)
        userPhotoProgress = findViewById(2131430207)
        relatedProgress = findViewById(2131428203)
        similarProgress = findViewById(2131429191)
        descriptionProgress = findViewById(2131427881)
        photoProgress = findViewById(2131429258)
        categoryProgress = findViewById(2131429192)
        val shareProgress = findViewById<ProgressBar>(2131427822)
        dateText = findViewById(2131428496)
        titleText = findViewById(2131428502)
        priceText = findViewById(2131428503)
        viewsText = findViewById(2131429838)
        userNameText = findViewById(2131427534)
        userNameText.setOnClickListener(this)
        phoneText = findViewById(2131427531)
        phoneText.setOnClickListener(this)
        likeCountText = findViewById(2131428738)
        descriptionText = findViewById(2131428497)
        companyText = findViewById(2131427885)
        extrasLayout = findViewById(2131429677)
        categoryText = findViewById(2131429088)
        followersText = findViewById(2131428252)
        chatLayout = findViewById(2131427807)
        chatLayout.setOnClickListener(this)
        sellerInfoLayout = findViewById(2131429298)
        sellerInfoLayout.setOnClickListener(this)
        countText = findViewById(2131429091)
        placeholderLayout = findViewById(2131429090)
        actionCard = findViewById(2131428291)
        actionCard.setOnClickListener(this)
        userPhoto = findViewById(2131430206)
        userPhoto.setOnClickListener(this)
        companyBadge = findViewById(2131427890)
        favoriteLayout = findViewById(2131428206)
        favoriteLayout.setOnClickListener(this)
        reportButton = findViewById(2131429427)
        reportButton.setOnClickListener(this)
        touchOverlayLayout = findViewById(2131429463)
        touchOverlayLayout.setOnClickListener(this)
        shareMessageButton = findViewById(2131429585)
        shareMessageButton.setOnClickListener(this)
        shareCopyButton = findViewById(2131430101)
        shareCopyButton.setOnClickListener(this)
        touchLayout = findViewById(2131429459)
        shareLinkButton = findViewById(2131428209)
        shareLinkButton.setOnClickListener(this)
        shareEmailButton = findViewById(2131430298)
        shareEmailButton.setOnClickListener(this)
        shareSmsButton = findViewById(2131428452)
        shareSmsButton.setOnClickListener(this)
        likeLayout = findViewById(2131428828)
        likeLayout.setOnClickListener(this)
        likeIcon = findViewById(2131428390)
        tagsLayout = findViewById(2131427655)
        bottomLayout = findViewById(2131429167)
        shareMenuLayout = findViewById(2131427388)
        shareMenuButton = findViewById(2131428199)
        shareMenuButton.setOnClickListener(this)
        shareOtherButton = findViewById(2131428198)
        shareOtherButton.setOnClickListener(this)
        shareWhatsappButton = findViewById(2131428201)
        shareWhatsappButton.setOnClickListener(this)
        shareFacebookButton = findViewById(2131428196)
        shareFacebookButton.setOnClickListener(this)
        shareInstagramButton = findViewById(2131428197)
        shareInstagramButton.setOnClickListener(this)
        shareTwitterButton = findViewById(2131428200)
        shareTwitterButton.setOnClickListener(this)
        commentInput = findViewById(2131427878)
        mapContainer = findViewById(2131428917)
        starAdText = findViewById(2131429959)
        favoriteIcon = findViewById(2131428544)
        favoriteText = findViewById(2131428208)
        userInfoLayout = findViewById(2131427577)
        topBarLayout = findViewById(2131429314)
        userInfoLayout.setBackgroundResource(android.R.color.transparent)
        topBarLayout.setBackgroundResource(android.R.color.transparent)
        userInfoLayout.setOnClickListener(this)
        refreshCommentsButton = findViewById(2131428994)
        refreshCommentsButton.setOnClickListener(this)
        sendCommentButton = findViewById(2131429257)
        sendCommentButton.setOnClickListener(this)
        callLayout = findViewById(2131427747)
        callLayout.setOnClickListener(this)
        messageLayout = findViewById(2131429615)
        messageLayout.setOnClickListener(this)
        whatsappLayout = findViewById(2131430297)
        whatsappLayout.setOnClickListener(this)
        editButton = findViewById(2131428067)
        editButton.setOnClickListener(this)
        propertiesList = findViewById(2131428841)
        // Properties are laid out in a grid of spanCount columns; the last two arguments are
        // columnCount and false.
        propertiesList.layoutManager = RtlGridLayoutManager(
            this, spanCount, columnCount
            , false
        )
        propertiesList.isNestedScrollingEnabled = false
        similarProductsList = findViewById(2131427882)
        similarProductsList.layoutManager =
            RtlGridLayoutManager(this, 1, columnCount, false)
        similarProductsList.isNestedScrollingEnabled = false
        pagerIndicator = findViewById(2131428427)
        sliderLayout = findViewById(2131428695)
        imagesPager = findViewById(2131430239)
        // The pager is as tall as the screen is wide, or two thirds of that on tablets, so a width
        // of 1200 pixels gives 800. Its width is WRAP_CONTENT.
        val screenWidth = SharedData.getScreenWidth(this)
        val widthMessage = "HEIGHT --> $screenWidth"
        if (!DebugConfig.loggingDisabled) {
            Log.d("WIDTH", widthMessage)
        }
        imagesPager.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (if (SharedData.checkForTablet(this)) (screenWidth / 1.5).toInt() else screenWidth)
            )
        commentsProgress = findViewById(2131429186)
        similarTitleText = findViewById(2131429152)
        similarTitleText.setOnClickListener(this)
        findViewById<TextView>(2131427702)
            .setOnClickListener(this)
        categoryButton = findViewById(2131429402)
        categoryButton.setOnClickListener(this)
        userAdsLayout = findViewById(2131429150)
        followButton = findViewById(2131428250)
        followButton.setOnClickListener(this)
        contactButton = findViewById(2131427906)
        contactButton.setOnClickListener(this)
        userAdsProgress = findViewById(2131429189)
        contentLayout = findViewById(2131430208)
        cardTitleText = findViewById(2131429144)
        addCommentLabel = findViewById(2131427880)
        likesHint = findViewById(2131428737)
        similarLayout = findViewById(2131429408)
        relatedLayout = findViewById(2131430210)
        adShimmer = findViewById(2131429595)
        // The keyboard listener watches global layout on the first child of the content view and
        // is given this activity as its listener.
        val activityRootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(
            0
        )
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(
            ProductDetailsKeyboardListener(
                activityRootView,
                this
            )
        )
        // The header, content, company badge, card title and comment input switch between night
        // and day backgrounds.
        if (LocaleHelper.isNightMode(this)) {
            headerLayout.setBackgroundResource(2131230901)
            contentLayout.setBackgroundResource(2131230951)
            companyBadge.setBackgroundResource(2131230949)
            cardTitleText.setBackgroundResource(2131230904)
            commentInput.setBackgroundResource(2131232000)
        } else {
            headerLayout.setBackgroundResource(2131230902)
            contentLayout.setBackgroundResource(2131230950)
            companyBadge.setBackgroundResource(2131230948)
            cardTitleText.setBackgroundResource(2131230903)
            commentInput.setBackgroundResource(2131231999)
        }

        touchLayout.setOnTouchListener(BaseTouchListener(this, 0))

        useLowResImages = AppUtility.shouldUseLowResImages()
        adShimmer.visibility = View.GONE
        val mainBackgroundImage = findViewById<ImageView>(2131429593)
        mainShimmer = findViewById(2131429596)
        commentsShimmer = findViewById(2131429597)
        // The image behind the shimmer gets the full screen width as its height on phones and half
        // of it on tablets, so a 1080-pixel-wide phone gets 1080.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidthImage = displayMetrics.widthPixels
        mainBackgroundImage.layoutParams.height =
            if (SharedData.checkForTablet(this)) screenWidthImage / 2 else screenWidthImage
        mainBackgroundImage.requestLayout()
        // Loading state: the shimmers run and the real content stays hidden until hideShimmers is
        // called.
        mainShimmer.visibility = View.VISIBLE
        mainShimmer.startShimmer()
        contentLayout.visibility = View.GONE
        commentsShimmer.visibility = View.VISIBLE
        commentsShimmer.startShimmer()
        propertiesList.visibility = View.GONE
        // Online, the details request is sent unless the caller passed complete data. A product
        // from the extras is bound at once, with dataFetched as the full-details flag, so complete
        // data from the caller skips the request but still runs the full binding. Offline, only a
        // toast appears and the shimmers keep running.
        if (AppUtility.isNetworkAvailable()) {
            if (!dataFetched) {
                ApiRequests.fetchProductDetails(
                    this, productId, isAdParam,
                    UserHelper.getStoredUser().currentUserProductsLanguage, false,
                    ProductDetailsCallback(this, 3)
                )
            }
            if (product != null) {
                populateProduct(dataFetched)
            }
        } else {
            Toast.makeText(this, 2132084152, Toast.LENGTH_LONG).show()
        }
        // Back presses are routed to BackPressHandler with code 7.
        onBackPressedDispatcher.addCallback(BackPressHandler(this, 7))
    }

    /**
     * Reads a new ad id from a VIEW link delivered to the running activity. A trailing "/" is
     * removed. If the link has a "?productId=" query, the digits after it are used; 11 is the
     * length of that marker. Otherwise the last path segment is used, so "/ad?productId=42" and
     * "/ad/42/" both give 42. Any parse failure shows a toast and finishes the activity. Only
     * productId changes here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.action
        var link = intent.dataString
        try {
            if ("android.intent.action.VIEW" == action && link != null) {
                if (link[link.length - 1] == '/') {
                    link = link.substring(0, link.length - 1)
                }

                if (link.contains("?productId=")) {
                    productId = link.substring(link.lastIndexOf("?productId=") + 11).toInt()
                } else {
                    productId = link.substring(link.lastIndexOf("/") + 1).toInt()
                }
            }
        } catch (ignored: Exception) {
            Toast.makeText(this, 2132083591, Toast.LENGTH_SHORT).show()
            finish()
            ignored.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        val appContext: Context? = App.appContext
    }

    /**
     * Request 50003 retries shareProductImage when granted; otherwise it turns the share controls
     * back on, shows a toast and clears shareMode. Request 1010 with exactly one granted result
     * shares shareBitmap, or clears shareMode when there is no bitmap.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = AppUtility.allGranted(grantResults)
        if (requestCode == 50003) {
            if (granted) {
                shareProductImage()
            } else {
                setActionsEnabled(true)
                Toast.makeText(this, getString(2132085110), Toast.LENGTH_SHORT)
                    .show()
                shareMode = 0
            }
        } else if (requestCode == 1010 && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val bitmap = shareBitmap
            if (bitmap != null) {
                shareWithImage(bitmap)
            } else {
                shareMode = 0
            }
        }
    }

    /**
     * Takes back the shared companion loadingDialog, which a details screen created later may have
     * replaced, and logs a screen view on every resume.
     */
    override fun onResume() {
        super.onResume()
        loadingDialog = ownLoadingDialog
        val appContext: Context? = App.appContext
        EventTracker.logScreenView(this, "AdvertiseDetailPage")
    }

    /**
     * When visible is true, a runnable is posted to bottomLayout's queue, so it runs on a later
     * pass of the UI thread rather than inside this callback.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            bottomLayout.post(ActivityRunnable(7))
        }
    }

    /**
     * Builds the action sheet for a comment. It hides the keyboard and stores the comment and its
     * row's progress bar. It adds two items for everyone and four more only when the commenter is
     * not the ad owner. The last item gets true only when the current user owns the ad or wrote
     * the comment.
     */
    override fun openCommentMenu(position: Int, view: View, progress: ProgressBar) {
        (getSystemService(
            "input_method"
        ) as InputMethodManager).hideSoftInputFromWindow(commentInput.windowToken, 0)
        commentActionProgress = progress
        val comment = comments[position]
        selectedComment = comment
        val dialog =
            ActionSheetDialog(this)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val context = this.selfActivity
        dialog.addSheetItem(
            context.getString(2132083039),
            ProductActionSheetListener(this, comment, 0)
        )
        dialog.addSheetItem(
            context.getString(2132084945),
            ProductActionSheetListener(this, comment, 1)
        )
        if (product!!.userId != comment.userId) {
            dialog.addSheetItem(
                context.getString(2132084956),
                ProductActionSheetListener(this, comment, 2)
            )
            dialog.addSheetItem(
                context.getString(2132085779),
                ProductActionSheetListener(this, comment, 3)
            )
            dialog.addSheetItem(
                context.getString(2132084958),
                ProductDetailsListener(this, 8)
            )
            dialog.addSheetItem(
                context.getString(2132084944),
                ProductActionSheetListener(this, comment, 4)
            )
        }
        dialog.addSheetItem(
            product!!.userId == UserHelper.getUserId() || comment.userId == UserHelper.getUserId(),
            context.getString(2132083276),
            ProductActionSheetListener(this, comment, 5)
        )
        dialog.updateCancelButton(context.getString(2132083125)).show()
    }

    /**
     * Opens the commenter's ads screen with a User built from the comment fields. It uses
     * startActivity, so nothing comes back here.
     */
    override fun openUserProfile(position: Int) {
        val userProductsActivity =
            Intent(this, UserProductsActivity::class.java)
        val comment = comments[position]
        val user = User()
        user.userName = comment.userName
        user.userCountryCode = comment.userCountryCode
        user.userNumber = comment.userNum
        user.userPhoto = comment.userImageUrl
        user.userId = comment.userId
        userProductsActivity.putExtra("USER", user)
        userProductsActivity.putExtra("USER_ID", user.userId)
        startActivity(userProductsActivity)
    }

    /**
     * Opens another ad's details through AppUtility, with -1, -1 and false for the remaining
     * arguments.
     */
    override fun selectRelatedProduct(product: Product) {
        AppUtility.openProductDetails(applicationContext, this, product, product.id, -1, -1, false)
    }

    /**
     * These static helpers take the activity as a parameter and read or assign its fields
     * directly, so they can only run after onCreate has set the lateinit views they use.
     */
    companion object {
        /**
         * This is shared across all instances and assigned in onCreate and onResume. Reading it before any
         * onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var loadingDialog: LoadingDialog

        /**
         * Binds similarProducts to a horizontal list. The list and the empty-text view are looked
         * up here rather than in onCreate. The category button is shown only when at least one
         * similar product exists.
         */
        @JvmStatic
        fun showSimilarProducts(activity: ProductDetailsActivity) {
            activity.similarLayout.visibility = View.VISIBLE
            activity.similarAdsList = activity.findViewById(2131429376)
            activity.similarEmptyText = activity.findViewById(2131429070)
            activity.similarAdsList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            val adapter = RelatedProductsAdapter(activity, activity.similarProducts)
            activity.similarAdsList.adapter = adapter
            val message = ">>" + activity.similarProducts.size
            if (!DebugConfig.loggingDisabled) {
                Log.d("relative-", message)
            }
            if (activity.similarProducts.size > 0) {
                activity.categoryButton.visibility = View.VISIBLE
                activity.similarAdsList.visibility = View.VISIBLE
                activity.similarEmptyText.visibility = View.GONE
            } else {
                activity.categoryButton.visibility = View.GONE
                activity.similarAdsList.visibility = View.GONE
                activity.similarEmptyText.visibility = View.VISIBLE
            }
        }

        /**
         * Flips a view between VISIBLE and GONE; an INVISIBLE view becomes VISIBLE.
         */
        @JvmStatic
        fun toggleVisibility(
            view: View,
            activity: ProductDetailsActivity
        ) {
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }

        }

        /**
         * Puts a CommentAdapter over activity.comments into similarProductsList, with the ad
         * owner's id as currentUserId and the activity as host.
         */
        @JvmStatic
        fun bindUserAds(
            activity: ProductDetailsActivity
        ) {
            val comments: List<Comment> =
                activity.comments
            val userId = activity.product!!.userId
            val commentAdapter = CommentAdapter()
            commentAdapter.activity = activity
            commentAdapter.comments = comments
            commentAdapter.host = activity
            commentAdapter.currentUserId = userId
            activity.similarProductsList.adapter = commentAdapter
        }

        /**
         * Requests ads similar to this one with callback code 0, after applying the same language
         * and advertise-type defaults as loadRelatedUserAds. Ids are sent as strings. A null
         * subsubCategoryId is sent as the text "null", because Kotlin's toString on a null
         * receiver returns that.
         */
        @JvmStatic
        fun loadSimilarProducts(
            activity: ProductDetailsActivity
        ) {
            val product = activity.product!!
            if (product.productLanguageParam == null || product.productLanguageParam != null && product.productLanguageParam.equals("[]", ignoreCase = true)) {
                product.productLanguageParam = "en"
            }
            if (product.categoryAdvertiseTypeId == null || product.categoryAdvertiseTypeId != null && product.categoryAdvertiseTypeId.equals("[]", ignoreCase = true)) {
                product.categoryAdvertiseTypeId = "0"
            }
            val productId: Int = activity.productId
            val categoryId: Int = product.categoryId
            val productLanguageParam: String? = product.productLanguageParam
            val subcategoryId: Int = product.subcategoryId
            val subsubCategoryId: String? = product.subsubCategoryId
            val categoryAdvertiseTypeId: String? = product.categoryAdvertiseTypeId
            val callback = ProductDetailsCallback(activity, 0)
            val body = JSONObject()
            try {
                body.put("productId", productId)
                body.put("categoryId", categoryId.toString())
                body.put("productsLang", productLanguageParam)
                body.put("subCategoryId", subcategoryId.toString())
                body.put("subsubCategoryId", subsubCategoryId.toString())
                body.put("categoryAdvertiseTypeId", categoryAdvertiseTypeId)
            } catch (ignored: Exception) {
            }
            ApiClient.postJsonWithRefresh(activity, "/get-similar-products", body, callback)
        }

        /**
         * Hides the similar-bids block, then GETs the related lots for the product's category,
         * with the category id in the path. SimilarBidsCallback receives the layout and the list.
         * The title gets ActivityClickListener code 13.
         */
        @JvmStatic
        fun loadRelatedCategories(
            activity: ProductDetailsActivity
        ) {
            val similarBidsTitle: View = activity.findViewById<CustomTextView>(2131429605)
            val similarBidsLayout: LinearLayout = activity.findViewById(2131428866)
            val similarBidsList: RecyclerView = activity.findViewById(2131429365)
            similarBidsList.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            similarBidsLayout.visibility = View.GONE
            val categoryId = "" + activity.product!!.categoryId
            val callback = SimilarBidsCallback(activity, similarBidsLayout, similarBidsList)
            ApiClient.getWithRefresh(
                activity,
                "/bidding/get-categories-related-lots/$categoryId",
                ArrayList(),
                callback
            )
            similarBidsTitle.setOnClickListener(
                ActivityClickListener(
                    activity,
                    13
                )
            )
        }

        /**
         * Binds userRelatedAds to a horizontal list, and hides both the list and userAdsLayout
         * when there are none.
         */
        @JvmStatic
        fun showRelatedAds(activity: ProductDetailsActivity) {
            activity.relatedLayout.visibility = View.VISIBLE

            activity.categoryRelatedList = activity.findViewById(2131429370)
            activity.categoryRelatedList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            val adapter = RelatedProductsAdapter(activity, activity.userRelatedAds)
            activity.categoryRelatedList.adapter = adapter

            if (activity.userRelatedAds.size == 0) {
                activity.categoryRelatedList.visibility = View.GONE
                activity.userAdsLayout.visibility = View.GONE
            } else {
                activity.categoryRelatedList.visibility = View.VISIBLE
                activity.userAdsLayout.visibility = View.VISIBLE
            }
        }
    }
}
