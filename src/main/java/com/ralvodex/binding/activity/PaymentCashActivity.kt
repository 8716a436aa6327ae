package com.ralvodex.binding.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.analytics.EventTracker
import app.bid.PaymentCashHandler
import app.binding.LayoutBinding
import app.binding2.ChipsFilterBinding
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.android.gms.maps.model.LatLng
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CashDeatilsModel
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtilityFacade

/**
 * Screen showing cash payment details. It handles clicks itself for the back image, header,
 * content row and badge row.
 */
class PaymentCashActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ChipsFilterBinding

    /**
     * Stays null until assigned from outside this class. Until then, and while its data is null,
     * badge taps do nothing.
     */
    var cashDetails: CashDeatilsModel? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        AppUtilityFacade.applyTheme(this)
        // Inflated with no parent and not attached, so the root can be passed straight to
        // setContentView below.
        val view = layoutInflater.inflate(2131624503, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var id = 2131427681
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131427681)
        if (linearLayout != null) {
            id = 2131427682
            val textView = ViewBindings.findChildViewById<CustomTextView>(view, 2131427682)
            if (textView != null) {
                id = 2131427686
                val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, 2131427686)
                if (linearLayout2 != null) {
                    id = 2131428852
                    val linearLayout3 = ViewBindings.findChildViewById<LinearLayout>(view, 2131428852)
                    if (linearLayout3 != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        id = 2131428904
                        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131428904)
                        if (relativeLayout != null) {
                            id = 2131429300
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131429300)
                            if (progressBar != null) {
                                id = 2131429818
                                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131429818)
                                if (toolbarView != null) {
                                    // The toolbar is a nested layout, so it gets its own
                                    // LayoutBinding before the outer binding is built.
                                    val toolbarBinding = LayoutBinding.bind(toolbarView)
                                    id = 2131429860
                                    val textView2 = ViewBindings.findChildViewById<CustomTextView>(view, 2131429860)
                                    if (textView2 != null) {
                                        binding = ChipsFilterBinding(
                                            root, linearLayout, textView, linearLayout2, linearLayout3,
                                            relativeLayout, progressBar, toolbarBinding, textView2
                                        )
                                        // Content is set only after every required view was found.
                                        // Otherwise control falls through to the throw at the end.
                                        setContentView(root)
                                        // The inset colour follows the UI kit's night-theme check.
                                        AppUtilityFacade.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) 2131100010 else 2131100550)
                                        notificationLayout = findViewById<FrameLayout>(2131429104)
                                        ((binding.actionButton as LayoutBinding).third as CustomTextView).text = getString(2132085324)
                                        notificationLayout!!.visibility = View.GONE
                                        (binding.contentView as LinearLayout).setOnClickListener(this)
                                        ((binding.actionButton as LayoutBinding).first as ImageView).setOnClickListener(this)
                                        (binding.headerView as CustomTextView).setOnClickListener(this)
                                        (binding.badgeView as LinearLayout).setOnClickListener(this)
                                        // The request is sent only when connected. Offline, a long
                                        // toast is shown and nothing here retries.
                                        val paymentCashHandler: PaymentCashHandler = PaymentCashHandler(this)
                                        if (AppUtilityFacade.isNetworkConnected()) {
                                            ApiClient.getWithRefresh(this, "/payment/days", ArrayList(), paymentCashHandler)
                                        } else {
                                            Toast.makeText(this, 2132084152, Toast.LENGTH_LONG).show()
                                        }
                                        // Skips the missing-view error below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last lookup attempted, which is the view that came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onClick(view: View) {
        // Views are matched by identity. The back image and the header both close the screen.
        if (view === ((binding.actionButton as LayoutBinding).first as ImageView)) {
            finish()
        } else if (view === (binding.headerView as CustomTextView)) {
            finish()
        } else if (view === (binding.contentView as LinearLayout)) {
            // Copies the footer text as plain text. The same string serves as the clip label and
            // the toast message.
            val content: String = (binding.footerView as CustomTextView).text.toString()
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(2132083224), content))
            Toast.makeText(this, getString(2132083224), Toast.LENGTH_SHORT).show()
        } else if (view === (binding.badgeView as LinearLayout)) {
            val cashDetails: CashDeatilsModel? = this.cashDetails
            if (cashDetails != null) {
                val data = cashDetails.data
                if (data != null) {
                    val arrayList: ArrayList<LatLng> = ArrayList()
                    // parseDouble throws if latitude or longitude is null or not numeric. Nothing
                    // in this handler catches it.
                    arrayList.add(LatLng(java.lang.Double.parseDouble(data.latitude), java.lang.Double.parseDouble(data.longitude)))
                    AppUtilityFacade.openMap(this, arrayList, data.address)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "AppCashPaymentPage")
        // Clicks are re-enabled on every resume.
        isBtnClickedEnable = true
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
