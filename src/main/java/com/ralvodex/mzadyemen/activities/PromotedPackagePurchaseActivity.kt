/*
 * Lets the user choose and buy a promotion plan for a category: a single plan, a package plan, or
 * a banner plan. Plan lists come from POST requests. Response handlers fill categoryPlans or
 * bannerPlans, and loadCategoryPlans or loadBannerPlans then filter that data and draw it as
 * cards. The tab and position selectors change isSinglePlan, isBannerMode and isFeaturedPosition.
 * Each change clears the current selection and redraws the list, so these flags must be set before
 * the load method runs. A card tap redraws the list with the selected card styled differently and
 * refreshes the bottom summary. The pay button leads to a confirmation screen and then to one of
 * two purchase requests.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.analytics.EventTracker
import app.binding2.PromotedPackageBinding
import app.config.DebugConfig
import app.ui.controls.SeekBarHandler
import app.ui.text.ClickableLinkSpan

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.other.ShopCustomCardButton
import com.eltavik.ecomm.other.ShopCustomTextView
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CategoryPlanModel
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * All screen state lives in mutable public fields, because the listener and handler objects built
 * with this activity read and write them between calls.
 */
class PromotedPackagePurchaseActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Assigned in onCreate before any listener is attached, so every later method can use it
     * without a null check.
     */
    lateinit var binding: PromotedPackageBinding

    // ---- Category plan state ----
    var categoryId = 0
    /**
     * True only on the single-plan tab. loadCategoryPlans turns it into planType "1"; false gives
     * "2".
     */
    var isSinglePlan = false
    /**
     * Set in onCreate when no category ID arrives, and by setPlanTypeSelection. loadCategoryPlans
     * maps true to position 3 and false to position 1.
     */
    var isFeaturedPosition = false
    /**
     * Chooses between the banner and category paths in setPlanTypeSelection and switchTab. Only
     * switchTab changes it.
     */
    var isBannerMode = false
    /**
     * The category plan the summary and purchase use. When null, updateSummary disables the pay
     * button and shows "-". purchaseCategoryPlan dereferences it with !!.
     */
    var selectedCategoryPlan: CategoryPlanModel.Data? = null
    /**
     * The banner plan read by updateBannerSummary and purchaseBannerPlan. switchTab clears it when
     * entering banner mode.
     */
    var selectedBannerPlan: BannerPlanData? = null
    /**
     * The id of the first filtered plan, kept as a string so it can be compared with id.toString()
     * values during rendering.
     */
    var selectedPlanId = ""
    /**
     * Multiplies the plan cost in both summaries and is sent as plan_qty. Nothing in this class
     * changes it after the initial 1.
     */
    var quantity = 1

    /**
     * The full list of category plans. loadCategoryPlans filters it again on every call. If it is
     * empty, that method draws nothing and leaves the empty message as it was.
     */
    val categoryPlans = ArrayList<CategoryPlanModel.Data>()
    val bannerPlans = ArrayList<BannerPlanData>()

    /**
     * Replaced with a new list on each loadCategoryPlans call. It holds only the plans that match
     * the current position and planType.
     */
    var filteredCategoryPlans = ArrayList<CategoryPlanModel.Data>()
    /**
     * After loadBannerPlans it points to the same list object as bannerPlans, not a copy, so
     * changes to one appear in the other.
     */
    var bannerPlansList = ArrayList<BannerPlanData>()

    // ---- Quantity seek bar range ----
    val minQuantity = 1
    /**
     * Applied as the seek bar maximum in onCreate. The minimum of 1 is applied only on API 26 and
     * above.
     */
    val maxQuantity = 100

    // ---- Plan filter ----
    var planType = "1"
    /**
     * Both values are recomputed at the start of loadCategoryPlans, so their initial values matter
     * only before the first load.
     */
    var position = 3

    /**
     * The base context goes through LocaleHelper.onAttach before the activity uses it, so
     * resources and getString calls later resolve with whatever context it returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Builds the screen and shows the position and terms UI. It then asks for the category plans.
     * The plan list is drawn only after a response handler fills categoryPlans and calls a load
     * method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)

        // The layout is inflated without a parent, so its root view must be the ConstraintLayout
        // cast below, or the cast throws ClassCastException.
        val rootView = layoutInflater.inflate(R.layout.activity_promoted_package_purchase, null, false)

        // Looks up a required child view and fails the way a generated view binding does when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup throws NullPointerException naming the missing resource, so a layout that
        // lacks any of these IDs fails here, before setContentView.
        val categoryOptionsLayout = requireChild<RelativeLayout>(R.id.category_options_layout)
        val categoryOptionsLabel = requireChild<TextView>(R.id.category_options_label)
        val backButton = requireChild<ImageView>(R.id.back_button)
        val bannerPlansContainer = requireChild<LinearLayout>(R.id.banner_plans_container)
        // Results that are not stored are looked up only so a missing view fails here the same way
        // the stored ones would.
        requireChild<LinearLayout>(R.id.quantity_container)
        requireChild<LinearLayout>(R.id.duration_container)
        val quantityLayout = requireChild<LinearLayout>(R.id.quantity_layout)
        val quantityLabel = requireChild<CustomTextView>(R.id.quantity_label)
        val durationLayout = requireChild<LinearLayout>(R.id.duration_layout)
        val featuredPositionRadio = requireChild<ImageView>(R.id.featured_position_radio)
        val positionInfoText = requireChild<CustomTextView>(R.id.position_info_text)
        val positionIndicator = requireChild<ImageView>(R.id.position_indicator)
        val categoryPositionRadio = requireChild<ImageView>(R.id.category_position_radio)
        val bannerTabRadio = requireChild<ImageView>(R.id.banner_tab_radio)
        val singlePlanTabRadio = requireChild<ImageView>(R.id.single_plan_tab_radio)
        val packagePlanTabRadio = requireChild<ImageView>(R.id.package_plan_tab_radio)
        val linFeaturedPosition = requireChild<LinearLayout>(R.id.lin_featured_position)
        val linBanner = requireChild<LinearLayout>(R.id.lin_banner)
        val linSinglePlan = requireChild<LinearLayout>(R.id.lin_single_plan)
        val linPackagePlan = requireChild<LinearLayout>(R.id.lin_package_plan)
        val linCategoryPosition = requireChild<LinearLayout>(R.id.lin_category_position)
        val root = rootView as ConstraintLayout
        val categoryPlansContainer = requireChild<LinearLayout>(R.id.category_plans_container)
        requireChild<RelativeLayout>(R.id.main_content)
        val durationTitle = requireChild<CustomTextView>(R.id.duration_title)
        val quantityTitle = requireChild<CustomTextView>(R.id.quantity_title)
        val postCommentBtn = requireChild<CustomTextView>(R.id.post_comment_btn)
        val progressBar = requireChild<ProgressBar>(R.id.progress_bar)
        val loadingLayout = requireChild<RelativeLayout>(R.id.loading_layout)
        val quantitySeekBar = requireChild<AppCompatSeekBar>(R.id.quantity_seek_bar)
        val quantitySelectorLayout = requireChild<LinearLayout>(R.id.quantity_selector_layout)
        requireChild<RelativeLayout>(R.id.summary_layout)
        requireChild<ShopCustomTextView>(R.id.currency_label)
        val detailsLink = requireChild<CustomTextView>(R.id.details_link)
        val payButton = requireChild<ShopCustomCardButton>(R.id.pay_button)
        val adCountText = requireChild<CustomTextView>(R.id.ad_count_text)
        val adCountLabel = requireChild<CustomTextView>(R.id.ad_count_label)
        val planDescriptionText = requireChild<CustomTextView>(R.id.plan_description_text)
        val durationSummaryText = requireChild<CustomTextView>(R.id.duration_summary_text)
        val termsText = requireChild<CustomTextView>(R.id.terms_text)
        val toolbarTitle = requireChild<CustomTextView>(R.id.toolbar_title)
        val emptyMessageText = requireChild<CustomTextView>(R.id.empty_message_text)
        val totalPriceText = requireChild<CustomTextView>(R.id.total_price_text)
        val durationValueText = requireChild<CustomTextView>(R.id.duration_value_text)
        val durationLabel = requireChild<CustomTextView>(R.id.duration_label)
        val planTitleText = requireChild<CustomTextView>(R.id.plan_title_text)
        val selectPlanTitle = requireChild<CustomTextView>(R.id.select_plan_title)
        val pricePerMonthText = requireChild<CustomTextView>(R.id.price_per_month_text)
        val currencyText = requireChild<CustomTextView>(R.id.currency_text)

        // The argument order must match the binding's constructor exactly. Views of the same type
        // could be swapped without any compile error.
        binding = PromotedPackageBinding(
            root, categoryOptionsLayout, categoryOptionsLabel, backButton,
            bannerPlansContainer, quantityLayout, quantityLabel, durationLayout, featuredPositionRadio,
            positionInfoText, positionIndicator, categoryPositionRadio, bannerTabRadio, singlePlanTabRadio,
            packagePlanTabRadio, linFeaturedPosition, linBanner, linSinglePlan,
            linPackagePlan, linCategoryPosition, categoryPlansContainer, durationTitle,
            quantityTitle, postCommentBtn, progressBar, loadingLayout, quantitySeekBar,
            quantitySelectorLayout, detailsLink, payButton, adCountText,
            adCountLabel, planDescriptionText, durationSummaryText, termsText, toolbarTitle,
            emptyMessageText, totalPriceText, durationValueText, durationLabel, planTitleText,
            selectPlanTitle, pricePerMonthText, currencyText
        )
        // The inflated root is installed here. Every binding field refers to a view inside it.
        setContentView(root)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.textview_background_RTL_night else R.color.textview_background_RTL
        )

        // The loading overlay starts hidden. No other method in this class shows it.
        binding.loadingLayout.visibility = View.GONE

        // Banner purchase tab is shown only when enabled
        binding.linBanner.visibility =
            if (isBannerPurchasePlanEnable()) View.VISIBLE else View.GONE

        // Get category ID from intent
        if (intent.hasExtra("CATEGORY_ID")) {
            // The default of 0 is used when the extra has the wrong type. Any value of 0 or below
            // leads to the featured-position default below.
            categoryId = intent.getIntExtra("CATEGORY_ID", 0)
        }
        // Set default UI
        if (categoryId > 0) {
            // With a category ID, the category position starts selected and isFeaturedPosition
            // keeps its false default. Later loads then filter by position 1.
            binding.categoryPositionRadio.setImageResource(R.drawable.radio_selected)
            binding.featuredPositionRadio.setImageResource(R.drawable.radio_normal)
            binding.positionIndicator.setImageResource(R.drawable.arrow_unselected)
        } else {
            binding.featuredPositionRadio.setImageResource(R.drawable.radio_selected)
            binding.categoryPositionRadio.setImageResource(R.drawable.radio_normal)
            binding.positionIndicator.setImageResource(R.drawable.arrow_selected)
            // Without a category ID, the featured position is selected. Later loads then filter by
            // position 3.
            isFeaturedPosition = true
        }

        binding.postCommentBtn.visibility = View.GONE

        // Set back arrow direction based on locale: 180° for Arabic, 0° otherwise
        val isRtl = Locale.getDefault().language == "ar"
        // Only the language code "ar" flips the arrow. Other right-to-left languages keep a
        // rotation of 0.
        binding.backButton.rotation = if (isRtl) 180f else 0f

        // Each click listener gets this activity and an integer code. The shared listener class
        // chooses its behavior from that code, so the codes must stay distinct.
        binding.backButton.setOnClickListener(PromotedPackageClickListener(this, 9))
        binding.toolbarTitle.setText(R.string.promoted_package)
        binding.detailsLink.paintFlags = binding.detailsLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Set initial quantity text based on the current mode
        if (isBannerMode) {
            // isBannerMode is still false at this point, so only the else branch runs here. The
            // post-count label uses quantity 1 and the duration text uses period 0.
            binding.adCountLabel.text = getAdCountLabel(0)
            binding.durationLabel.text = getDurationLabel(0)
        } else {
            binding.adCountLabel.text = getPostCountLabel(quantity)
            binding.durationLabel.text = getDurationDescription(0)
        }

        // Disable plan purchase button
        binding.payButton.setBackgroundEnable(false)

        // The seek bar handler gets this activity and the code 1. Quantity changes are handled
        // outside this class.
        val seekBarHandler = SeekBarHandler(this, 1)
        binding.quantitySeekBar.setOnSeekBarChangeListener(seekBarHandler)

        // Click listeners
        binding.payButton.setOnClickListener(PromotedPackageClickListener(this, 10))
        binding.linSinglePlan.setOnClickListener(PromotedPackageClickListener(this, 11))
        binding.linPackagePlan.setOnClickListener(PromotedPackageClickListener(this, 0))
        binding.linBanner.setOnClickListener(PromotedPackageClickListener(this, 1))
        binding.linFeaturedPosition.setOnClickListener(PromotedPackageClickListener(this, 2))
        binding.linCategoryPosition.setOnClickListener(PromotedPackageClickListener(this, 3))
        binding.positionInfoText.setOnClickListener(PromotedPackageClickListener(this, 4))
        binding.detailsLink.setOnClickListener(PromotedPackageClickListener(this, 5))
        binding.postCommentBtn.setOnClickListener(PromotedPackageClickListener(this, 6))

        // Load plans
        val categoryIdText = categoryId.toString()
        val callBack4 = CategoryPlanLoadResponseHandler(this)
        // With no network, only a toast appears. No plans are requested, so the plan list stays
        // empty until something triggers another load.
        if (AppUtility.isNetworkConnected()) {
            val json = JSONObject()
            try {
                json.put("categoryId", categoryIdText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sends {"categoryId": "<id>"} with the ID as a string. A missing ID is sent as "0".
            // CategoryPlanLoadResponseHandler gets the result.
            ApiClient.postJsonWithRefresh(this, "/category-plans", json, callBack4)
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show()
        }

        // SeekBar.setMin exists only from API 26. On older devices the minimum stays 0, so
        // progress 0 can be reached there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.quantitySeekBar.min = minQuantity
        }
        binding.quantitySeekBar.max = maxQuantity
        // Progress is set after min and max so that the value 1 falls inside the range that was
        // just applied.
        binding.quantitySeekBar.progress = 1

        // Build the footer text with two clickable spans
        val ssb = SpannableStringBuilder()

        // The link text is inserted into the full sentence through a format argument. indexOf
        // below relies on the resulting sentence containing it.
        val termsFullText = getString(R.string.termsandcondition_allowing_beldetro, getString(R.string.app_Terms_Conditions))
        val termsClickText = getString(R.string.app_Terms_Conditions)
        val termsColor = ContextCompat.getColor(this, R.color.text_label)
        val termsClickSpan = ClickableLinkSpan(TermsLinkClickListener(this, 0))
        // The span runs from start to start plus length. For example, if the link text is 12
        // characters long and starts at index 20, the span covers 20 to 32. If indexOf returns -1,
        // the range is invalid and setSpan throws.
        val termsStart = termsFullText.indexOf(termsClickText)
        val termsEnd = termsClickText.length + termsStart
        val termsSpannable = SpannableString(termsFullText)
        termsSpannable.setSpan(termsClickSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A color value of 0 is fully transparent. In that case the link keeps the default text
        // color and gets no color span.
        if (termsColor != 0) {
            termsSpannable.setSpan(ForegroundColorSpan(termsColor), termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ssb.append(termsSpannable)

        // A single space keeps the two sentences apart. The span offsets are not affected, because
        // each span sits on its own SpannableString before it is appended.
        ssb.append(" ")

        val privacyFullText = getString(R.string.we_recommand_to_read, getString(R.string.app_Privacy_Policy))
        val privacyClickText = getString(R.string.app_Privacy_Policy)
        val privacyColor = ContextCompat.getColor(this, R.color.text_label)
        val privacyClickSpan = ClickableLinkSpan(TermsLinkClickListener(this, 1))
        val privacyStart = privacyFullText.indexOf(privacyClickText)
        val privacyEnd = privacyClickText.length + privacyStart
        val privacySpannable = SpannableString(privacyFullText)
        privacySpannable.setSpan(privacyClickSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (privacyColor != 0) {
            privacySpannable.setSpan(ForegroundColorSpan(privacyColor), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ssb.append(privacySpannable)

        // A ClickableSpan reacts to taps only when the TextView uses LinkMovementMethod, so this
        // line must stay for both links to work.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.text = ssb
    }

    /**
     * The screen view is logged on every resume, including each return from the confirmation
     * dialog.
     */
    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadPromotedAdPurchasePage")
    }

    // ========================
    // Plan Selection Methods
    // ========================

    fun setPlanTypeSelection(type: Int) {
        // Type 1 selects the featured position and type 2 the category position. Any other value
        // changes no radio button, but the selection is still cleared and the list reloaded.
        if (type == 1) {
            binding.featuredPositionRadio.setImageResource(R.drawable.radio_selected)
            binding.categoryPositionRadio.setImageResource(R.drawable.radio_normal)
            binding.positionIndicator.setImageResource(R.drawable.arrow_selected)
            isFeaturedPosition = true
        } else if (type == 2) {
            binding.featuredPositionRadio.setImageResource(R.drawable.radio_normal)
            binding.categoryPositionRadio.setImageResource(R.drawable.radio_selected)
            binding.positionIndicator.setImageResource(R.drawable.arrow_unselected)
            isFeaturedPosition = false
        }

        // Reset the selected plan and reload the list
        selectedCategoryPlan = null
        // The selected category plan is cleared in both branches. selectedBannerPlan is left as it
        // was, so in banner mode the old banner selection survives until a card tap or a tab
        // switch replaces it.
        if (isBannerMode) {
            loadBannerPlans()
        } else {
            loadCategoryPlans()
        }
    }

    // ========================
    // Tab Switching Methods
    // ========================

    fun switchTab(tabIndex: Int) {
        // Tabs 1 and 2 show the category widgets and differ only in text and in isSinglePlan. Tab
        // 3 hides them, enters banner mode and requests banner plans. Any other index changes no
        // view but still runs the reset below.
        when (tabIndex) {
            1 -> {
                binding.postCommentBtn.visibility = View.VISIBLE
                binding.singlePlanTabRadio.setImageResource(R.drawable.radio_selected)
                binding.packagePlanTabRadio.setImageResource(R.drawable.radio_normal)
                binding.bannerTabRadio.setImageResource(R.drawable.radio_normal)
                binding.planTitleText.setText(getString(R.string.category_plan))
                binding.planDescriptionText.setText(getString(R.string.category_plan_desc))
                binding.selectPlanTitle.setText(getString(R.string.select_promote_appear_plan))
                binding.quantityTitle.setText(getString(R.string.select_quantity))
                binding.durationTitle.setText(getString(R.string.select_duration))

                // Show category views, hide banner container
                binding.quantityLayout.visibility = View.VISIBLE
                binding.durationLayout.visibility = View.VISIBLE
                binding.quantitySelectorLayout.visibility = View.VISIBLE
                binding.categoryPlansContainer.visibility = View.VISIBLE
                binding.categoryOptionsLayout.visibility = View.VISIBLE
                binding.categoryOptionsLabel.visibility = View.VISIBLE
                isSinglePlan = true
                // Mode flags must be set before the reset and load below run, because those read
                // isBannerMode and isSinglePlan.
                isBannerMode = false
                binding.payButton.setBackgroundEnable(true)
                binding.bannerPlansContainer.visibility = View.GONE
            }
            2 -> {
                binding.postCommentBtn.visibility = View.VISIBLE
                binding.singlePlanTabRadio.setImageResource(R.drawable.radio_normal)
                binding.packagePlanTabRadio.setImageResource(R.drawable.radio_selected)
                binding.bannerTabRadio.setImageResource(R.drawable.radio_normal)
                binding.planTitleText.setText(getString(R.string.category_packages_plan))
                binding.planDescriptionText.setText(getString(R.string.category_packages_desc))
                binding.selectPlanTitle.setText(getString(R.string.select_pakage_plan))
                binding.quantityTitle.setText(getString(R.string.select_quantity))
                binding.durationTitle.setText(getString(R.string.select_duration))

                // Show category views, hide banner container
                binding.quantityLayout.visibility = View.VISIBLE
                binding.durationLayout.visibility = View.VISIBLE
                binding.quantitySelectorLayout.visibility = View.VISIBLE
                binding.categoryPlansContainer.visibility = View.VISIBLE
                binding.categoryOptionsLayout.visibility = View.VISIBLE
                binding.categoryOptionsLabel.visibility = View.VISIBLE
                isSinglePlan = false
                isBannerMode = false
                binding.payButton.setBackgroundEnable(true)
                binding.bannerPlansContainer.visibility = View.GONE
            }
            // The banner tab hides the quantity, duration and category widgets because the banner
            // summary uses only the selected banner plan.
            3 -> {
                binding.postCommentBtn.visibility = View.GONE
                binding.bannerTabRadio.setImageResource(R.drawable.radio_selected)
                binding.singlePlanTabRadio.setImageResource(R.drawable.radio_normal)
                binding.packagePlanTabRadio.setImageResource(R.drawable.radio_normal)
                binding.planTitleText.setText(getString(R.string.banner_plan))
                binding.planDescriptionText.setText(getString(R.string.banner_plan_desc))
                binding.selectPlanTitle.setText(getString(R.string.select_banner_plan))
                binding.quantityTitle.setText(getString(R.string.select_packages))
                binding.durationTitle.setText(getString(R.string.banner_duration))

                // Hide category views, show banner container
                binding.quantityLayout.visibility = View.GONE
                binding.durationLayout.visibility = View.GONE
                binding.quantitySelectorLayout.visibility = View.GONE
                binding.categoryPlansContainer.visibility = View.GONE
                binding.categoryOptionsLayout.visibility = View.GONE
                binding.categoryOptionsLabel.visibility = View.GONE
                isSinglePlan = false
                isBannerMode = true

                // POST /category-banner-plans
                val bannerPlansCallback = BannerPlanLoadResponseHandler(this)
                if (AppUtility.isNetworkConnected()) {
                    val json = JSONObject()
                    try {
                        // Unlike the category request, categoryId goes in as a number here, so the
                        // JSON holds 5 rather than "5".
                        json.put("categoryId", categoryId)
                        val jsonLog = "json_data --> $json"
                        if (!DebugConfig.logsDisabled) {
                            Log.d("ServerManager", jsonLog)
                        }
                    } catch (e: JSONException) {
                        // ignored
                    }
                    ApiClient.postJsonWithRefresh(this, "/category-banner-plans", json, bannerPlansCallback)
                } else {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show()
                }

                // The pay button stays disabled until a banner card is selected.
                // updateBannerSummary then enables it.
                binding.payButton.setBackgroundEnable(false)
                binding.bannerPlansContainer.visibility = View.VISIBLE
            }
        }

        // Reset selection when switching tabs
        selectedCategoryPlan = null
        // In banner mode, loadBannerPlans runs at once with whatever bannerPlans currently holds.
        // Plans arriving from the request above are drawn only when something calls a load method
        // again.
        if (isBannerMode) {
            selectedBannerPlan = null
            loadBannerPlans()
        } else {
            loadCategoryPlans()
        }
    }

    // ========================
    // Category Plan Loading
    // ========================

    fun loadCategoryPlans() {
        // Filters categoryPlans by the current mode, draws one card per match, then selects the
        // first match. That makes renderCategoryPlans redraw the list with the selected style.
        val logsDisabled = DebugConfig.logsDisabled
        binding.categoryPlansContainer.removeAllViews()
        val inflater = LayoutInflater.from(this@PromotedPackagePurchaseActivity)
        // For example, the package tab with the category position gives planType "2" and position
        // 1. Only plans with both values survive the filter.
        planType = if (isSinglePlan) "1" else "2"
        position = if (isFeaturedPosition) 3 else 1

        // With no data at all, nothing is drawn and the empty message keeps its current state.
        // Only updateSummary at the end runs.
        if (categoryPlans.size > 0) {
            val tempList = ArrayList<CategoryPlanModel.Data>()
            for (data in categoryPlans) {
                if (data.position == position && data.planType == planType) {
                    tempList.add(data)
                }
            }
            filteredCategoryPlans = tempList

            if (filteredCategoryPlans.size > 0) {
                setEmptyMessage(View.GONE, "")
                // These cards are temporary: renderCategoryPlans clears the container and draws
                // the list again right after this loop.
                for (i in filteredCategoryPlans.indices) {
                    val plansDataItem = filteredCategoryPlans[i]
                    val renderedView = inflater.inflate(R.layout.umrah_plan_list_item, null, false)
                    val planContainer = renderedView.findViewById<RelativeLayout>(R.id.container)
                    planContainer.tag = plansDataItem.id.toString()

                    // This inner loop only writes log lines for the plan whose id matches
                    // selectedPlanId. It changes no state.
                    for (j in filteredCategoryPlans.indices) {
                        val filteredItem = filteredCategoryPlans[j]
                        val filterLog = "PlanFilterID --> " + filteredItem.id
                        if (!logsDisabled) Log.d("ACTIVE_PERIOD", filterLog)
                        if (selectedPlanId == filteredItem.id.toString()) {
                            val periodLog = "Active_period --> " + filteredItem.plansData!!.activePeriod
                            if (!logsDisabled) Log.d("ACTIVE_PERIOD", periodLog)
                        }
                    }

                    // The temporary cards use the shared click listener with code 8. The redrawn
                    // cards in renderCategoryPlans use PackageClickListener instead.
                    planContainer.setOnClickListener(PromotedPackageClickListener(this, 8))

                    val price = renderedView.findViewById<TextView>(R.id.price)
                    // The shown price is the plan cost divided by its active period. For example,
                    // a cost of 30 with a period of 3 shows "10". The format "#.##" keeps at most
                    // two decimals and always uses "." because of the English symbols.
                    val calculatedPrice = plansDataItem.plansData!!.featuredPlansCost / plansDataItem.plansData!!.activePeriod
                    val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
                    val formatted = DecimalFormat("#.##", decimalFormatSymbols).format(calculatedPrice)
                    price.text = formatted

                    val period = renderedView.findViewById<TextView>(R.id.period)
                    // Periods 1 and 2 use fixed strings. Every other value, including 0, goes into
                    // the plan_months format.
                    when (plansDataItem.plansData!!.activePeriod) {
                        1 -> period.text = getString(R.string.plan_one_month)
                        2 -> period.text = getString(R.string.plan_two_months)
                        else -> {
                            val periodText = getString(R.string.plan_months, plansDataItem.plansData!!.activePeriod.toString())
                            period.text = periodText
                        }
                    }

                    binding.categoryPlansContainer.addView(renderedView)
                }
                // The first filtered plan becomes the selection every time this method runs, so a
                // previous choice is not kept across reloads.
                if (filteredCategoryPlans.size > 0 && categoryPlans.size > 0) {
                    selectedPlanId = filteredCategoryPlans[0].id.toString()
                    selectedCategoryPlan = filteredCategoryPlans[0]
                    filteredCategoryPlans[0].isChecked = true
                    binding.durationValueText.text = filteredCategoryPlans[0].plansData!!.activePeriod.toString()
                    binding.durationLabel.text = getDurationDescription(filteredCategoryPlans[0].plansData!!.activePeriod)
                    updateSummary()
                    renderCategoryPlans(filteredCategoryPlans)
                }
            } else {
                setEmptyMessage(View.VISIBLE, "")
            }
        }
        // This runs even when nothing was selected. With a null plan it disables the pay button
        // and shows "-".
        updateSummary()
    }

    // ========================
    // Banner Plan Loading
    // ========================

    fun loadBannerPlans() {
        // Draws banner cards from bannerPlans. The first card's click selects a plan and
        // onBannerItemSelect draws the full list.
        binding.bannerPlansContainer.removeAllViews()
        binding.categoryPlansContainer.visibility = View.GONE
        binding.bannerPlansContainer.visibility = View.VISIBLE

        val attrs = intArrayOf(R.attr.cc_light_textColor)
        val inflater = LayoutInflater.from(this@PromotedPackagePurchaseActivity)

        // With an empty list nothing is drawn, the empty message keeps its state, and no summary
        // update happens.
        if (bannerPlans.size > 0) {
            // bannerPlansList now points to the same ArrayList as bannerPlans, so the inner size
            // check gives the same result as the outer one.
            bannerPlansList = bannerPlans
            if (bannerPlansList.size > 0) {
                setEmptyMessage(View.GONE, "")
                for (i in bannerPlansList.indices) {
                    val planData = bannerPlansList[i]
                    val renderedView = inflater.inflate(R.layout.d_plan_list_item, null, false)

                    val constraint = renderedView.findViewById<LinearLayout>(R.id.constraint)
                    val imgIcons = renderedView.findViewById<AppCompatImageView>(R.id.img_icons)
                    val img = renderedView.findViewById<ImageView>(R.id.img)
                    val img2 = renderedView.findViewById<AppCompatImageView>(R.id.img2)
                    val img3 = renderedView.findViewById<AppCompatImageView>(R.id.img3)
                    val divider = renderedView.findViewById<View>(R.id.divider)
                    val price = renderedView.findViewById<CustomTextView>(R.id.tv_price)
                    val description = renderedView.findViewById<CustomTextView>(R.id.tv_description)
                    val placement = renderedView.findViewById<CustomTextView>(R.id.tv_placement)
                    val period = renderedView.findViewById<CustomTextView>(R.id.tv_period)
                    val title = renderedView.findViewById<CustomTextView>(R.id.tv_title)

                    val textColor: Int
                    val backgroundColor: Int
                    // These hold color resource IDs, not colors. They are resolved with
                    // ContextCompat only for the checked card.
                    if (LocaleHelper.isNightMode(this)) {
                        textColor = R.color.evaluationDarkAcceptColor
                        backgroundColor = R.color.main_page_background_end_night
                    } else {
                        backgroundColor = R.color.upload_page_color_light
                        textColor = R.color.main_page_background_end_night
                    }

                    // A checked card gets the selected radio, green icons, the rectangle_plans0
                    // background and the themed price colors. Unchecked cards get the grey
                    // variants.
                    if (planData.isChecked) {
                        img.setImageResource(R.drawable.radio_selected)
                        img2.setImageResource(R.drawable.greenprofileaddorhect)
                        img3.setImageResource(R.drawable.greenprofileaddorhect)
                        constraint.setBackgroundResource(R.drawable.rectangle_plans0)
                        imgIcons.setImageResource(R.drawable.shophoneyselectradio)
                        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.main_page_background_end_night))
                        price.setBackgroundColor(ContextCompat.getColor(this, backgroundColor))
                        price.setTextColor(ContextCompat.getColor(this, textColor))
                    } else {
                        constraint.setBackgroundResource(R.drawable.rectangle_plans1)
                        img.setImageResource(R.drawable.radio_normal)
                        img2.setImageResource(R.drawable.greyprofileaddorhect)
                        img3.setImageResource(R.drawable.greyprofileaddorhect)
                        imgIcons.setImageResource(R.drawable.shophoneyradiogray)
                        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.cottie_black11_18))
                        price.setBackgroundColor(ContextCompat.getColor(this, R.color.slider_indicator_color))
                        // The price text color of an unchecked card comes from the theme attribute
                        // cc_light_textColor, falling back to customDialogTheme. The TypedArray is
                        // recycled right after reading.
                        val ta = obtainStyledAttributes(attrs)
                        val color = ta.getColor(0, ContextCompat.getColor(this, R.color.customDialogTheme))
                        ta.recycle()
                        price.setTextColor(color)
                    }

                    // Taps on the radio image go to LayoutClickForwarder with the card's layout.
                    // The tag holds the planId, so the card listener can find the plan.
                    img.setOnClickListener(LayoutClickForwarder(0, constraint))
                    constraint.tag = planData.planId.toString()
                    constraint.setOnClickListener(PromotedPackageClickListener(this, 7))

                    val bannerPlansCost = planData.plansData!!.bannerPlansCost
                    val activePeriod = planData.plansData!!.activePeriod
                    val priceFormatted = NumberFormat.getInstance(Locale.US).format(bannerPlansCost.toDouble())
                    price.text = String.format(resources.getString(R.string.bid_price), "$priceFormatted")
                    period.text = getString(R.string.active_period, activePeriod.toString())
                    title.text = planData.title
                    description.text = planData.description
                    placement.text = planData.placement

                    // performClick runs the first card's listener at once: it selects that plan and
                    // draws every card (onBannerItemSelect), so nothing is left to add here.
                    if (i == 0) {
                        constraint.performClick()
                        return
                    }
                    binding.bannerPlansContainer.addView(renderedView)
                }
            } else {
                setEmptyMessage(View.VISIBLE, "")
            }
        }
    }

    /**
     * Redraws the given category plans, using the selected layout for the plan whose isChecked is
     * true. It then refreshes the summary and shows only the category container.
     */
    fun renderCategoryPlans(data: ArrayList<CategoryPlanModel.Data>) {
        binding.categoryPlansContainer.removeAllViews()
        binding.categoryPlansContainer.visibility = View.VISIBLE
        binding.bannerPlansContainer.visibility = View.GONE

        val inflater = LayoutInflater.from(this@PromotedPackagePurchaseActivity)

        if (data.size > 0) {
            for (i in data.indices) {
                val plansDataItem = data[i]
                val renderedView: View
                // The card layout depends on isChecked, so more than one card can look selected if
                // more than one flag is true.
                renderedView = if (plansDataItem.isChecked) {
                    inflater.inflate(R.layout.umrah_plan_selected_list_item, null, false)
                } else {
                    inflater.inflate(R.layout.umrah_plan_list_item, null, false)
                }

                val planContainer = renderedView.findViewById<RelativeLayout>(R.id.container)
                planContainer.tag = plansDataItem.id.toString()
                // These cards use PackageClickListener with the same list and mode 0, so a tap can
                // update that list's flags and call this method again.
                planContainer.setOnClickListener(PackageClickListener(this, data, 0))

                val price = renderedView.findViewById<TextView>(R.id.price)
                // This uses the same price-per-month calculation as loadCategoryPlans. Both places
                // must change together or the temporary and redrawn cards will disagree.
                val calculatedPrice = plansDataItem.plansData!!.featuredPlansCost / plansDataItem.plansData!!.activePeriod
                val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
                val formatted = DecimalFormat("#.##", decimalFormatSymbols).format(calculatedPrice)
                price.text = formatted

                val period = renderedView.findViewById<TextView>(R.id.period)
                when (plansDataItem.plansData!!.activePeriod) {
                    1 -> period.text = getString(R.string.plan_one_month)
                    2 -> period.text = getString(R.string.plan_two_months)
                    else -> {
                        val periodText = getString(R.string.plan_months, plansDataItem.plansData!!.activePeriod.toString())
                        period.text = periodText
                    }
                }

                binding.categoryPlansContainer.addView(renderedView)
            }
        }
        updateSummary()
    }

    // ========================
    // Banner Item Selection
    // ========================

    fun onBannerItemSelect(data: ArrayList<BannerPlanData>) {
        // Redraws every banner card from the given list using isChecked and attaches mode 1
        // listeners. It ends with the banner summary, so selectedBannerPlan must already be
        // updated by the caller.
        binding.bannerPlansContainer.removeAllViews()
        val inflater = LayoutInflater.from(this@PromotedPackagePurchaseActivity)
        val attrs = intArrayOf(R.attr.cc_light_textColor)

        // With an empty list the container stays cleared and only the summary is refreshed.
        if (data.size > 0) {
            for (i in data.indices) {
                val planData = data[i]
                val renderedView = inflater.inflate(R.layout.d_plan_list_item, null, false)

                val constraint = renderedView.findViewById<LinearLayout>(R.id.constraint)
                val imgIcons = renderedView.findViewById<AppCompatImageView>(R.id.img_icons)
                val img = renderedView.findViewById<ImageView>(R.id.img)
                val img2 = renderedView.findViewById<AppCompatImageView>(R.id.img2)
                val img3 = renderedView.findViewById<AppCompatImageView>(R.id.img3)
                val divider = renderedView.findViewById<View>(R.id.divider)
                val price = renderedView.findViewById<CustomTextView>(R.id.tv_price)
                val description = renderedView.findViewById<CustomTextView>(R.id.tv_description)
                val placement = renderedView.findViewById<CustomTextView>(R.id.tv_placement)
                val period = renderedView.findViewById<CustomTextView>(R.id.tv_period)
                val title = renderedView.findViewById<CustomTextView>(R.id.tv_title)

                val textColor: Int
                val backgroundColor: Int
                if (LocaleHelper.isNightMode(this)) {
                    textColor = R.color.evaluationDarkAcceptColor
                    backgroundColor = R.color.main_page_background_end_night
                } else {
                    backgroundColor = R.color.upload_page_color_light
                    textColor = R.color.main_page_background_end_night
                }

                if (planData.isChecked) {
                    img.setImageResource(R.drawable.radio_selected)
                    img2.setImageResource(R.drawable.greenprofileaddorhect)
                    img3.setImageResource(R.drawable.greenprofileaddorhect)
                    constraint.setBackgroundResource(R.drawable.rectangle_plans0)
                    imgIcons.setImageResource(R.drawable.shophoneyselectradio)
                    divider.setBackgroundColor(ContextCompat.getColor(this, R.color.main_page_background_end_night))
                    price.setBackgroundColor(ContextCompat.getColor(this, backgroundColor))
                    price.setTextColor(ContextCompat.getColor(this, textColor))
                } else {
                    constraint.setBackgroundResource(R.drawable.rectangle_plans1)
                    img.setImageResource(R.drawable.radio_normal)
                    img2.setImageResource(R.drawable.greyprofileaddorhect)
                    img3.setImageResource(R.drawable.greyprofileaddorhect)
                    imgIcons.setImageResource(R.drawable.shophoneyradiogray)
                    divider.setBackgroundColor(ContextCompat.getColor(this, R.color.cottie_black11_18))
                    price.setBackgroundColor(ContextCompat.getColor(this, R.color.slider_indicator_color))
                    val ta = obtainStyledAttributes(attrs)
                    val color = ta.getColor(0, ContextCompat.getColor(this, R.color.customDialogTheme))
                    ta.recycle()
                    price.setTextColor(color)
                }

                // Mode 1 for both the forwarder and PackageClickListener separates these banner
                // cards from the mode 0 category cards.
                img.setOnClickListener(LayoutClickForwarder(1, constraint))
                constraint.tag = planData.planId.toString()
                constraint.setOnClickListener(PackageClickListener(this, data, 1))

                val bannerPlansCost = planData.plansData!!.bannerPlansCost
                val activePeriod = planData.plansData!!.activePeriod
                val priceFormatted = NumberFormat.getInstance(Locale.US).format(bannerPlansCost.toDouble())
                price.text = String.format(resources.getString(R.string.bid_price), "$priceFormatted")
                period.text = getString(R.string.active_period, activePeriod.toString())
                title.text = planData.title
                description.text = planData.description
                placement.text = planData.placement

                binding.bannerPlansContainer.addView(renderedView)
            }
        }
        // The summary is refreshed even when the list is empty. With no selection it disables the
        // pay button and shows "-".
        updateBannerSummary()
    }

    // ========================
    // Confirmation Dialogs / Purchase Requests
    // ========================

    /** Shows the AdsPayConfirmationDialog before purchase. */
    fun showConfirmationDialog(amount: String, message: String) {
        // The result of the confirmation screen goes to the callback registered with code 0 on
        // confirmationLauncher.
        val dialog = Intent(this, AdsPayConfirmationDialog::class.java)
        dialog.putExtra("Amount", amount)
        dialog.putExtra("Title", getString(R.string.payment_confirmation))
        dialog.putExtra("Message", message)
        dialog.putExtra("btnSubmit", getString(R.string.StripeConfirmationButton))
        confirmationLauncher.launch(dialog)
    }

    /** POST /purchase-plan for the selected category plan */
    fun purchaseCategoryPlan() {
        // The !! throws NullPointerException when no plan is selected, so this must be called only
        // after updateSummary has seen a non-null selection.
        val planId = selectedCategoryPlan!!.id.toString()
        val planQty = quantity.toString()
        val callBack = CategoryPlanPurchaseResponseHandler(this)
        if (AppUtility.isNetworkConnected()) {
            val json = JSONObject()
            try {
                json.put("planId", planId)
                json.put("plan_qty", planQty)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sends planId and plan_qty as strings. For example, {"planId": "12", "plan_qty":
            // "1"}.
            ApiClient.postJsonWithRefresh(this, "/purchase-plan", json, callBack)
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show()
        }
    }

    /** POST /purchase-banner-plan for the selected banner plan */
    fun purchaseBannerPlan() {
        // Like the category purchase, this requires selectedBannerPlan to be non-null, or the !!
        // throws.
        val planId = selectedBannerPlan!!.planId.toString()
        val callBack = BannerPlanPurchaseResponseHandler(this)
        if (AppUtility.isNetworkConnected()) {
            val json = JSONObject()
            try {
                json.put("planId", planId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiClient.postJsonWithRefresh(this, "/purchase-banner-plan", json, callBack)
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show()
        }
    }

    /** Update bottom summary for category mode */
    fun updateSummary() {
        // A non-null selection enables the pay button and fills the total and duration. A null
        // selection disables the button and clears the total to "-".
        if (selectedCategoryPlan != null) {
            binding.payButton.setBackgroundEnable(true)
            val baseFormat = resources.getString(R.string.bid_price)
            // For example, a packageCost of 250 with quantity 2 gives 500, shown through the US
            // number format as "500".
            val totalCost = selectedCategoryPlan!!.packageCost * quantity
            val formattedTotal = NumberFormat.getInstance(Locale.US).format(totalCost)
            val total = String.format(baseFormat, "$formattedTotal")
            binding.totalPriceText.text = total
            // The active period is divided by 30. For example, 90 gives 3 and the month_part text.
            // Periods under 30 give 0, which also uses month_part.
            val months = (selectedCategoryPlan?.getActivePeriod() ?: 0) / 30
            when (months) {
                1 -> binding.durationSummaryText.text = getString(R.string.one_month)
                2 -> binding.durationSummaryText.text = getString(R.string.two_months)
                else -> binding.durationSummaryText.text = getString(R.string.month_part, months.toString())
            }
        } else {
            binding.payButton.setBackgroundEnable(false)
            binding.totalPriceText.text = "-"
        }
    }

    /** Update bottom summary for banner mode */
    fun updateBannerSummary() {
        // Mirrors updateSummary, but the cost and period come from the selected banner plan.
        if (selectedBannerPlan != null) {
            binding.payButton.setBackgroundEnable(true)
            val baseFormat = resources.getString(R.string.bid_price)
            // A missing plansData falls back to "0". A non-numeric cost string throws
            // NumberFormatException. For example, quantity 1 and "1500" give 1500.0, shown as
            // "1,500".
            val totalCost = quantity * (selectedBannerPlan?.plansData?.bannerPlansCost ?: "0").toDouble()
            val formattedTotal = NumberFormat.getInstance(Locale.US).format(totalCost)
            val total = String.format(baseFormat, "$formattedTotal")
            binding.totalPriceText.text = total
            // The same months rule as in updateSummary applies. A missing plan or period counts as
            // 0 and produces the month_part text with 0.
            val months = (selectedBannerPlan?.activePeriod ?: 0) / 30
            when (months) {
                1 -> binding.durationSummaryText.text = getString(R.string.one_month)
                2 -> binding.durationSummaryText.text = getString(R.string.two_months)
                else -> binding.durationSummaryText.text = getString(R.string.month_part, months.toString())
            }
        } else {
            binding.payButton.setBackgroundEnable(false)
            binding.totalPriceText.text = "-"
        }
    }

    // ========================
    // Helpers
    // ========================

    fun getDurationLabel(position: Int): String {
        // Values 1 and 2 map to fixed strings. Any other value is formatted into duration_months,
        // so 0 gives that text with "0".
        return when (position) {
            1 -> getString(R.string.duration_one_month)
            2 -> getString(R.string.duration_two_months)
            else -> getString(R.string.duration_months, position.toString())
        }
    }

    /**
     * This mapping is used for the duration label in category mode. It follows the same 1, 2,
     * other pattern as getDurationLabel.
     */
    fun getDurationDescription(position: Int): String {
        return when (position) {
            1 -> getString(R.string.shop_ended_in)
            2 -> getString(R.string.shop_ended_in_two_motnh)
            else -> getString(R.string.shop_ended_in_months, position.toString())
        }
    }

    /**
     * Value 1 maps to four_category and value 2 to two_category. Other values are formatted into
     * quantity_of_ads with the number.
     */
    fun getAdCountLabel(position: Int): String {
        return when (position) {
            1 -> getString(R.string.four_category)
            2 -> getString(R.string.two_category)
            else -> getString(R.string.quantity_of_ads, position.toString())
        }
    }

    /**
     * Value 1 maps to three_post_number and value 2 to single_post_number. Other values go into
     * quantity_of_ad_posts. onCreate calls this with quantity 1.
     */
    fun getPostCountLabel(position: Int): String {
        return when (position) {
            1 -> getString(R.string.three_post_number)
            2 -> getString(R.string.single_post_number)
            else -> getString(R.string.quantity_of_ad_posts, position.toString())
        }
    }

    /**
     * Sets the count text and label as a pair from the position and planType. The shown number and
     * the one passed to getAdCountLabel always match.
     */
    fun updateCountDisplay(position: Int, planType: String?) {
        // Position 0 or 3 with "both" gives 8. Position 1 with "both" gives 6. Position 1 or 3
        // with "web" gives 2.
        if ((position == 0 || position == 3) && planType == "both") {
            binding.adCountText.text = "8"
            binding.adCountLabel.text = getAdCountLabel(8)
        } else if (position == 1 && planType == "both") {
            binding.adCountText.text = "6"
            binding.adCountLabel.text = getAdCountLabel(6)
        } else if (position == 1 && planType == "web") {
            binding.adCountText.text = "2"
            binding.adCountLabel.text = getAdCountLabel(2)
        } else if (position == 3 && planType == "web") {
            binding.adCountText.text = "2"
            binding.adCountLabel.text = getAdCountLabel(2)
        } else {
            // Every other combination gives 4, including a null planType and position 0 with
            // "web".
            binding.adCountText.text = "4"
            binding.adCountLabel.text = getAdCountLabel(4)
        }
    }

    /**
     * An empty message shows the no_list_found text, so callers pass "" to get the default
     * wording.
     */
    fun setEmptyMessage(visibility: Int, message: String) {
        binding.emptyMessageText.visibility = visibility
        if (message.isEmpty()) {
            val noListFound = getString(R.string.no_list_found)
            binding.emptyMessageText.text = noListFound
        } else {
            binding.emptyMessageText.text = message
        }
    }

    // ========================
    // Activity Result Launchers
    // ========================

    val confirmationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PromotedPackageResultCallback(this, 0)
    )

    /**
     * All launchers are registered as property initializers, which runs them during construction.
     * registerForActivityResult requires this to happen before the activity reaches the started
     * state.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PromotedPackageResultCallback(this, 1)
    )

    /**
     * Each launcher's callback gets its own code (1, 2 or 3 here, 0 for confirmation), so results
     * are told apart by which launcher started them.
     */
    val secondaryResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PromotedPackageResultCallback(this, 2)
    )

    /**
     * Uses the same result contract as the others and is told apart only by its code 3.
     */
    val tertiaryResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PromotedPackageResultCallback(this, 3)
    )
}
