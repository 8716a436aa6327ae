/*
 * Collects the OTP sent for bank detail verification. onCreate builds LayoutViewBinding by hand
 * from the inflated layout, copies the bank fields from the intent, wires the close image and
 * resend text to onClick, and starts OtpCountdownTimer. A resend posts to the send-otp endpoint,
 * with the reply going to the BankOtpResponseHandler held in sendOtpCallback. A completed pin
 * stops the timer and passes the code to MultiCallbackHandler. The timer, callback and
 * MessageHandler receive this activity at construction, before onCreate has assigned binding.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dispatch.MessageHandler
import app.refund.LayoutViewBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.alimuzaffar.lib.pin.PinEntryEditText
import org.json.JSONObject

/**
 * Activity responsible for collecting and verifying the OTP code
 * sent during the bank account verification process.
 *
 * Flow:
 * - The bank details arrive as intent extras.
 * - Users can enter their code and request the OTP again.
 * - Closing the screen sets the result to [DEFAULT_CODE].
 */
class BankConfirmOtpActivity : BaseActivity(), View.OnClickListener {
    var dialog: Dialog? = null

    /**
     * Bank fields start empty and are public vars, so handlers given this activity can read them
     * after onCreate fills them.
     */
    var accountName: String = ""
    var bankIban: String = ""
    var bankName: String = ""
    var accountNumber: String = ""
    var swiftCode: String = ""

    // OTP state
    var otpSent = false

    // Result code set when the screen is closed
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Created with the activity itself; it is started at the end of onCreate and cancelled once a
     * full pin is entered.
     */
    val timer = OtpCountdownTimer(this)
    /**
     * One callback instance serves every resend request.
     */
    val sendOtpCallback = BankOtpResponseHandler(this, 1)

    /**
     * Assigned only after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutViewBinding
    /**
     * Stays null until onCreate sets it, and the offline toasts use it as their context.
     */
    var activity: BankConfirmOtpActivity? = null
    /**
     * Bound to the main looper, so messages it receives are handled on the UI thread.
     */
    val handler = MessageHandler(this, Looper.getMainLooper(), 9)

    /**
     * Wraps the base context before super so resources load in the locale chosen through
     * LocaleHelper.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Views are matched by identity; only the resend text and the close image register this
     * listener.
     */
    override fun onClick(v: View) {
        if (v === (binding.secondaryView as CustomTextView)) {
            if (AppUtility.isNetworkConnected()) {
                otpSent = true
                if (AppUtility.isNetworkConnected()) {
                    // The request body is an empty JSON object; the reply is delivered to
                    // sendOtpCallback.
                    ApiClient.postJsonWithRefresh(
                        this,
                        "/bidding/send-otp-bank-details",
                        JSONObject(),
                        sendOtpCallback
                    )
                } else {
                    Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(activity, R.string.internet_connection, Toast.LENGTH_LONG).show()
            }
        } else if (v === (binding.url as ImageView)) {
            // Closing this way always returns DEFAULT_CODE to the caller.
            setResult(DEFAULT_CODE)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)

        val view = layoutInflater.inflate(2131623980, null, false)
        // Id of the view currently being looked up, reported when it is missing
        var missingId = 2131427577
        // Each required child is looked up in turn, and missingId is updated before every lookup
        // so the exception at the end names the first view that was absent.
        val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131427577)
        if (firstImage != null) {
            missingId = 2131428418
            val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131428418)
            if (secondImage != null) {
                missingId = 2131428711
                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131428711)
                if (contentLayout != null) {
                    missingId = 2131428818
                    // This layout, the scroll view and the third text view must exist but are not
                    // kept in the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428818) != null) {
                        // The root must be a ConstraintLayout; any other type throws
                        // ClassCastException here.
                        val rootLayout = view as ConstraintLayout
                        missingId = 2131429436
                        val firstText = ViewBindings.findChildViewById<CustomTextView>(view, 2131429436)
                        if (firstText != null) {
                            missingId = 2131429437
                            val secondText = ViewBindings.findChildViewById<CustomTextView>(view, 2131429437)
                            if (secondText != null) {
                                missingId = 2131429521
                                if (ViewBindings.findChildViewById<ScrollView>(view, 2131429521) != null) {
                                    missingId = 2131429757
                                    if (ViewBindings.findChildViewById<CustomTextView>(view, 2131429757) != null) {
                                        missingId = 2131430142
                                        val pinEntry =
                                            ViewBindings.findChildViewById<PinEntryEditText>(view, 2131430142)
                                        if (pinEntry != null) {
                                            binding = LayoutViewBinding(
                                                rootLayout,
                                                firstImage,
                                                secondImage,
                                                contentLayout,
                                                firstText,
                                                secondText,
                                                pinEntry
                                            )
                                            // setContentView runs only after binding is complete,
                                            // so the screen never shows a partly bound layout.
                                            setContentView(rootLayout)
                                            // The inset background colour depends on whether the
                                            // night theme is active.
                                            AppUtility.applyWindowInsets(
                                                this,
                                                if (UIKitConstants.isNightTheme(this)) 2131100066 else 2131100608
                                            )

                                            // Receive bank details from the intent extras
                                            accountName = intent.getStringExtra("ACCOUNT_NAME").toString()
                                            // A missing extra is null, and Kotlin's toString on
                                            // null yields the text "null", so these fields are
                                            // never left empty after this point.
                                            bankIban = intent.getStringExtra("BANK_IBAN").toString()
                                            bankName = intent.getStringExtra("BANK_NAME").toString()
                                            accountNumber = intent.getStringExtra("ACCOUNT_NUMBER").toString()
                                            swiftCode = intent.getStringExtra("SWIFT").toString()
                                            // From here on the toasts have a non-null context.
                                            activity = this

                                            (binding.url as ImageView).setOnClickListener(this)
                                            (binding.query as ImageView).visibility = View.GONE

                                            // Resend OTP button
                                            (binding.secondaryView as CustomTextView).setOnClickListener(this)
                                            (binding.extra as PinEntryEditText).setOnPinEnteredListener { str: CharSequence? ->
                                                if (AppUtility.isNetworkConnected()) {
                                                    // ACTION: when the OTP code is fully entered
                                                    timer.cancel() // stop countdown
                                                    // Sends the code with the details held here to edit-bank-details.
                                                    MultiCallbackHandler(this, 1).onTextChanged(str.toString())

                                                    // No result is set here. BankOtpResponseHandler returns
                                                    // RESULT_OK and closes the screen once the server accepts
                                                    // the code.
                                                } else {
                                                    // While offline the entered pin is not sent and the
                                                    // countdown keeps running.
                                                    Toast.makeText(
                                                        activity,
                                                        R.string.internet_connection,
                                                        Toast.LENGTH_LONG
                                                    ).show()
                                                }
                                            }

                                            // Start the OTP countdown
                                            timer.start()
                                            // Returning here skips the exception that follows.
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
        // Reached when any lookup returned null; getResourceName turns the id into its package,
        // type and entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
