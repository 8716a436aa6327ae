/*
 * Builds a cash payment screen by inflating its layout, checking that each required child view
 * exists, and wrapping them in a ChipsFilterBinding before showing it. When a network is
 * available, onCreate requests "/payment/days" with a PaymentCashHandler built from this activity;
 * otherwise it shows a toast. Taps on the toolbar's first view or on the header view close the
 * screen. A tap on the content view copies the footer text to the clipboard. A tap on the badge
 * view opens a map at the coordinates in cashDetails, so that action does nothing while
 * cashDetails or its data is null.
 */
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
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtilityFacade

class PaymentCashActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned only in onCreate, after every required view has been found; onClick reads it, so
     * taps are handled only after onCreate finishes.
     */
    lateinit var binding: ChipsFilterBinding

    /**
     * Starts null and is not set anywhere in this class; onClick's map branch checks both this
     * value and its data before using them.
     */
    var cashDetails: CashDeatilsModel? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        AppUtilityFacade.applyTheme(this)
        val view = layoutInflater.inflate(R.layout.payment_cash_activity, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var id = R.id.bank_transfer_layout
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bank_transfer_layout)
        if (linearLayout != null) {
            id = R.id.bank_transfer_text
            val textView = ViewBindings.findChildViewById<CustomTextView>(view, R.id.bank_transfer_text)
            if (textView != null) {
                id = R.id.bank_deposit_layout
                val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bank_deposit_layout)
                if (linearLayout2 != null) {
                    id = R.id.layout_cash_options
                    val linearLayout3 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_cash_options)
                    if (linearLayout3 != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException before the remaining lookups run.
                        val root = view as ConstraintLayout
                        id = R.id.main_layout
                        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.main_layout)
                        if (relativeLayout != null) {
                            id = R.id.progressBar2
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar2)
                            if (progressBar != null) {
                                id = R.id.toolbar
                                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                if (toolbarView != null) {
                                    // The toolbar view is wrapped in its own LayoutBinding; its
                                    // first member becomes the back icon's click target and its
                                    // third holds the screen title.
                                    val toolbarBinding = LayoutBinding.bind(toolbarView)
                                    id = R.id.tv_cash_info
                                    val textView2 = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tv_cash_info)
                                    if (textView2 != null) {
                                        // Built only when all nine views were found, so none of
                                        // the casts in onClick can see a missing view.
                                        binding = ChipsFilterBinding(
                                            root, linearLayout, textView, linearLayout2, linearLayout3,
                                            relativeLayout, progressBar, toolbarBinding, textView2
                                        )
                                        setContentView(root)
                                        AppUtilityFacade.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) R.color.navigation_bar_night else R.color.navigation_bar_light)
                                        // notificationLayout is looked up after setContentView so
                                        // the search covers the new content; the !! below throws
                                        // if the layout has no notification_layout view.
                                        notificationLayout = findViewById<FrameLayout>(R.id.notification_layout)
                                        ((binding.actionButton as LayoutBinding).third as CustomTextView).text = getString(R.string.cash_payment)
                                        notificationLayout!!.visibility = View.GONE
                                        (binding.contentView as LinearLayout).setOnClickListener(this)
                                        ((binding.actionButton as LayoutBinding).first as ImageView).setOnClickListener(this)
                                        (binding.headerView as CustomTextView).setOnClickListener(this)
                                        (binding.badgeView as LinearLayout).setOnClickListener(this)
                                        val paymentCashHandler: PaymentCashHandler = PaymentCashHandler(this)
                                        // With no connection no request is made, so nothing
                                        // reaches the handler.
                                        if (AppUtilityFacade.isNetworkConnected()) {
                                            ApiClient.getWithRefresh(this, "/payment/days", ArrayList(), paymentCashHandler)
                                        } else {
                                            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_LONG).show()
                                        }
                                        // Returning here skips the error path below, which runs
                                        // only when a lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that failed, because each step sets it before
        // searching; for example, a missing progress bar leaves id equal to R.id.progressBar2, and
        // the exception names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onClick(view: View) {
        // Compares by reference (===), so only the exact view objects held by the binding match.
        if (view === ((binding.actionButton as LayoutBinding).first as ImageView)) {
            finish()
        } else if (view === (binding.headerView as CustomTextView)) {
            finish()
        } else if (view === (binding.contentView as LinearLayout)) {
            // A tap on the content view copies the footer view's text, not the content view's own
            // text.
            val content: String = (binding.footerView as CustomTextView).text.toString()
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.copied), content))
            Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_SHORT).show()
        } else if (view === (binding.badgeView as LinearLayout)) {
            val cashDetails: CashDeatilsModel? = this.cashDetails
            if (cashDetails != null) {
                val data = cashDetails.data
                if (data != null) {
                    val arrayList: ArrayList<LatLng> = ArrayList()
                    // parseDouble throws NumberFormatException when latitude or longitude is not
                    // numeric text, so both fields must hold decimal numbers; only one point is
                    // passed to openMap.
                    arrayList.add(LatLng(java.lang.Double.parseDouble(data.latitude), java.lang.Double.parseDouble(data.longitude)))
                    AppUtilityFacade.openMap(this, arrayList, data.address)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "AppCashPaymentPage")
        // Runs on every resume, including the first, so the screen view is logged each time and
        // isBtnClickedEnable is set back to true.
        isBtnClickedEnable = true
    }

    /**
     * Only forwards to the superclass and adds no handling of its own.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
