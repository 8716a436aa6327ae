/*
 * Shows the user's bidding credit and a hold-percentage hint, and puts focus on the amount input.
 * onCreate binds the layout by hand and sets every credit label to "0". It then takes one of two
 * paths. If the intent carries a CreditDetailResponse.CreditDetailDataResponse under "creditInfo",
 * it formats the values at once: available credit into footerView, blocked credit into badgeView
 * and their sum into actionButton. Otherwise it shows the progress bar and posts to the
 * credit-detail endpoint, with CreditDetailHandler receiving the reply. formatCredit and
 * formatHoldPercent are the shared formatters. onActivityResult handles the email-request reply by
 * setting the email on the stored user object, clicking headerView and sending a profile update.
 */
package com.ralvodex.binding.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bid.BidIncreaseCreditClickListener
import app.bid.CreditDetailHandler
import app.bidding.ResponseCallback
import app.binding.LayoutBinding
import app.binding2.ChipsFilterBinding
import app.analytics.EventTracker
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.internal.common.CallbackDispatcher
import com.ralvodex.binding.model.CreditDetailResponse
import com.ralvodex.custom.CustomEditText
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import location.SettingKey
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONObject

class BidIncreaseCreditActivity : BaseActivity() {
    lateinit var binding: ChipsFilterBinding
    /**
     * Assigned in onCreate when the intent carries "creditInfo"; reading it before any assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var creditDetailDataResponse: CreditDetailResponse.CreditDetailDataResponse

    /**
     * A result counts as the email reply only when it comes back with this code and RESULT_OK.
     */
    private val CREDIT_EMAIL_REQUEST_CODE = 0x9A

    /**
     * Registered as a property so the launcher exists before the activity reaches STARTED, which
     * registerForActivityResult requires; each result goes to a CallbackDispatcher built with this
     * activity.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackDispatcher(this, 28).onActivityResult(it) }

    /**
     * Wraps the incoming context through LocaleHelper before the activity uses it, so resources
     * are resolved from the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CREDIT_EMAIL_REQUEST_CODE) {
                // With !!, a RESULT_OK reply carrying no Intent throws here; a missing
                // "USER_EMAIL" extra gives null, which is then stored as the email.
                val email = data!!.getStringExtra("USER_EMAIL")
                val oldUser = UserHelper.getStoredUser()
                oldUser.email=email
                // performClick runs the BidIncreaseCreditClickListener set on headerView with
                // index 1 in onCreate; without a network only a toast is shown instead, and the
                // profile update below is sent in both cases.
                if(AppUtility.isNetworkConnected()) ( binding.headerView  as CustomTextView).performClick()
                else  Toast.makeText(this,com.ralvodex.mzadyemen.R.string.no_network, Toast.LENGTH_LONG).show()
                // Call update API
                ApiRequests.updateUserProfile(this, oldUser, oldUser.userPhoto, ResponseCallback(16,oldUser,this))

            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(R.layout.bid_increase_credit_activity, null, false)
        // missingId is moved to each id just before that view is looked up, so a failed lookup
        // falls through to the throw at the end naming that id; for example, a layout without
        // tv_min_amount produces a message naming tv_min_amount.
        var missingId = R.id.amount_label
        val headerView = ViewBindings.findChildViewById<CustomTextView>(view, R.id.amount_label)
        if (headerView != null) {
            missingId = R.id.edit_amount
            val contentView = ViewBindings.findChildViewById<CustomEditText>(view, R.id.edit_amount)
            if (contentView != null) {
                // The inflated root itself must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val root = view as ConstraintLayout
                missingId = R.id.app_bar_layout
                // The app bar is only checked for presence; it is not kept in the binding.
                if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout) != null) {
                    missingId = R.id.progress_bar
                    val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                    if (loadingBar != null) {
                        missingId = R.id.toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                        if (toolbarView != null) {
                            // The toolbar is an included layout with its own LayoutBinding, whose
                            // first view gets the close click listener and whose third view shows
                            // the title below.
                            val listView = LayoutBinding.bind(toolbarView)
                            missingId = R.id.tv_credit_info
                            val footerView = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tv_credit_info)
                            if (footerView != null) {
                                missingId = R.id.tv_current_credit
                                val badgeView = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tv_current_credit)
                                if (badgeView != null) {
                                    missingId = R.id.tv_min_amount
                                    val actionView = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tv_min_amount)
                                    if (actionView != null) {
                                        missingId = R.id.tv_submit
                                        val actionButton = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tv_submit)
                                        if (actionButton != null) {
                                            binding = ChipsFilterBinding(
                                                root,
                                                headerView,
                                                contentView,
                                                loadingBar,
                                                listView,
                                                footerView,
                                                badgeView,
                                                actionView,
                                                actionButton
                                            )
                                            setContentView(root)
                                            // Colour resource passed to applyWindowInsets:
                                            // textColorShadeB in night theme, white otherwise.
                                            val navBgRes = if (UIKitConstants.isNightTheme(this)) R.color.textColorShadeB else R.color.white
                                            AppUtility.applyWindowInsets(this, navBgRes)
                                            initNotificationData()

                                            (binding.contentView as CustomEditText).requestFocus()

                                            // Every credit label starts as "0", the hint as "0%",
                                            // and the progress bar hidden, so zeros show until
                                            // data is applied.
                                            AppUtility.applyTheme(this)
                                            (binding.actionButton as CustomTextView).text = "0"
                                            (binding.footerView as CustomTextView).text = "0"
                                            (binding.badgeView as CustomTextView).text = "0"
                                            (binding.actionView as CustomTextView).text = getString(R.string.change_credits_hint, "0%")
                                            (binding.loadingBar as ProgressBar).visibility = View.GONE

                                            ((binding.listView as LayoutBinding).third as CustomTextView).text=getString(R.string.cradit_system)
                                            ((binding.listView as LayoutBinding).first as ImageView).setOnClickListener(BidIncreaseCreditClickListener(this, 0))
                                            (binding.headerView as CustomTextView).setOnClickListener(BidIncreaseCreditClickListener(this, 1))

                                            // Get DTO from intent (if passed), otherwise fetch from API
                                            if (intent != null && intent.hasExtra("creditInfo") && intent.getSerializableExtra("creditInfo") != null) {
                                                // availableCredit and blockedCredit must both be
                                                // non-null for the total. For example, 100.0 and
                                                // 25.5 show "100", "25.5" and "125.5", while a null
                                                // in either throws at the !!.
                                                creditDetailDataResponse=intent.getSerializableExtra("creditInfo") as CreditDetailResponse.CreditDetailDataResponse
                                                (binding.footerView as CustomTextView).text=formatCredit(creditDetailDataResponse.availableCredit)
                                                (binding.badgeView as CustomTextView).text= formatCredit(creditDetailDataResponse.blockedCredit)
                                                (binding.actionButton as CustomTextView).text= formatCredit((creditDetailDataResponse.availableCredit!!)+(creditDetailDataResponse.blockedCredit!!))
                                                (binding.actionView as CustomTextView).text = formatHoldPercent(creditDetailDataResponse.holdAmountPercent)
                                            } else {
                                                // Fetch credit details from API if not passed
                                                (binding.loadingBar as ProgressBar).visibility = View.VISIBLE
                                                // Reached when no usable "creditInfo" extra exists:
                                                // the progress bar is made visible and an empty JSON
                                                // body is posted, with CreditDetailHandler given
                                                // this activity to receive the reply.
                                                ApiClient.postJsonWithRefresh(
                                                    this,
                                                    "/bidding/get-credit-detail",
                                                    JSONObject(),
                                                    CreditDetailHandler(this)
                                                )
                                            }
                                            // Returning here skips the throw below, which is
                                            // reached only when a required view was not found.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its "package:type/name" form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from another screen counts as a new view.
        EventTracker.logScreenView(this, "BiddingMyCreditPage")
    }
    /**
     * A non-empty MZAD_ADD_CREDIT_SCREEN_MESSAGE setting is returned as is and percent is ignored.
     * Otherwise percent goes through formatCredit into change_credits_hint: 12.5 gives "12.5%",
     * 10.0 gives "10%", and null gives just "%".
     */
    fun formatHoldPercent(percent: Double?): String {
        // get message from settings
        val message = SharedPreferencesHelper.getInstance().getStringFromSettingPage(
            SettingKey.MZAD_ADD_CREDIT_SCREEN_MESSAGE.key, "")
        return if (!message.isNullOrEmpty()) {
           message
        } else {
            getString(R.string.change_credits_hint,formatCredit(percent)+"%")
        }
    }
    /**
     * Uses pattern "0.##" under Locale.ENGLISH: no grouping, at most two decimals, trailing zeros
     * dropped and '.' as the separator. For example, 1500.0 gives "1500", 12345.678 gives
     * "12345.68" and 0.5 gives "0.5"; null gives an empty string.
     */
    fun formatCredit(amount:Double?) :  String {
        return if(amount!=null){
            val locale = Locale.ENGLISH
            val formatter = (NumberFormat.getNumberInstance(locale) as DecimalFormat).apply {
                applyPattern("0.##") // remove extra .00
            }
            String.format(locale, formatter.format(amount))
        }
        else return ""
    }
}
