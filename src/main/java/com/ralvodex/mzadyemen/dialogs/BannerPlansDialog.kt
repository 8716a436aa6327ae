/*
 * Shows a dialog-styled activity with two buttons. It applies the locale and theme, drops the
 * title bar and makes the window background transparent, then inflates its layout and checks each
 * required child before building a HeaderBinding. The job and banner ids read from the intent stay
 * on the activity. Each button gets a BannerPlansClickListener holding this activity and the
 * button's index, 0 or 1. If any required child is absent, onCreate throws instead of showing a
 * partial screen.
 */
package com.ralvodex.mzadyemen.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import bindings.HeaderBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility
import dialog.listeners.BannerPlansClickListener

class BannerPlansDialog : BaseActivity() {
    lateinit var binding : HeaderBinding
    var jobId: String? = ""
    var bannerId: String? = ""

    override fun attachBaseContext(base: Context) {
        // Wrapping the base context here makes the resources this activity loads come from the
        // context that LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtility.applyTheme(this)
        // Window features must be requested before setContentView adds content, so this call comes
        // ahead of inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view: View = layoutInflater.inflate(2131624085, null, false)
        // Required children are checked in turn; the first missing one is reported
        var missingId = 2131427607
        if (ViewBindings.findChildViewById<CustomTextView>(view, 2131427607) != null) {
            missingId = 2131427712
            val firstTextView = ViewBindings.findChildViewById<CustomTextView>(view, 2131427712)
            if (firstTextView != null) {
                missingId = 2131427728
                val secondTextView = ViewBindings.findChildViewById<CustomTextView>(view, 2131427728)
                if (secondTextView != null) {
                    missingId = 2131428690
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428690) != null) {
                        // The layout root must be a RelativeLayout; any other root throws
                        // ClassCastException here.
                        val layout = view as RelativeLayout
                        binding = HeaderBinding(layout, 18, firstTextView, secondTextView)
                        setContentView(layout)

                        // A missing extra gives the text "null", so jobId and bannerId are never
                        // null here (the banner plans list sends neither).
                        jobId = "${intent.getStringExtra("JOB_ID")}"
                        bannerId = "${intent.getStringExtra("BANNER_ID")}"

                        binding.firstButton.setOnClickListener(BannerPlansClickListener(this, 0))
                        binding.secondButton.setOnClickListener(BannerPlansClickListener(this, 1))
                        return
                    }
                }
            }
        }
        // missingId holds the last ID checked, so the message names the first child found missing,
        // and getResourceName supplies its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object { const val DEFAULT_CODE = 0 }
}
