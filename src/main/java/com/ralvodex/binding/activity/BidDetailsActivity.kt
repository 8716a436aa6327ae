/*
 * Shows one auction lot and runs all bidding on it from a single screen. onCreate reads the lot id
 * from a deep-link URI or from intent extras and wires every view. It then starts network loads
 * for details, bid history, questions, similar lots and FAQs, and opens a socket.io connection
 * whose holder stays in echoHolder until onDestroy. The bidDetail field is the shared state:
 * bindBidDetails and updatePriceViews render it, and onClick, checkAndPlaceBid and startBidding
 * read it to work out minimum amounts and to choose between a normal, auto or offline bid. binding
 * must be inflated in onCreate before any other method runs, and most rendering code also needs
 * bidDetail to be set.
 */
package com.ralvodex.binding.activity

import app.ui.adapters.AttachmentsPagerAdapter
import app.ui.adapters.ClickHandler
import app.analytics.EventTracker
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bid.ActivityViewRunnable
import app.bid.BidActionCallback
import app.bid.BidDetailsClickListener
import app.bid.BidDetailsResultCallback
import app.bid.BidEchoListener
import app.bid.BidPlacementCallback
import app.bid.BidQuestionsCallback
import app.bid.BottomSheetCollapseCallback
import app.bid.BottomSheetHideCallback
import app.bid.ButtonEnableWatcher
import app.bid.DecimalInputFilter
import app.bid.EchoFailureListener
import app.bid.FaqListCallback
import app.bid.LotHistoryCallback
import bid.OfflineBidCallback
import app.bid.SimilarBidsCallback
import app.bid.VideoJsInterface
import app.bid.WatchlistCallback
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.model.ProductQuestionsModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvodex.binding.model.AdBidResponse
import com.ralvodex.binding.model.AdBidStatus
import com.ralvodex.binding.model.AutoBidResponse
import com.ralvodex.binding.model.BidDetail
import com.ralvodex.binding.model.LotHistoryResponse
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Attachments
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.activities.RegistrationActivity
import com.ralvodex.mzadyemen.activities.WebViewConsoleClient
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog
import com.ralvodex.mzadyemen.fragments.IntentExtras
import com.ralvodex.mzadyemen.fragments.WebViewLayoutListener
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.ImageLoadCallback
import com.ralvodex.widgets.RtlGridLayoutManager
import app.config.DebugConfig
import dialogs.BidDialogCancelListener
import bidding.dialogs.BidDialogClickListener
import app.download.ImageDownloadTask
import handlers.ItemClickCallback
import loading.LoadingDialog
import io.intercom.android.sdk.Intercom
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.Executors
import app.auction.list.BidDetailAdapter
import app.auction.list.BidHistoryAdapter
import net.mrbin99.laravelechoandroid.EchoException
import net.mrbin99.laravelechoandroid.channel.SocketIOChannel
import org.json.JSONException
import org.json.JSONObject
import app.adapters2.ProductQuestionsAdapter
import app.callbacks.ResponseHandler
import app.runtime.DispatchTask
import app.time.TimeUtils
import io.socket.client.IO
import io.socket.client.Socket
import app.binding2.ShopLayoutBinding

/**
 * Clicks on views that have no BidDetailsClickListener come back to onClick through
 * View.OnClickListener. The JavaScript lint suppression covers the video WebView set up in
 * bindBidDetails.
 */
@Suppress("DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION", "DEPRECATION")
@SuppressLint("SetJavaScriptEnabled")
class BidDetailsActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Threshold used in onClick: the bid history screen opens only when bidsCount is above it.
         */
        const val ZERO_VALUE = 0

        @JvmStatic
        fun updateMaxAmountText(a: BidDetailsActivity) {
            // Builds the text as the label, a space, the amount, a space and the currency string.
            // A null bidDetail or a null maxAmount becomes 0.0, so the label is then followed by
            // "0".
            val s = StringBuilder().append(a.getString(R.string.your_max_amount)).append(" ")
            val maxAmount = a.bidDetail?.maxAmount ?: 0.0
            // This pattern with English symbols always prints '.' and Western digits, whatever the
            // app locale. It keeps at most two decimals and drops trailing zeros, so 1250.0 prints
            // as "1250" and 1250.5 as "1250.5".
            val symbols = DecimalFormatSymbols(Locale.ENGLISH)
            val decimalFormat = DecimalFormat("#.##", symbols)
            val amount = decimalFormat.format(maxAmount)
            val maxAmountText = s.append(amount).append(" ").append(a.getString(R.string.qar)).toString()
            a.binding.sellerText.text = maxAmountText
        }

        @JvmStatic
        fun openIntercom() {
            // The stored user is pushed to Intercom before the messenger is presented.
            AppUtility.updateIntercomUser()
            Intercom.client().present()
        }

        @JvmStatic
        @SuppressLint("SetTextI18n")
        fun showHoldAmount(
            a: BidDetailsActivity,
            holdAmountMessage: String?,
            bidStatus: AdBidStatus?
        ) {
            // Disables the bid button and swaps the bid panel for the status payload. These
            // visibility changes happen even when bidStatus is null.
            a.binding.detailsBinding.bidActionButton.isEnabled = false
            (a.binding.detailsBinding.bidStatusLayout.payload as View).visibility = View.VISIBLE
            a.binding.detailsBinding.bidPanel.visibility = View.GONE
            if (bidStatus != null) {
                // The amount still to collect is the hold amount minus the user's credit. For
                // example, 5000 - 1200 = 3800, which the US number format prints as "3,800".
                val collectAmount = bidStatus.hold_amount - bidStatus.credit
                val nf = NumberFormat.getInstance(Locale.US)
                val nfAmount = nf.format(collectAmount)
                // The texts are written only when a status is given; otherwise the previous
                // secondary and url texts stay on screen.
                val s = a.getString(R.string.currency_qr, nfAmount)
                (a.binding.detailsBinding.bidStatusLayout.secondaryView as CustomTextView).text =
                    s
                (a.binding.detailsBinding.bidStatusLayout.url as CustomTextView).text =
                    holdAmountMessage
            }
        }

        @JvmStatic
        fun showAmountDialog(a: BidDetailsActivity, collectAmount: Double) {
            val inflater = LayoutInflater.from(a)
            // Inflated with a null parent because the AlertDialog supplies its own container
            // through setView.
            val layoutDialogHoldAmountBinding =
                inflater.inflate(R.layout.dialog_hold_amount, null)
            val holdAmountTextView = layoutDialogHoldAmountBinding
                .findViewById<CustomTextView>(R.id.holdAmountTextView)
            val collectOnlineButton = layoutDialogHoldAmountBinding
                .findViewById<CustomTextView>(R.id.collectOnlineButton)
            val nf = NumberFormat.getInstance(Locale.US)
            // The amount uses US grouping, so 12500.0 appears as "12,500" inside the string
            // resource.
            val s = a.getString(
                R.string.please_collect_hold_amount_descriptsion, nf.format(
                    collectAmount
                )
            )
            holdAmountTextView.text = s
            val b = AlertDialog.Builder(a)
            b.setView(layoutDialogHoldAmountBinding)
            val dialog = b.create()
            // Price views are refreshed before the dialog appears, so the screen behind it shows
            // the latest highest bid.
            a.refreshHighestBid()

            // ClickHandler receives the dialog itself, so the collect button's handler can act on
            // this dialog.
            collectOnlineButton.setOnClickListener(ClickHandler(dialog, 8))
            // The dialog is not cancelable, so the back key and taps outside it do not close it.
            dialog.setCancelable(false)
            dialog.show()
            // Sizing runs after show(). The window is set to 85% of the screen width, so a 1080 px
            // wide display gives 918 px, and the height wraps the content.
            val displayMetrics = DisplayMetrics()
            a.windowManager
                .defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val layoutParams = WindowManager.LayoutParams()
            val window = dialog.window
            layoutParams.copyFrom(window?.attributes)
            layoutParams.width = (width * 0.85f).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        @JvmStatic
        fun openWhatsAppDialog(a: BidDetailsActivity, message: String?, isOpenAppDirect: String?, whatsappNumber: String?) {
            // All values travel as string extras. The title is always the alert string, and
            // isOpenAppDirect and whatsappNumber are passed on unchanged, nulls included.
            val intent = Intent(a, OpenWhatsAppDialog::class.java)
            intent.putExtra("title_dialog", a.getString(R.string.alert))
            intent.putExtra("msg_dialog", message)
            intent.putExtra("IS_WHATSAPP", isOpenAppDirect)
            intent.putExtra("WHATSAPP_NUMBER", whatsappNumber)
            a.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate right after super.onCreate. Every method and companion helper reads
     * views through it, so calling any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ShopLayoutBinding
    /**
     * shareLot creates a new dialog on each call, and only the latest instance is kept here.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * The lot on screen. It is null until onCreate reads it from the bidDetails extra or a network
     * callback supplies it. Several methods read its fields with !!, so they must run only after
     * it is set.
     */
    var bidDetail: BidDetail? = null
    var adBidResponse: AdBidResponse? = null
    var autoBidResponse: AutoBidResponse? = null
    /**
     * True while the bid panel is open. onClick flips it on the toggle view and startBidding
     * forces it to true. The bid action button will not send a bid while it is false.
     */
    var isExpanded: Boolean = false
    /**
     * onCreate creates both behaviors, and they stay null before that. The toggle methods tolerate
     * the null.
     */
    var bidSheetBehavior: BottomSheetBehavior<*>? = null
    var autoBidSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Blocks a second share while one is running. onClick sets it before calling shareLot, and
     * shareLot clears it when the storage permission check fails.
     */
    var isShareInProgress = false
    /**
     * Recomputed from biddingExpiredTime at the end of each updatePriceViews call.
     */
    var isBidExpired = false
    /**
     * Cache behind getCurrentUser. onActivityResult clears it, so the next read reloads the user
     * after another screen returns.
     */
    var storedUser: User? = null
    var productQuestionsModel: ProductQuestionsModel? = null
    lateinit var productQuestionAdapter: ProductQuestionsAdapter
    /**
     * When isFromLink or isFromPush is set, onBackPressed opens the home tab activity instead of
     * returning a result to a caller.
     */
    var isFromLink = false
    var isFromPush = false
    /**
     * Taken from the passed lot's autoBid flag, where 1 means true. It sends the place-bid button
     * to the auto-bid sheet and gives the button the auto-bid label.
     */
    var isAutoBid = false
    /**
     * Holds the socket options built at the end of onCreate. onDestroy reads its client to
     * unsubscribe from channels and disconnect. It stays null if onCreate did not reach that
     * point.
     */
    var echoHolder: ItemClickCallback? = null

    /**
     * Column count and direction for the RtlGridLayoutManager of the properties list.
     */
    val spanCount = 3
    val gridOrientation = RecyclerView.VERTICAL

    /**
     * Filled from the deep link or from the bidId extra, and sent as a string in every request. It
     * stays 0 when neither source gives an id or when parsing fails.
     */
    var lotId: Long? = 0
    var categoryName: String = ""
    var categoryId: String = ""

    val pendingItems = ArrayList<Any>()
    var faqList: ArrayList<com.eltavik.ecomm.model.FAQModel> = ArrayList()

    /**
     * Lets bindBidDetails configure the video WebView at most once.
     */
    var isFirstWebLoad = true

    /**
     * Read from preferences in onCreate. When it is empty, both auto-bid intro links stay hidden.
     */
    var autoBidValue: String = ""

    /**
     * Each of these two listeners is shared by a pair of views, one in the bid sheet and one in
     * the auto-bid card.
     */
    val introClickListener = BidDetailsClickListener(this, 1)
    val toggleClickListener = BidDetailsClickListener(this, 2)
    /**
     * The launchers are registered as property initializers, during construction, because the
     * Activity Result API accepts registration only before the activity is started. Each one
     * passes its own index to BidDetailsResultCallback.
     */
    val lotDetailsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BidDetailsResultCallback(this, 0)
    )
    val registrationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BidDetailsResultCallback(this, 1)
    )
    /**
     * Makes the one-time part of bindBidDetails run on the first bind only: the analytics event,
     * the font, the list setup, the listeners and the video.
     */
    var isFirstRender = true
    val userNameLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BidDetailsResultCallback(this, 2)
    )
    val confirmationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BidDetailsResultCallback(this, 3)
    )
    val actionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BidDetailsResultCallback(this, 4)
    )

    /**
     * Main-thread handler for the one-second timer posted by scheduleTimerUpdate.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Any local BID_NOTIFICATION broadcast reloads the lot details with 1. The receiver is
     * registered in onCreate and unregistered in onDestroy.
     */
    private val notificationReciever = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadBidDetails(1)
        }
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before anything else, so resources and getString resolve
        // through the context that LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onBackPressed() {
        // Back first closes an expanded bid sheet, then an expanded auto-bid sheet. The screen is
        // left only when neither sheet is expanded.
        if (bidSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            toggleBidSheet(false)

        } else if (autoBidSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            toggleAutoBidSheet(false)
        } else {

            // The page video is paused before leaving, whichever exit is taken.
            pauseVideo()
            if (isFromLink || isFromPush) {
                startActivity(Intent(this, QatarAuctionHomeTabActivityNew::class.java))
            } else {

                // The caller receives the lot as last shown, with autoBid refreshed from the
                // toggle, plus the lotPosition it passed in. When no lot is loaded, no result is
                // set and the caller sees the default canceled result.
                if (bidDetail != null) {
                    val intent = Intent()
                    bidDetail?.autoBid = getAutoBidState()
                    intent.putExtra("lot_details", bidDetail!!)
                    if (getIntent().hasExtra("lotPosition")) {
                        intent.putExtra(
                            "lotPosition",
                            getIntent().getIntExtra("lotPosition", -1)
                        )
                    }
                    setResult(RESULT_OK, intent)
                }
            }
            // finish runs on both exits, so the link and push case also closes this screen after
            // starting the home activity.
            finish()
        }

    }

    @SuppressLint("SetTextI18n")
    fun updateLiveAuctionViews() {
        // Only a live-auction lot viewed by an agent shows the live layout and the offline bid
        // button, with the header hidden and a background chosen by night mode. Every other case
        // hides both views. scheduleTimerUpdate calls this method on each tick.
        if (isLiveAgent()) {
            binding.liveAuctionLayout.visibility = View.VISIBLE
            binding.btnOfflineBid.visibility = View.VISIBLE
            val backdrop = if (LocaleHelper.isNightMode(this)) {
                R.drawable.treatment_levels_bar_dark
            } else {
                R.drawable.treatment_levels_bar_doo
            }
            binding.liveAuctionLayout.setBackgroundResource(backdrop)
            binding.headerBinding.headerContainer.visibility = View.GONE
        } else {
            binding.btnOfflineBid.visibility = View.GONE
            binding.liveAuctionLayout.visibility = View.GONE
        }
    }

    /**
     * onCreate calls this with false for a lot passed in the intent. That skips the final block,
     * which reads biddingProperty, lotDocUrl and the export and location fields; calls with true
     * render everything. Every call refreshes the bid-amount input and the price texts through
     * updatePriceViews.
     */
    fun bindBidDetails(isNewLayout: Boolean) {
        displayView(binding.contentLayout)
        if (isFirstRender) {
            val currentUser = getCurrentUser()
            val userName = currentUser.userName
            // Logged once per screen instance, using the category fields as they are at this
            // point. Those fields are filled only later, in the isNewLayout block.
            EventTracker.logBidDetails(
                this,
                userName,
                bidDetail?.lotId.toString(), categoryName, categoryId,
                46
            )
            isFirstRender = false
            // Loads the font file named by the custom_font string from the fonts folder in assets.
            val font = Typeface.createFromAsset(assets, "fonts/" + getString(R.string.custom_font))

            binding.tvCurrentPrice.typeface = font
            binding.bidInfoLayout.visibility = View.VISIBLE
            binding.bidHistoryCard.visibility = View.VISIBLE
            var backdrop =
                if (LocaleHelper.isNightMode(this)) R.drawable.gray_card_background_night else R.drawable.gray_card_background
            binding.bidHistoryCard.setBackgroundResource(backdrop)
            binding.rvBidHistory.setBackgroundResource(backdrop)
            val historyLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.rvBidHistory.layoutManager = historyLayoutManager
            binding.rvQuestions.background =
                ContextCompat.getDrawable(this, backdrop)
            val questionsLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.rvQuestions.layoutManager = questionsLayoutManager
            binding.btnViewAllHistory.setOnClickListener(BidDetailsClickListener(this, 10))
            backdrop =
                if (LocaleHelper.isNightMode(this)) R.drawable.gray_card_background_night else R.drawable.gray_card_background

            binding.bidHistoryCard.setBackgroundResource(backdrop)
            binding.btnLotDocument.setOnClickListener(BidDetailsClickListener(this, 11))
            binding.headerBinding.headerActionButton
                .setOnClickListener(BidDetailsClickListener(this, 12))
            binding.autobidLayout.setOnClickListener(BidDetailsClickListener(this, 13))
            binding.btnViewAllbids.setOnClickListener(BidDetailsClickListener(this, 14))

            // The video area stays invisible when the lot has no stream URL. Otherwise the WebView
            // is set up once, guarded by isFirstWebLoad, and is not set up again on later binds.
            val liveStreamUrl = bidDetail?.liveStreamUrl
            if (liveStreamUrl.isNullOrEmpty()) {
                binding.constraintWebVideo.visibility = View.INVISIBLE
            } else {
                if (isFirstWebLoad) {
                    binding.constraintWebVideo.visibility = View.VISIBLE

                    isFirstWebLoad = false
                    try {
                        // ActivityViewRunnable runs on a new plain thread. An exception while
                        // starting it is only printed, and setup continues.
                        val videoTask =
                            ActivityViewRunnable(this, 0)
                        Thread(videoTask).start()
                    } catch (e: Exception) {
                        println(e)
                    }
                    binding.webVideo.settings.pluginState = WebSettings.PluginState.ON
                    binding.webVideo.webChromeClient = WebChromeClient()
                    binding.webVideo.settings.javaScriptEnabled = true
                    binding.webVideo.settings.domStorageEnabled = true
                    binding.webVideo.settings.databaseEnabled = true
                    binding.webVideo.settings.loadsImagesAutomatically = true
                    binding.webVideo.isHorizontalScrollBarEnabled = false;
                    binding.webVideo.isVerticalScrollBarEnabled = false;
                    binding.webVideo.settings.javaScriptCanOpenWindowsAutomatically = true
                    binding.webVideo.settings.builtInZoomControls = false
                    binding.webVideo.settings.cacheMode = WebSettings.LOAD_DEFAULT
                    // An initial scale of 1, together with overview mode and a wide viewport,
                    // makes the page fit the WebView width.
                    binding.webVideo.setInitialScale(1)
                    binding.webVideo.settings.loadWithOverviewMode = true
                    binding.webVideo.settings.useWideViewPort = true
                    binding.webVideo.webChromeClient =
                        WebViewConsoleClient(5)
                    // Page scripts reach VideoJsInterface under the name Android. pauseVideo calls
                    // a pauseVideo() function that the page defines.
                    binding.webVideo.addJavascriptInterface(
                        VideoJsInterface(this, this),
                        "Android"
                    )
                    binding.webVideo.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    binding.webVideo.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    // Lets the page start media without a user gesture.
                    binding.webVideo.settings.mediaPlaybackRequiresUserGesture = false
                    binding.webVideo.visibility = View.VISIBLE
                    val vto = binding.webVideo.viewTreeObserver
                    vto.addOnGlobalLayoutListener(
                        WebViewLayoutListener(
                            this, 2
                        )
                    )
                    binding.videoButtonPlay.setOnClickListener(
                        BidDetailsClickListener(
                            this,
                            7
                        )
                    )
                    binding.videoButtonMute.setOnClickListener(
                        BidDetailsClickListener(
                            this,
                            8
                        )
                    )
                    binding.videoButtonExpand.setOnClickListener(
                        BidDetailsClickListener(
                            this,
                            9
                        )
                    )

                }
            }
        }

        // A lotInWatchlist value of 1 means the lot is in the watchlist, so the label offers
        // removal. Any other value, or no lot, offers adding.
        binding.tvWatchlist.text = getString(
            if (bidDetail != null && bidDetail?.lotInWatchlist == 1) R.string.remove_from_watchlist else R.string.add_to_watchlist
        )
        binding.tvLotId.text = getString(R.string.id_dash_num, bidDetail?.lotId)

        val incrementPrice = bidDetail?.minIncrementAmount

        // US grouping prints an increment of 1500.0 as "1,500". A null minIncrementAmount throws
        // here.
        val nf = NumberFormat.getInstance(Locale.US)
        val r = nf.format(incrementPrice!!)
        val s = getString(R.string.currency_qr, r)
        binding.tvMinIncrement.text = s
        binding.tvLotName.text = bidDetail?.lotName
        binding.tvLotNameTag.text = "@ ${bidDetail?.lotName}"
        // The same time text is computed for three views. Each getTimeLeftText call may also
        // switch the timer icon to the live icon.
        val timeText = getTimeLeftText(
            bidDetail?.biddingStartTime,
            bidDetail?.biddingExpiredTime, true
        )
        binding.tvTimeLeft.text = timeText
        binding.detailsBinding.timeText.text =
            getTimeLeftText(bidDetail?.biddingStartTime, bidDetail?.biddingExpiredTime, true)
        binding.cardBinding.timeLeftText.text =
            getTimeLeftText(bidDetail?.biddingStartTime, bidDetail?.biddingExpiredTime, true)
        binding.ivExportAllowed.visibility = View.GONE
        // Each lot attachment is copied into an Attachments object holding its thumb, type and URL
        // for the pager adapter.
        if (bidDetail != null && bidDetail?.lotAttachments != null) {
            val bidImgs = bidDetail?.lotAttachments!!
            val imgs = ArrayList<Any>()
            for (a in bidImgs) {
                val attachments = Attachments()
                attachments.attachmentThumb = a.attachmentThumb
                attachments.attachmentType = a.attachmentType
                attachments.attachmentUrl = a.attachmentUrl
                imgs.add(attachments)
            }

            // A single image hides the page indicator, and nothing here shows it again.
            if (imgs.size == 1) {
                binding.pagerIndicatorLayout.visibility = View.GONE
            }
            binding.pagerIndicator.setVisibleDotCount(5);
            val adapter = AttachmentsPagerAdapter(supportFragmentManager, imgs, 1)
            binding.viewPagerImages.adapter = adapter
            binding.pagerIndicator.attachToPager(binding.viewPagerImages)
            val items = adapter.attachments!!
            if (items.size > 0) {
                // For Arabic, the pager starts at index items.size, which ViewPager clamps to the
                // last page, so right-to-left reading starts from that end. Other languages start
                // at page 0.
                if (LocaleHelper.getLanguage(this) == "ar") {
                    binding.viewPagerImages.currentItem = items.size
                } else {
                    binding.viewPagerImages.currentItem = 0;
                }
            }
        }
        updatePriceViews()
        // The bid buttons hide only for a registered user who owns the lot. An unregistered user
        // still sees them, and tapping place-bid then opens registration.
        if (isNewLayout) {
            if (UserHelper.isRegistered()) {
                if (isOwnLot()) {
                    setBidButtonsVisibility(View.GONE)
                } else {
                    setBidButtonsVisibility(View.VISIBLE)
                }
            } else {
                setBidButtonsVisibility(View.VISIBLE)
            }
            // The category fields are kept for the analytics events that onClick logs later.
            categoryName = bidDetail?.lotCategoryName ?: ""
            categoryId = bidDetail?.lotCategoryId?.toString() ?: ""
            updateToggleIcon()
            val biddingProperties = bidDetail!!.biddingProperty
            val adapter = BidDetailAdapter(this, biddingProperties)
            binding.rvProperties.adapter = adapter

            // Export-allowed lots show an image whose URL comes from the app settings, in the
            // Arabic or English variant chosen by the current language.
            if (bidDetail != null && bidDetail!!.isExportAllow == 1) {
                LocaleHelper.getLanguage(this).equals("en")
                binding.ivExportAllowed.visibility = View.VISIBLE
                val exportUrl = if (LocaleHelper.getLanguage(this) == "ar")
                    SharedPreferencesHelper.getInstance().parseAppSettingModel().mzad_export_allow.ar
                else
                    SharedPreferencesHelper.getInstance().parseAppSettingModel().mzad_export_allow.en

                AppUtility.loadImageQuietly(exportUrl, binding.ivExportAllowed, null)
                binding.ivExportAllowed.setOnClickListener(BidDetailsClickListener(this, 5))
                binding.ivExportAllowed.visibility = View.VISIBLE
            } else {
                binding.ivExportAllowed.visibility = View.GONE
            }

            // The document button shows only when lotDocUrl is non-empty. A null URL throws
            // through !!.
            val visibility = if (bidDetail?.lotDocUrl!!.isNotEmpty()) View.VISIBLE else View.GONE
            binding.btnLotDocument.visibility = visibility
            binding.tvDocTitle.text = bidDetail?.btnDocTitle
            binding.tvLocationTitle.text = bidDetail?.btnLocationTitle
            // Location is offered only when location, latitude and longitude are all non-empty and
            // neither coordinate is the string "0".
            if (bidDetail?.location.isNullOrEmpty() || bidDetail?.latitude.isNullOrEmpty() || bidDetail?.longitude.isNullOrEmpty() || bidDetail?.latitude == "0" || bidDetail?.longitude == "0") {
                binding.btnLocation.visibility = View.GONE
            } else {
                binding.btnLocation.visibility = View.VISIBLE
                binding.btnLocation.setOnClickListener(BidDetailsClickListener(this, 6))
            }
            binding.tvDescription.text = bidDetail?.lotDescription
            // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in
            // the description into tappable links.
            Linkify.addLinks(binding.tvDescription, Linkify.ALL)
            // The dividers start hidden, and each one shows only when its own button is visible
            // and some button after it is visible too. For example, with document and location
            // visible and contact and participate gone, only docDivider shows.
            binding.docDivider.visibility = View.GONE
            binding.locationDivider.visibility = View.GONE
            binding.participateDivider.visibility = View.GONE

            if (binding.btnLotDocument.visibility == View.VISIBLE) {
                if (binding.btnLocation.visibility == View.VISIBLE || binding.btnContactSeller.visibility == View.VISIBLE || binding.btnParticipate.visibility == View.VISIBLE) {
                    binding.docDivider.visibility = View.VISIBLE
                }
            }
            if (binding.btnLocation.visibility == View.VISIBLE) {
                if (binding.btnContactSeller.visibility == View.VISIBLE || binding.btnParticipate.visibility == View.VISIBLE) {
                    binding.locationDivider.visibility = View.VISIBLE
                }
            }
            if (binding.btnParticipate.visibility == View.VISIBLE) {
                if (binding.btnParticipate.visibility == View.VISIBLE) {
                    binding.participateDivider.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * There are gates before the bid sheet opens. Bidding must have started, or an alert shows
     * instead. Then, for non-agents, a user who already holds the highest bid is asked to confirm
     * rather than going straight on.
     */
    @SuppressLint("SetTextI18n")
    fun checkAndPlaceBid() {
        if (!TimeUtils.isPastTime(bidDetail?.biddingStartTime)) {
            val message = getString(R.string.bidding_did_not_start)
            showAlert(message, true)
            return
        }
        if (!isLiveAgent()) {
            val detail = bidDetail
            // With no bids yet, meaning the highest bid is exactly 0.0, the highest-bidder check
            // is skipped.
            if (detail == null || detail.lotHighestBid.compareTo(0.0) != 0) {
                val currentPrice = bidDetail?.lotHighestBid!!
                // Both prices are compared as two-decimal strings. So 1000.0 and 1000.001 both
                // print as "1000" and count as equal.
                val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
                val currentPriceString = decimalFormat.format(currentPrice)
                val myCurrentPrice = bidDetail?.myHighestBid!!
                val myCurrentPriceString =
                    DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(
                        myCurrentPrice
                    )
                if (currentPriceString == myCurrentPriceString) {
                    // The confirmation goes through confirmationLauncher, and only for a
                    // registered user who does not own the lot. In every equal-price case this
                    // method returns without calling startBidding.
                    if (UserHelper.isRegistered() && !isOwnLot()) {
                        val intent = Intent(
                            this, ConfirmationDialog::class.java
                        )
                        intent.putExtra("title_dialog", getString(R.string.alert))
                        intent.putExtra(
                            "msg_dialog",
                            getString(R.string.increase_bid_already_highest)
                        )
                        intent.putExtra("BUTTON_TEXT", getString(R.string.continue_text))
                        confirmationLauncher.launch(intent)
                    }
                    return
                }
            }
        }
        startBidding()
    }

    /**
     * The request code travels as an intent extra, while the screen is started through
     * registrationLauncher and slides in from the bottom.
     */
    fun openRegistration(requestCode: Int) {
        val i = Intent(
            this,
            RegistrationActivity::class.java
        )
        i.putExtra("attr_login_request_code", requestCode)
        registrationLauncher.launch(
            i, ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.activity_slide_in_bottom, R.anim.activity_slide_out_top
            )
        )
    }

    fun pauseVideo() {
        // The script is sent only while the video container is visible. Any exception is printed
        // and ignored.
        try {
            val vW = binding.constraintWebVideo
            if (vW.visibility == View.VISIBLE) {
                binding.webVideo.evaluateJavascript("pauseVideo()", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isBtnClickedEnable is cleared at once, and onResume sets it back to true. The image download
     * runs on a new single-thread executor with callback index 7. It starts only when the storage
     * permission check passes and the lot has a share image.
     */
    fun shareLot() {
        isBtnClickedEnable = false
        progressDialog = LoadingDialog(this)
        if (!isFinishing) {
            progressDialog?.show(getString(R.string.loading_full))
        }
        if (AppUtility.checkStoragePermissions(this)) {
            try {
                if (bidDetail!!.lotShareImage != null) {
                    val lotShareImage = bidDetail!!.lotShareImage!!
                    val task = ImageDownloadTask(lotShareImage, ItemClickCallback(this, 7))
                    Executors.newSingleThreadExecutor().submit(task)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        } else {
            isShareInProgress = false
        }
    }

    /**
     * For a live auction whose start time has passed, the live icon is set and the lot's live
     * label is returned, ignoring both time arguments. Otherwise TimeUtils builds the text. For
     * text views, any text that does not contain the hours-and-minutes string gets the
     * not-more-than-one-day string and a space in front.
     */
    fun getTimeLeftText(startTime: String?, endTime: String?, is_text_view: Boolean): String? {
        if (bidDetail != null) {
            val liveAuction = bidDetail?.isLiveAuction
            if (liveAuction != null) {
                if (liveAuction == 1) {
                    if (TimeUtils.isPastTime(bidDetail?.biddingStartTime)) {
                        binding.ivTimerIcon.setImageResource(R.drawable.ic_btn_live)
                        return bidDetail?.liveAuctionLabel
                    }
                }
            }
        }

        val tL_left = TimeUtils.getTimeLeftText(this, startTime, endTime, true)
        var tLText = tL_left
        if (is_text_view) {
            if (!tLText.toString()
                    .contains(getString(R.string.bidding_time_left_hours_minutes))
            ) {
                tLText = getString(R.string.time_left_not_more_than_1day) + " " + tLText
            }
        }
        return tLText
    }

    /**
     * Shows the loader and sends the question text for the current lot id. onActivityResult also
     * reaches this method with request code 789.
     */
    fun submitQuestion() {
        binding.offlineLoader.visibility = View.VISIBLE
        val productId = lotId.toString()
        BiddingRequests.askQuestion(
            this,
            productId,
            binding.etQuestion.text.toString(),
            BidActionCallback(this, 1)
        )
    }

    @SuppressLint("SetTextI18n")
    fun setAutoBidEnabled(isOnline: Boolean) {
        if (isOnline) {
            binding.cardBinding.autoBidPanel.visibility = View.VISIBLE
            binding.cardBinding.autoBidToggle.setImageResource(R.drawable.ic_toggle_on)
            binding.cardBinding.autoBidDescriptionText.text = getString(R.string.auto_bid_here_expl_on)
            binding.cardBinding.autoBidActionText.text =
                getString(R.string.activate_offline_expl)
        } else {
            binding.cardBinding.autoBidPanel.visibility = View.GONE
            binding.cardBinding.autoBidToggle.setImageResource(R.drawable.ic_toggle_off)
            binding.cardBinding.autoBidDescriptionText.text = getString(R.string.auto_bid_here_expl)
            binding.cardBinding.autoBidActionText.text = getString(R.string.deactivate_offline)
        }

        val maxAmount = bidDetail?.maxAmount ?: 0.0
        // The reference bid is the start price when there are no bids, and the highest bid
        // otherwise.
        val currentBid = if (bidDetail != null && bidDetail!!.bidsCount == 0) {
            bidDetail?.lotStartPrice
        } else {
            bidDetail?.lotHighestBid
        }

        // A saved maximum above that bid is shown as is. Otherwise the field suggests the bid plus
        // ten increments: a start price of 1000 with an increment of 50 and no maximum gives 1500.
        if (maxAmount > (currentBid ?: 0.0)) {
            binding.cardBinding.autoBidAmountInput.setText(
                DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(
                    maxAmount
                )
            )
        } else {
            binding.cardBinding.autoBidAmountInput.setText(
                DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(
                    (currentBid!! + 10 * bidDetail?.minIncrementAmount!!)
                )
            )
        }

        (binding.cardBinding.offlineBidLayout.payload as View).visibility = View.GONE
        binding.cardBinding.autoBidActionText.visibility =  View.VISIBLE
        binding.cardBinding.autoBidActionText.isEnabled = true
        binding.cardBinding.autoBidToggle.tag = isOnline



    }

    /**
     * Scanning backwards, the last entry whose userId is 0 is removed before display. The list
     * must be mutable at runtime for that removal. A null list throws through !!, and when no such
     * entry exists, remove(null) leaves the list unchanged.
     */
    fun showBidHistory(bids: List<LotHistoryResponse.Bid>?, bidCount: Int) {
        val iterator = bids!!.listIterator(bids.size)
        var bid: LotHistoryResponse.Bid? = null
        while (iterator.hasPrevious()) {
            val obj = iterator.previous()
            if (obj.userId == 0L) {
                bid = obj
                break
            }
        }
        @Suppress("UNCHECKED_CAST")
        (bids as MutableCollection<LotHistoryResponse.Bid?>).remove(bid)

        val adapter =
            BidHistoryAdapter(this, bids, bidCount, true)
        binding.rvBidHistory.adapter = adapter
        binding.bidHistoryLayout.visibility = View.VISIBLE
    }

    fun showAlert(s: String?, isBtnVisible: Boolean) {
        // Started without a result. isBtnVisible only decides whether the alert title is shown.
        // The first button text is always empty and the second is OK.
        val intent = Intent(this, ConfirmationDialog::class.java)
        intent.putExtra(
            "title_dialog",
            if (isBtnVisible) getString(R.string.alert) else ""
        )

        intent.putExtra("btn1_text_dialog", "")
        intent.putExtra("btn2_text_dialog", getString(R.string.ok))
        intent.putExtra("msg_dialog", s)
        startActivity(intent)
    }

    /**
     * Opening only expands the sheet. Closing sets peek height 0 and makes the sheet hideable
     * before moving it to hidden, so it leaves the screen fully. A null behavior, before onCreate
     * sets it, does nothing.
     */
    fun toggleAutoBidSheet(state: Boolean) {
        val autoBidSheetBehavior = this.autoBidSheetBehavior
        if (state) {
            autoBidSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (autoBidSheetBehavior != null) {
            autoBidSheetBehavior.peekHeight = 0
            autoBidSheetBehavior.isHideable = true
            autoBidSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Applies the same open and close rules as toggleAutoBidSheet to the manual bid sheet.
     */
    fun toggleBidSheet(state: Boolean) {
        val bidSheetBehavior = bidSheetBehavior
        if (state) {
            bidSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        } else if (bidSheetBehavior != null) {
            bidSheetBehavior.peekHeight = 0
            bidSheetBehavior.isHideable = true
            bidSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        }
    }

    /**
     * These three views always share one visibility.
     */
    fun setBidButtonsVisibility(visibility: Int) {
        binding.btnPlaceBid.visibility = visibility
        binding.bidButtonSpace.visibility = visibility
        binding.btnOfflineBid.visibility = visibility
    }

    /**
     * All pending messages on mainHandler are cleared before the next one-second DispatchTask is
     * posted. So repeated calls, one per updatePriceViews for an open lot, keep at most one tick
     * queued.
     */
    fun scheduleTimerUpdate() {
        updateLiveAuctionViews()
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(
            DispatchTask(this, 22),
            1000
        )
    }

    @SuppressLint("SetTextI18n")
    fun updatePriceViews() {
        // Returns at once when no lot is loaded.
        val detail = bidDetail ?: return

        // The bid input is prefilled with the lowest acceptable bid, printed with '.' and at most
        // two decimals. With no bids that is the start price plus the increment (1000 + 50 =
        // 1050); otherwise it is the highest bid plus the increment (1200 + 50 = 1250).
        if (detail.bidsCount == 0) {
            binding.detailsBinding.bidAmountInput.setText(
                DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(
                    detail.minIncrementAmount + detail.lotStartPrice
                )
            )
        } else {
            binding.detailsBinding.bidAmountInput.setText(
                DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(
                    detail.minIncrementAmount + detail.lotHighestBid
                )
            )
        }
        // The underline spans the whole label and count.
        val underlinedBidCount =
            SpannableString("${getString(R.string.bids_count)} ${detail.bidsCount}")
        underlinedBidCount.setSpan(UnderlineSpan(), 0, underlinedBidCount.length, 0)

        binding.tvBidsCount.text = underlinedBidCount
        val nf = NumberFormat.getInstance(Locale.ENGLISH)
        val bidsCountText = getString(R.string.bids_count_n, nf.format(detail.bidsCount))

        binding.tvBidsCountTitle.text = bidsCountText
        // The view-all-bids button appears only when there are more than three bids.
        binding.btnViewAllbids.visibility = if (detail.bidsCount > 3) View.VISIBLE else View.GONE

        val bidCount = detail.bidsCount
        val lotStartPrice = detail.lotStartPrice
        val lotHighestBid = detail.lotHighestBid
        val myCurrentPrice = detail.myHighestBid
        if (isAutoBid) {
            binding.btnPlaceBid.text = getString(R.string.make_auto_bid)
        } else {
            // A myHighestBid of exactly 0.0 means the user has not bid yet, which picks the
            // starting-bid label over the increase-bid label.
            binding.btnPlaceBid.text = if (myCurrentPrice == 0.0) getString(R.string.starting_bid_btn)
                else getString(R.string.increase_bid_btn)
        }
        val currentValue = if (bidCount == 0) lotStartPrice else lotHighestBid

        binding.detailsBinding.currentPriceText.text = getString(
            R.string.currency_qr_bid_start_price,
            TimeUtils.formatNumber(currentValue)
        )

        binding.detailsBinding.bidActionButton.text =
            if (myCurrentPrice == 0.0) getString(R.string.starting_bid_btn)
                else getString(R.string.increase_bid_btn)

        binding.myBidLayout.visibility = if (myCurrentPrice == 0.0) View.GONE else View.VISIBLE
        if (bidCount == 0) {
            // With no bids, the label and the large price show the start price; otherwise they
            // show the highest bid.
            binding.tvPriceLabel.text = getString(R.string.starting_price_txt)
            binding.tvCurrentPrice.text = TimeUtils.formatNumber(lotStartPrice)
        } else {
            binding.tvPriceLabel.text = getString(R.string.current_price_bid)
            binding.tvCurrentPrice.text = TimeUtils.formatNumber(lotHighestBid)
        }

        val value = TypedValue()
        val currentTheme = theme
        // The status color comes from theme attributes: colorPrimary when the user's bid is at
        // least the highest bid, color4 otherwise. With no bids at all both values are 0.0, so the
        // highest-bid text is set while myBidLayout stays hidden.
        if (myCurrentPrice >= lotHighestBid) {
            binding.tvMyBidStatus.text =
                getString(R.string.highest_price_bid, TimeUtils.formatNumber(myCurrentPrice))
            currentTheme.resolveAttribute(R.attr.colorPrimary, value, true)
        } else {
            currentTheme.resolveAttribute(R.attr.color4, value, true)

                binding.tvMyBidStatus.text = getString(
                    R.string.bid_not_highest,
                    TimeUtils.formatNumber(myCurrentPrice),
                    TimeUtils.formatNumber(lotHighestBid)
                )
        }
        // The resolved data is used directly as a color int, so both attributes must resolve to
        // colors.
        val color = value.data
        binding.tvMyBidStatus.setTextColor(color)
        ImageViewCompat.setImageTintList(
            binding.ivMyBidStatus,
            ColorStateList.valueOf(color)
        )

        binding.cardBinding.currentPriceValueText.text =
            getString(
                R.string.currency_qr_bid_start_price,
                TimeUtils.formatNumber(currentValue)
            )
        // Each lotStatus case sets the status, price, time, result and badge views. Values outside
        // 2 to 6 leave the views as set above.
        when (detail.lotStatus) {
            2 -> {
                binding.lotStatusLayout.visibility = View.VISIBLE
                if (detail.myHighestBid > 0.0) {
                    binding.myBidLayout.visibility = View.VISIBLE
                } else {
                    binding.myBidLayout.visibility = View.GONE
                }

                val currentPriceValue =
                    if (detail.bidsCount == 0) detail.lotStartPrice else detail.lotHighestBid
                binding.tvCurrentPrice.text = TimeUtils.formatNumber(currentPriceValue)
                binding.timeLeftLayout.visibility = View.VISIBLE
                binding.priceLayout.visibility = View.VISIBLE
                binding.lotResultLayout.visibility = View.GONE
                binding.ivLotBadge.visibility = View.GONE
                setBidButtonsVisibility(View.VISIBLE)
                binding.btnParticipate.visibility = View.VISIBLE

                // Past its expiry time, a status 2 lot hides the bid and participate buttons and
                // shows the time text without the prefix. Before expiry, the per-second timer is
                // scheduled, and owners lose the bid buttons.
                if (TimeUtils.isBeforeNow(detail.biddingExpiredTime)) {
                    setBidButtonsVisibility(View.GONE)
                    binding.btnParticipate.visibility = View.GONE
                    val time_left = getTimeLeftText(
                        detail.biddingStartTime, detail.biddingExpiredTime,
                        false
                    )
                    binding.tvTimeLeft.text = time_left
                } else {
                    if (isOwnLot()) {
                        setBidButtonsVisibility(View.GONE)
                        scheduleTimerUpdate()
                    } else {
                        scheduleTimerUpdate()
                    }
                }
            }

            3 -> {
                binding.lotStatusLayout.visibility = View.VISIBLE

                binding.tvPriceLabel.text = getString(R.string.winning_bid_amount)

                val currentPriceValue =
                    if (detail.bidsCount == 0) detail.lotStartPrice else detail.lotHighestBid

                val w_bid_amount = TimeUtils.formatNumber(currentPriceValue)
                binding.tvCurrentPrice.text = w_bid_amount
                binding.timeLeftLayout.visibility = View.GONE
                binding.priceLayout.visibility = View.VISIBLE


                // The winner sees the trophy badge and the result text in colorPrimary, with no
                // my-bid line. Other users keep the my-bid line only if they placed a bid, and see
                // the star badge.
                if (detail.winnerUserId == UserHelper.getUserId()) {
                    binding.lotResultLayout.visibility = View.VISIBLE
                    binding.myBidLayout.visibility = View.GONE
                    binding.ivLotBadge.visibility = View.VISIBLE
                    binding.ivLotBadge.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_black_trophy_with_gold_cup
                        )
                    )
                    binding.ivLotResult.setPadding(0, 0, 0, 0)

                    binding.tvLotResult.text = getString(R.string.you_won_this_lot)

                    val value_c = TypedValue()
                    theme.resolveAttribute(R.attr.colorPrimary, value_c, true)
                    binding.tvLotResult.setTextColor(value_c.data)

                    binding.ivLotResult.setImageDrawable(
                            ContextCompat.getDrawable(
                                this, R.drawable.ic_black_trophy_with_gold_cup)
                        )
                    binding.ivLotResult.setColorFilter(value_c.data)
                } else {
                    binding.lotResultLayout.visibility = View.GONE

                    if (detail.myHighestBid > 0.0) {
                        binding.myBidLayout.visibility = View.VISIBLE
                    } else {
                        binding.myBidLayout.visibility = View.GONE
                    }

                    binding.ivLotBadge.visibility = View.VISIBLE
                    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_star_of_gold_bckground)
                    binding.ivLotBadge.setImageDrawable(drawable)
                }
                setBidButtonsVisibility(View.GONE)
                binding.btnParticipate.visibility = View.GONE
            }

            // Statuses 4 and 5 hide the price, my-bid and result views and show a fixed status
            // text in the time slot.
            4 -> {
                binding.lotStatusLayout.visibility = View.VISIBLE
                binding.myBidLayout.visibility = View.GONE
                binding.lotResultLayout.visibility = View.GONE
                binding.timeLeftLayout.visibility = View.VISIBLE
                binding.priceLayout.visibility = View.GONE
                binding.tvTimeLeft.text = getString(R.string.lot_relisted)
                binding.ivLotBadge.visibility = View.GONE
                setBidButtonsVisibility(View.GONE)
                binding.btnParticipate.visibility = View.GONE
            }

            5 -> {
                binding.lotStatusLayout.visibility = View.VISIBLE
                binding.myBidLayout.visibility = View.GONE
                binding.lotResultLayout.visibility = View.GONE
                binding.timeLeftLayout.visibility = View.VISIBLE
                binding.priceLayout.visibility = View.GONE
                binding.tvTimeLeft.text = getString(R.string.lot_in_complete)
                binding.ivLotBadge.visibility = View.GONE
                setBidButtonsVisibility(View.GONE)
                binding.btnParticipate.visibility = View.GONE
            }

            // Status 6 reuses the winning-amount label and shows the bought result with the
            // buy-now icon, padded by 4 px.
            6 -> {
                binding.lotStatusLayout.visibility = View.VISIBLE

                binding.tvPriceLabel.text = getString(R.string.winning_bid_amount)

                val currentPriceValue =
                    if (detail.bidsCount == 0) detail.lotStartPrice else detail.lotHighestBid

                val buy_now_string = TimeUtils.formatNumber(currentPriceValue)
                binding.tvCurrentPrice.text = buy_now_string
                binding.timeLeftLayout.visibility = View.GONE
                binding.priceLayout.visibility = View.VISIBLE
                binding.tvLotResult.text = getString(R.string.lot_bought)
                binding.ivLotResult.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_buy_now)
                )
                binding.ivLotResult.setPadding(4, 4, 4, 4)
                binding.lotResultLayout.visibility = View.VISIBLE
                binding.ivLotBadge.visibility = View.GONE
                setBidButtonsVisibility(View.GONE)
                binding.btnParticipate.visibility = View.GONE
            }

            else -> {}
        }

        // Both status layouts repeat whatever tvCurrentPrice now holds. So after status 3 or 6
        // they show the winning amount wrapped in the currency string.
        if (binding.tvCurrentPrice.text != null) {
            (binding.detailsBinding.bidStatusLayout.tid as CustomTextView).text =
                getString(R.string.currency_qr, binding.tvCurrentPrice.text.toString())
            (binding.cardBinding.offlineBidLayout.tid as CustomTextView).text =
                getString(R.string.currency_qr, binding.tvCurrentPrice.text.toString())
        }
        isBidExpired = TimeUtils.isBeforeNow(detail.biddingExpiredTime)
    }

    /**
     * Changes only the arrow icon and the explanation text, not isAutoBid or the toggle's tag.
     */
    fun updateAutoBidToggle(toExpand: Boolean) {
        if (toExpand) {
            binding.detailsBinding.toggleArrow.setImageResource(R.drawable.ic_toggle_on)
            binding.detailsBinding.toggleText.text = getString(R.string.auto_bid_here_expl_on)

        } else {
            binding.detailsBinding.toggleArrow.setImageResource(R.drawable.ic_toggle_off)
            binding.detailsBinding.toggleText.text = getString(R.string.auto_bid_here_expl)

        }
    }

    /**
     * All three similar-lot views are hidden, then only the one passed in is shown. Any other view
     * leaves all three hidden.
     */
    fun displaySimilarBidsView(view: View) {
        binding.rvSimilarLots.visibility = View.GONE
        binding.rvSimilarLots.visibility = View.GONE
        binding.similarLotsEmpty.visibility = View.GONE
        binding.similarLotsProgress.visibility = View.GONE
        if (view == binding.rvSimilarLots) {
            binding.rvSimilarLots.visibility = View.VISIBLE
        } else if (view == binding.similarLotsEmpty) {
            binding.similarLotsEmpty.visibility = View.VISIBLE
        } else if (view == binding.similarLotsProgress) {
            binding.similarLotsProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same pattern for the main area. emptyLayout is only ever hidden here.
     */
    fun displayView(view: View) {
        binding.tvError.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.offlineLoader.visibility = View.GONE
        if (view == binding.contentLayout) {
            binding.contentLayout.visibility = View.VISIBLE
        } else if (view == binding.tvError) {
            binding.tvError.visibility = View.VISIBLE
        } else if (view == binding.offlineLoader) {
            binding.offlineLoader.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing happens while bidDetail is null. Otherwise the current price is written and all
     * price views are redrawn through updatePriceViews. A NumberFormatException is swallowed.
     */
    fun refreshHighestBid() {
        try {
            val detail = bidDetail
            if (detail != null) {
                val number = detail.lotHighestBid
                val nf = NumberFormat.getInstance(Locale.US)
                val numberFormat = nf.format(number)
                binding.tvCurrentPrice.text = numberFormat
                val value = TypedValue()
                theme.resolveAttribute(R.attr.color4, value, true)
                updatePriceViews()
            }
        } catch (e: NumberFormatException) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cached user is dropped first, because a returning screen may have changed the
        // signed-in user.
        storedUser = null
        // Only RESULT_OK results act. 785 and 786 are the codes openRegistration receives from the
        // place-bid and watchlist buttons. After 785, the live views and the owner check are
        // refreshed and details reload with 1.
        if (requestCode == 785 && resultCode == RESULT_OK) {
            updateLiveAuctionViews()
            if (isOwnLot()) {
                setBidButtonsVisibility(View.GONE)
            }
            if (!DebugConfig.debugEnabled)
                Log.d("", "BID_DETAILS7")
            loadBidDetails(1)
        } else if (requestCode == 786 && resultCode == RESULT_OK) {
            toggleWatchlist()
        } else if (requestCode == 788 && resultCode == RESULT_OK) {
            openIntercom()
        } else if (requestCode == 789 && resultCode == RESULT_OK) {
            submitQuestion()
        } else if (requestCode == 790 && resultCode == RESULT_OK) {
            openIntercom()
        }
    }

    fun toggleWatchlist() {
        // The add or remove endpoint is chosen from lotInWatchlist. WatchlistCallback gets 1 after
        // a removal request and 0 after an add.
        val lotId = bidDetail?.lotId.toString()
        val bidInWatchlist = bidDetail?.lotInWatchlist
        if (bidInWatchlist == 1) {
            val r = WatchlistCallback(
                this,
                lotId,
                1
            )
            ApiClient.getWithRefresh(
                this,
                "/bidding/remove-lot-watchlist/" + lotId,
                ArrayList<Any>(), r
            )
        } else {
            val r = WatchlistCallback(
                this,
                lotId,
                0
            )
            ApiClient.getWithRefresh(
                this,
                "/bidding/add-lot-watchList/" + lotId,
                ArrayList<Any>(), r
            )
        }
    }

    fun isOwnLot(): Boolean {
        // False while no lot is loaded.
        return bidDetail != null && bidDetail?.userId == UserHelper.getUserId()
    }

    /**
     * Shows the auto-bid action text and panel again, re-enables the action text and hides the
     * offline payload.
     */
    fun resetAutoBidSheet() {
        (binding.cardBinding.offlineBidLayout.payload as View).visibility = View.GONE
        binding.cardBinding.autoBidActionText.visibility = View.VISIBLE
        binding.cardBinding.autoBidPanel.visibility = View.VISIBLE
        binding.cardBinding.autoBidActionText.isEnabled = true
    }

    fun startBidding() {
        // A live-auction agent places an offline bid instead of opening the sheet. Nothing is sent
        // unless both phoneInput and emailInput are filled.
        if (isLiveAgent()) {
            val isValidOfflineBid =
                binding.phoneInput.text.toString().isNotEmpty() && binding.emailInput.text.toString().isNotEmpty()

            if (isValidOfflineBid) {
                val productId = bidDetail?.lotId.toString()
                val bidAmount = binding.emailInput.text.toString().toDouble()
                val offlineBidPhone = binding.phoneInput.text.toString()
                binding.offlineLoader.visibility = View.VISIBLE
                val callback =
                    OfflineBidCallback(
                        this,
                        bidAmount
                    )
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("productId", productId)
                    jsonObject.put("bidAmount", bidAmount)
                    jsonObject.put("offline_number", offlineBidPhone)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                ApiClient.postJsonWithRefresh(
                    this,
                    "/bidding/add-offline-bid",
                    jsonObject, callback
                )
            }
        }else {
            // Other users get the bid sheet with the panel expanded, the action button enabled and
            // the status payload hidden, and a screen-view event is logged.
            isExpanded = true
            updateToggleIcon()
            updateAutoBidToggle(isAutoBid)
            binding.detailsBinding.bidActionButton.isEnabled = true
            binding.detailsBinding.bidPanel.visibility = View.VISIBLE
            (binding.detailsBinding.bidStatusLayout.payload as View).visibility = View.GONE
            toggleBidSheet(true)
            EventTracker.logScreenView(this, "BiddingLotAddBidDialog")
        }
    }

    /**
     * An empty field, or text that is not a number such as a lone ".", returns 0.0, which is
     * always below the minimum bid and leads to the start-price alert.
     */
    fun getEnteredBidAmount(): Double {
        return if (binding.detailsBinding.bidAmountInput.text.toString().isEmpty()) {
            0.0
        } else binding.detailsBinding.bidAmountInput.text.toString().toDoubleOrNull() ?: 0.0
    }

    fun getAutoBidAmount(): Double {
        // The toggle's tag must already hold a Boolean, set by setAutoBidEnabled, because a null
        // tag throws on the cast. An off toggle or an empty field gives 0.0.
        return if (binding.cardBinding.autoBidToggle.tag as Boolean
            && binding.cardBinding.autoBidAmountInput.text.toString().isNotEmpty()
        ) {
            binding.cardBinding.autoBidAmountInput.text.toString().toDouble()
        } else 0.0
    }

    /**
     * Returns 1 or 0 from the toggle's tag. Before setAutoBidEnabled has set the tag, it falls
     * back to isAutoBid.
     */
    fun getAutoBidState(): Int {
        val autoBidTag = binding.cardBinding.autoBidToggle.tag
        return if (autoBidTag != null) {
            if (autoBidTag as Boolean) 1 else 0
        } else {
            if (isAutoBid) 1 else 0
        }
    }

    fun loadBidDetails(isHeader: Int) {
        // isHeader is passed on to ResponseHandler with index 3. onCreate sends 0, while the
        // broadcast receiver and onActivityResult with code 785 send 1.
        val productId = lotId?.toString()

        val callback = ResponseHandler(
                this,
                isHeader,
                3
            )

        val jsonObject = JSONObject()
        try {
            // Stored-user fields and fixed flags go into the JSON body. A JSONException is only
            // printed, and the request is still posted with whatever was put.
            jsonObject.put("userCountry", UserHelper.getStoredUser().userCountryCode)
            jsonObject.put("userNumber", UserHelper.getStoredUser().userCountryCode)
            jsonObject.put("productId", productId)
            jsonObject.put("isAd", "1")
            jsonObject.put("productsLang", UserHelper.getStoredUser().currentUserProductsLanguage)
            jsonObject.put("isEditAdvertise", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ApiClient.postJsonWithRefresh(
            this,
            "/bidding/get-bidding-product-details",
            jsonObject, callback
        )
    }

    fun getCurrentUser(): User {
        // Loads the user once and reuses it. When the helper returns null, a new User is returned
        // without being cached.
        if (storedUser == null) {
            storedUser = UserHelper.getStoredUser()
        }
        return storedUser ?: User()
    }

    fun updateToggleIcon() {
        val isNightModeActive = LocaleHelper.isNightMode(this)
        // The arrow points up while expanded and down otherwise, with night-mode variants of each.
        if (isExpanded) {
            binding.detailsBinding.toggleIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (isNightModeActive)
                        R.drawable.ic_toggle_up_nightmode else R.drawable.ic_toggle_up
                )
            )
        } else {
            binding.detailsBinding.toggleIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (isNightModeActive)
                        R.drawable.ic_toggle_down_nightmode else R.drawable.ic_toggle_down
                )
            )
        }
    }

    fun isLiveAgent(): Boolean {
        // True only for a live-auction lot (flag 1) viewed by a user whose isAgent is 1.
        return bidDetail != null && bidDetail?.isLiveAuction != null
                && bidDetail?.isLiveAuction == 1 && getCurrentUser().isAgent == 1
    }

    /**
     * Dispatches by view id for views looked up by id, and by view identity for views reached
     * through binding.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.backBtn) {
            onBackPressed()
        } else if (view.id == R.id.moreBtn) {
            // The in-progress flag keeps one share running at a time. Without a network, only a
            // toast shows.
            if (!isShareInProgress) {
                isShareInProgress = true
                if (AppUtility.isNetworkConnected()) {
                    shareLot()
                } else {
                    Toast.makeText(this, R.string.connection_check, Toast.LENGTH_LONG)
                        .show()
                }
            }
        } else if (view.id == R.id.categoryText) {
            // The category list opens with the category id as a string and the category name.
            val intent = Intent(this, BidCategoriesListActivity::class.java)
            intent.putExtra("category_id", bidDetail?.lotCategoryId.toString())
            intent.putExtra("category_name", bidDetail?.lotCategoryName)
            startActivity(intent)
        } else if (view == binding.tvBidsCount) {

            // The history screen opens only when there is at least one bid, and receives both the
            // lot id and the full lot. Otherwise a toast says there are no bids.
            if (bidDetail?.bidsCount!! > ZERO_VALUE) {
                val lotId = bidDetail?.lotId.toString()
                EventTracker.logBidDetails(
                    this, getCurrentUser().userName,
                    lotId, categoryName, categoryId,
                    38
                )

                val intent = Intent(
                    this,
                    BidHistoryActivity::class.java
                )
                intent.putExtra("lot_id", bidDetail?.lotId)
                intent.putExtra("lot_details", bidDetail!!)
                startActivity(intent)
            } else {
                Toast.makeText(this, R.string.no_bids_yet, Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (view == binding.detailsBinding.bidToggleView) {
            // Tapping the toggle view flips isExpanded and redraws the arrow icon; it does not
            // move the sheet.
            isExpanded = !isExpanded
            updateToggleIcon()
        } else if (view.id == R.id.decrementTextView) {
            try {
                val currentAmount = getEnteredBidAmount()
                // Decrementing is refused below the minimum. With a highest bid of 1200 and an
                // increment of 50 the floor is 1250, so 1300 becomes 1250, but stepping down from
                // 1250 triggers an alert quoting "1,250". Any exception, such as a missing lot, is
                // swallowed.
                val decrement = currentAmount - bidDetail?.minIncrementAmount!!
                val amount: Double = if (bidDetail != null && bidDetail!!.bidsCount == 0) {
                    bidDetail?.lotStartPrice!! + bidDetail?.minIncrementAmount!!
                } else {
                    bidDetail?.lotHighestBid!! + bidDetail?.minIncrementAmount!!
                }
                if (decrement >= amount) {
                    binding.detailsBinding.bidAmountInput.setText(
                            DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(
                            decrement
                        )
                    )
                } else {
                    val nf = NumberFormat.getInstance(Locale.US)
                    val startPriceString = nf.format(amount)
                    val bidStartMessage = getString(
                        R.string.you_have_reached_start_price_msg,
                        startPriceString
                    )
                    showAlert(bidStartMessage, true)
                }
            } catch (e: Exception) {
            }
        } else if (view.id == R.id.incrementTextView) {
            try {
                val currentAmount = getEnteredBidAmount()
                // Incrementing has no upper limit; each step adds minIncrementAmount.
                val increment = currentAmount + bidDetail?.minIncrementAmount!!
                binding.detailsBinding.bidAmountInput.setText(
                    DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(
                        increment
                    )
                )
            } catch (e: Exception) {
            }
        } else if (view == binding.detailsBinding.termsButton) {
            startActivity(
                Intent(
                    this,
                    BidTermsOfUseActivity::class.java
                )
            )
        } else if (view == binding.detailsBinding.termsLink) {
            val intent = Intent(this, BidTermsOfUseActivity::class.java)
            intent.putExtra("TERMS", bidDetail?.lotTerms.toString())
            startActivity(intent)
        } else if (view == binding.detailsBinding.bidActionButton) {
            // The entered amount must reach the start price plus the increment when there are no
            // bids, or the highest bid plus the increment otherwise. Entering 1249 against a
            // minimum of 1250 shows the minimum alert.
            val bidAmount = getEnteredBidAmount()
            val startAmount: Double
            val startPrice: Double
            if (bidDetail != null && bidDetail!!.bidsCount == 0) {
                startAmount = bidDetail?.lotStartPrice!!
                startPrice = bidDetail?.minIncrementAmount!!
            } else {
                startAmount = bidDetail?.lotHighestBid!!
                startPrice = bidDetail?.minIncrementAmount!!
            }
            // minIncrement is the sum of the two values, which is the lowest bid this button
            // accepts.
            val minIncrement = startPrice + startAmount
            if (bidAmount >= minIncrement) {
                if (!isExpanded) {
                    Toast.makeText(this, R.string.please_expand_enter_amount, Toast.LENGTH_SHORT)
                        .show()
                } else if (TextUtils.isEmpty(binding.detailsBinding.bidAmountInput.text.toString())) {
                    Toast.makeText(this, getString(R.string.empty_bid_amount), Toast.LENGTH_SHORT)
                        .show()
                } else if (isExpanded && isBtnClickedEnable) {
                    isBtnClickedEnable = false
                    binding.detailsBinding.progressLayout.visibility = View.VISIBLE
                    val lotId = bidDetail?.lotId.toString()
                    val amount = getEnteredBidAmount()
                    val callback = BidPlacementCallback(
                        this,
                        lotId, amount
                    )
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("productId", lotId)
                        jsonObject.put("bidAmount", amount)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    ApiClient.postJsonWithRefresh(
                        this,
                        "/bidding/add-bid",
                        jsonObject, callback
                    )
                }
            } else {
                val nf = NumberFormat.getInstance(Locale.US)
                val startPriceString = nf.format(minIncrement)
                val startPriceMessage = getString(
                    R.string.you_have_reached_start_price_msg,
                    startPriceString
                )
                showAlert(startPriceMessage, true)
            }
        } else if (view == binding.detailsBinding.backIcon) {
            toggleBidSheet(false)
        } else if (view.id == R.id.bidButton) {
            // Offline bids ask for confirmation first. Continue uses BidDialogClickListener index
            // 2.
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(getString(R.string.offline_bid))
            alertDialog.setMessage(getString(R.string.offline_bid_detail))
            alertDialog.setPositiveButton(
                getString(R.string.continue_text),
                BidDialogClickListener(this, 2)
            )
            alertDialog.setNegativeButton(
                getString(R.string.cancel),
                BidDialogCancelListener(1)
            )
            alertDialog.show()
        } else if (view == binding.btnPlaceBid) {
            // Unregistered users go to registration with code 785.
            if (!UserHelper.isRegistered()) {
                openRegistration(785)
            } else {
                val countryCode = UserHelper.getStoredUser().userCountryCode
                val logTag = ">$countryCode"
                if (!DebugConfig.debugEnabled)
                    Log.d("log_countryCode", logTag)

                // Bidding is allowed when the stored country code contains the digits tested here,
                // when no lot is loaded, or when the lot's export flag is not 0. Other users get a
                // toast.
                if (UserHelper.getStoredUser().userCountryCode.contains("967") || bidDetail == null || bidDetail?.isExportAllow != 0) {
                    val currentUserName = getCurrentUser().userName
                    val message = getString(R.string.entre_username_inorder_to_bid)
                    val needsName = AppUtility.promptForUserName(
                        this,
                        userNameLauncher,
                        currentUserName,
                        message
                    )
                    // A false result from promptForUserName lets the bid continue at once.
                    // Auto-bid lots open the auto-bid sheet with the toggle on, and other lots go
                    // through checkAndPlaceBid.
                    if (!needsName) {
                        if (isAutoBid) {
                            setAutoBidEnabled(true)
                            toggleAutoBidSheet(true)
                        } else {
                            checkAndPlaceBid()
                        }
                    }
                } else {
                    Toast.makeText(
                        App.appContext, R.string.bid_not_allowed,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else if (view == binding.tvWatchlist) {
            if (!UserHelper.isRegistered()) {
                // Unregistered users go to registration with code 786. onActivityResult handles
                // that same code by toggling the watchlist.
                openRegistration(786)
            } else {
                toggleWatchlist()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val debugEnabled = DebugConfig.debugEnabled
        super.onCreate(savedInstanceState)
        // Edge-to-edge and the theme are applied before the layout is inflated. The inset color
        // follows the night theme.
        enableEdgeToEdge()
        AppUtility.applyTheme(this)

        binding = ShopLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        AppUtility.applyWindowInsets(this,
            if (UIKitConstants.isNightTheme(this)) R.color.black else R.color.white)

        if (intent != null) {
            val uri = intent.data
            // A deep-link URI takes priority over extras. Without a productId query parameter, the
            // id is the last dash-separated part of the last path segment, with non-digits
            // removed: a path ending in "used-car-123x" gives 123.
            if (uri != null) {
                try {
                    displayView(binding.offlineLoader)
                    val product_id = uri.getQueryParameter("productId")
                    if (product_id == null) {
                        val pc = uri.path.toString()
                        val data =
                            pc.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val d = data[data.size - 1]
                        val ids = d.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        val adId = ids[ids.size - 1]
                        lotId = adId.replace("[\\D]".toRegex(), "").toLong()
                        isFromLink = true
                    } else {
                        // A productId containing '$' is marked as not coming from a link and is
                        // parsed with the '$' removed, so "123$" gives 123. A
                        // NumberFormatException leaves lotId at 0.
                        if (product_id.contains("\$")) {
                            isFromLink = false
                            lotId = product_id.replace("\$", "").toLong()
                        } else {
                            isFromLink = true
                            lotId = product_id.toLong()
                        }
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } else {
                if (!debugEnabled)
                    Log.d("Link: : ", "uri is null")
                // Without a URI, the id comes from the bidId string extra, or is 0 when that extra
                // is absent.
                lotId = if (intent.hasExtra("bidId")) {
                    intent.getStringExtra("bidId")?.toLong()
                } else {
                    0L
                }
                if (intent.hasExtra("IS_FROM_PUSH")) {
                    isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
                }
                if (intent.hasExtra("bidDetails")) {
                    // From Android 13 the typed extra lookup goes through IntentExtras. Older
                    // versions use the deprecated getSerializableExtra with a safe cast, so a
                    // value of the wrong type becomes null.
                    val detail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        IntentExtras.getBidDetail(intent) as BidDetail?
                    } else {
                        intent.getSerializableExtra("bidDetails") as? BidDetail
                    }
                    // A lot passed in the intent is shown at once, before the network refresh,
                    // with the auto-bid state taken from it.
                    bidDetail = detail
                    if (detail != null) {
                        displayView(binding.contentLayout)
                        isAutoBid = detail.autoBid == 1
                        binding.autobidLayout.visibility = if (isAutoBid) View.VISIBLE else View.GONE
                        bindBidDetails(false)
                    }
                } else {
                    displayView(binding.offlineLoader)
                }
            }
        }
        lotId?.let {
            // The lot id is recorded as a crash-report key.
            AppUtility.setCrashlyticsKey("lotId", "$it")
        }
        val similarLayoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSimilarLots.layoutManager = similarLayoutManager

        binding.btnBack.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)
        binding.myBidLayout.visibility = View.GONE

        val screenWidth = SharedData.getScreenWidth(this)
        // The image pager's height equals the screen width on phones and the width divided by 1.5
        // on tablets, so 1200 px gives 800 px.
        val mainParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            if (SharedData.checkForTablet(this)) (screenWidth / 1.5).toInt() else screenWidth
        )
        binding.viewPagerImages.layoutParams = mainParams

        val layoutManager = RtlGridLayoutManager(
            this, spanCount, gridOrientation,
            false
        )
        binding.rvProperties.layoutManager = layoutManager
        // Nested scrolling is off so the properties grid scrolls with the page.
        binding.rvProperties.isNestedScrollingEnabled = false
        // DecimalInputFilter filters what can be typed into the bid amount field.
        binding.detailsBinding.bidAmountInput.filters = arrayOf<InputFilter>(DecimalInputFilter())

        val isNight = LocaleHelper.isNightMode(this)
        // The price background picks the Arabic or English drawable from the default locale, with
        // a night variant of each.
        val drawable = if (Locale.getDefault().language == "ar") {
            ContextCompat.getDrawable(
                this, if (isNight) R.drawable.sign_design_old_android_night else R.drawable.sign_design_old_android_ar
            )
        } else {
            ContextCompat.getDrawable(
                this, if (isNight) R.drawable.sign_design_old_android_night_en else R.drawable.sign_design_old_android_en
            )
        }
        binding.priceBackground.background = drawable

        binding.detailsBinding.termsLink.paintFlags =
            binding.detailsBinding.termsLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Both sheets start hidden with peek height 0, and skipCollapsed makes hiding skip the
        // collapsed state. Each sheet gets its own callback.
        bidSheetBehavior =
            BottomSheetBehavior.from(binding.detailsBinding.bottomSheetLayout)
        bidSheetBehavior?.peekHeight = 0
        bidSheetBehavior?.isHideable = true
        bidSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bidSheetBehavior?.skipCollapsed = true
        bidSheetBehavior?.addBottomSheetCallback(BottomSheetHideCallback(this))
        binding.detailsBinding.toggleArrow.setOnClickListener(
            BidDetailsClickListener(
                this,
                15
            )
        )

        autoBidSheetBehavior = BottomSheetBehavior.from(binding.cardBinding.autoBidSheetLayout)
        autoBidSheetBehavior?.peekHeight = 0
        autoBidSheetBehavior?.isHideable = true
        autoBidSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        autoBidSheetBehavior?.skipCollapsed = true
        autoBidSheetBehavior?.addBottomSheetCallback(BottomSheetCollapseCallback(this))

        autoBidValue = SharedPreferencesHelper.getInstance().getString("mzad_auto_bid", "")
        if (autoBidValue.isEmpty()) {
            binding.cardBinding.tvAutoBidIntro.visibility = View.GONE
            binding.detailsBinding.tvAutoBidIntro.visibility = View.GONE
        } else {
            binding.cardBinding.tvAutoBidIntro.visibility = View.VISIBLE
            binding.detailsBinding.tvAutoBidIntro.visibility = View.VISIBLE
            binding.cardBinding.tvAutoBidIntro.paintFlags =
                binding.cardBinding.tvAutoBidIntro.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.detailsBinding.tvAutoBidIntro.paintFlags =
                binding.detailsBinding.tvAutoBidIntro.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.detailsBinding.tvAutoBidIntro.setOnClickListener(introClickListener)
            binding.cardBinding.tvAutoBidIntro.setOnClickListener(introClickListener)
        }
        binding.cardBinding.autoBidToggle.setOnClickListener(
            BidDetailsClickListener(
                this,
                16
            )
        )
        binding.cardBinding.autoBidInfoIcon.setOnClickListener(
            BidDetailsClickListener(
                this,
                17
            )
        )
        binding.cardBinding.autoBidActionText.setOnClickListener(
            BidDetailsClickListener(
                this,
                18
            )
        )
        binding.cardBinding.autoBidTermsLink.setOnClickListener(
            BidDetailsClickListener(
                this,
                19
            )
        )
        binding.cardBinding.autoBidHelpLink.setOnClickListener(
            BidDetailsClickListener(
                this,
                20
            )
        )

        binding.detailsBinding.termsButton.setOnClickListener(this)
        binding.detailsBinding.infoButton.setOnClickListener(this)
        binding.detailsBinding.bidToggleView.setOnClickListener(this)
        binding.detailsBinding.termsLink.setOnClickListener(this)
        binding.detailsBinding.backIcon.setOnClickListener(this)
        binding.detailsBinding.bidActionButton.setOnClickListener(this)
        findViewById<View>(R.id.decrementTextView).setOnClickListener(this)
        findViewById<View>(R.id.incrementTextView).setOnClickListener(this)

        (binding.detailsBinding.bidStatusLayout.query as View).setOnClickListener(toggleClickListener)
        (binding.cardBinding.offlineBidLayout.query as View).setOnClickListener(toggleClickListener)

        (binding.detailsBinding.bidStatusLayout.extra as View).setOnClickListener(
            BidDetailsClickListener(
                this,
                21
            )
        )
        (binding.cardBinding.offlineBidLayout.extra as View).setOnClickListener(
            BidDetailsClickListener(
                this,
                0
            )
        )


        // These views, like the detail-sheet views above, route to onClick.
        binding.btnPlaceBid.setOnClickListener(this)
        binding.btnOfflineBid.setOnClickListener(this)
        binding.btnParticipate.setOnClickListener(this)
        binding.tvBidsCount.setOnClickListener(this)
        binding.bidInfoLayout.setOnClickListener(this)
        binding.btnContactSeller.setOnClickListener(this)
        binding.tvWatchlist.setOnClickListener(this)


        binding.constraintWebVideo.visibility = View.INVISIBLE


        // The bid buttons stay hidden until the lot details decide their visibility.
        setBidButtonsVisibility(View.GONE)
        // With a network, details load with 0, and history, questions, similar lots and FAQs are
        // requested without waiting for one another. Without a network, the error view and the
        // empty similar-lots view show and nothing is requested.
        if (AppUtility.isNetworkConnected()) {
            displaySimilarBidsView(binding.similarLotsProgress)

            loadBidDetails(0)
            val tag = BidDetailsActivity::class.simpleName.toString()
            if (!debugEnabled)
                Log.d(tag, "RecentBids -- >")
            BiddingRequests.getLotBidsHistory(
                this,
                lotId.toString(), 1, 3,
                LotHistoryCallback(this)
            )
            binding.btnViewAllQuestions.setOnClickListener(BidDetailsClickListener(this, 3))
            binding.etQuestion.addTextChangedListener(ButtonEnableWatcher(this, 1))
            binding.btnSubmitQuestion.setOnClickListener(BidDetailsClickListener(this, 4))
            BiddingRequests.getQuestions(
                this,
                lotId.toString(), 3, 1,
                BidQuestionsCallback(this)
            )
            val callback = SimilarBidsCallback(this)
            // Similar lots are fetched with a GET whose path ends in the lot id.
            ApiClient.getWithRefresh(
                this,
                "/bidding/get-similar-lots/" + lotId?.toString(),
                ArrayList<Any>(), callback
            )
            binding.questionsEmptyView.visibility = View.GONE
            getCurrentUser()
            val callbackFaq = FaqListCallback(this)
            if (AppUtility.isNetworkConnected()) {
                val faqJsonObject = JSONObject()
                try {
                    // FAQs are requested for the bidding type only.
                    faqJsonObject.put("type", "bidding")
                } catch (e: Exception) {
                }
                ApiClient.postJsonWithRefresh(
                    this,
                    "/get-faq",
                    faqJsonObject, callbackFaq
                )
            } else {
                Toast.makeText(this, R.string.connection_check, Toast.LENGTH_SHORT).show()
                // Without a network, the FAQ callback is called directly with status 0, no
                // headers, an empty body and no error, so it takes its failure path.
                callbackFaq.onFailure(0, arrayOf<cz.msebera.android.httpclient.Header>(), "", null)
            }
        } else {
            binding.tvError.text = getString(R.string.connection_check)
            displayView(binding.tvError)
            displaySimilarBidsView(binding.similarLotsEmpty)
        }
        // The receiver is registered whatever the network state, which matches the unconditional
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            notificationReciever,
            IntentFilter("BID_NOTIFICATION")
        )
        // ImageLoadCallback instances act as option holders here. The outer one carries the host,
        // the channel map and the connection name, and the echo one wraps it as its host. The host
        // comes from a JVM system property when that is set and not blank, and otherwise from a
        // fixed default.
        val options = ImageLoadCallback(20)
        with(options) {
            channels = HashMap<Any, Any>()
            connection = "App.Events"
            host = System.getProperty("mzad.socket.url")?.takeIf { it.isNotBlank() } ?: "https://api.bidsite.example"
        }
        val holder = ItemClickCallback(5, false)
        val echoOptions = ImageLoadCallback(21)
        with(echoOptions) {
            host = options
            channels = HashMap<Any, Any>()
        }
        // The holder is stored so onDestroy can reach the channels and the socket.
        holder.client = echoOptions
        echoHolder = holder
        val onConnect = BidEchoListener(this, 0)
        val onConnectError = EchoFailureListener()
        try {
            // socket.io connects securely on the /websocket/socket.io path. The connect and
            // connect_error listeners are attached after connect() is called.
            val connectionOptions = IO.Options()
            connectionOptions.path = "/websocket/socket.io"
            connectionOptions.secure = true
            val socket = IO.socket(options.host as String, connectionOptions)
            echoOptions.connection = socket
            socket.connect()
            (echoOptions.connection as Socket).on(
                "connect",
                onConnect
            )
            (echoOptions.connection as Socket).on("connect_error", onConnectError)
        } catch (e: URISyntaxException) {
            // A malformed host calls the error listener directly, the same handler a failed
            // connection reaches.
            onConnectError.call()
        }
    }

    override fun onPause() {
        super.onPause()
        // The video is paused whenever the screen leaves the foreground.
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the button clicks that shareLot and the bid submit disable.
        isBtnClickedEnable = true
        EventTracker.logScreenView(this, "BiddingLotDetailPage")
    }

    /**
     * Each channel entry is cast to SocketIOChannel. An EchoException on one channel is printed and the rest
     * are still handled. The map is cleared before the socket is disconnected.
     */
    override fun onDestroy() {
        super.onDestroy()
        val holder = echoHolder
        if (holder != null) {
            val echoOptions = holder.client as ImageLoadCallback
            @Suppress("UNCHECKED_CAST")
            val channels = echoOptions.channels as HashMap<String, Any?>
            for (channelName in channels.keys) {
                try {
                    val channel = channels[channelName] as SocketIOChannel
                    channel.unsubscribe()
                } catch (e: EchoException) {
                    e.printStackTrace()
                }
            }
            channels.clear()
            val socket = echoOptions.connection as Socket
            socket.disconnect()
        }
        // Unregistered after the socket cleanup, pairing with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReciever)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 50003 is handled. A full grant retries shareLot, and anything else
        // shows a toast.
        if (requestCode == 50003) {

            if (AppUtility.allPermissionsGranted(grantResults)) {
                shareLot()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.permissions_not_granted),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
