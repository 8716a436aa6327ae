/*
 * Shows a banner plan's title and HTML description on a screen that its toolbar closes. onCreate
 * builds HeaderBinding by hand from the inflated layout and restyles the included toolbar. It then
 * reads a BannerPlanInfo from the intent under the "/get-plan-banner-info" key. Every finish plays
 * a slide-down exit animation, and a missing required view makes onCreate throw with that view's
 * name.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding2.ToolbarContentBinding
import app.common.HeaderBinding
import app.dialogs.UiUtils
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.purchaseBanner.BannerPlanInfo
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import java.io.Serializable

/**
 * The toolbar container is the only view registered with this listener, so any click it receives
 * closes the screen.
 */
class BannerAboutActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: HeaderBinding

    /**
     * The locale wrap happens before super so resources use the language chosen through
     * LocaleHelper.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * The transition is set after super.finish, so every way of closing, including onClick, uses
     * the same exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }

    override fun onClick(v: View) {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(2131623981, null, false)
        // Id of the view currently being looked up, reported when it is missing
        var missingId = 2131427593
        // missingId tracks the view being looked up, so the exception at the end names the first
        // absent one.
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131427593)
        if (toolbarView != null) {
            // The included toolbar layout gets its own binding, which is then handed to
            // HeaderBinding.
            val toolbar = ToolbarContentBinding.bind(toolbarView)
            val rootLayout = view as ConstraintLayout
            missingId = 2131429178
            // The progress bar must exist but is not kept in the binding.
            if (ViewBindings.findChildViewById<ProgressBar>(view, 2131429178) != null) {
                missingId = 2131430132
                val descriptionView = ViewBindings.findChildViewById<CustomTextView>(view, 2131430132)
                if (descriptionView != null) {
                    binding = HeaderBinding(rootLayout, 12, toolbar, descriptionView)
                    // setContentView runs only once every required view has been found.
                    setContentView(rootLayout)
                    AppUtility.applyWindowInsets(
                        this,
                        if (UIKitConstants.isNightTheme(this)) R.color.page_background_color_dark else R.color.page_background_color
                    )

                    ((binding.toolbar as ToolbarContentBinding).image as ImageView).setColorFilter(
                        ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN
                    )
                    ((binding.toolbar as ToolbarContentBinding).caption as CustomTextView).textSize = 26f
                    ((binding.toolbar as ToolbarContentBinding).badge as ImageView).visibility = View.INVISIBLE
                    ((binding.toolbar as ToolbarContentBinding).label as CustomTextView).visibility = View.GONE
                    ((binding.toolbar as ToolbarContentBinding).container as LinearLayout).setOnClickListener(this)

                    // Read the plan info from the intent
                    val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                        // From API 33 the typed overload is used. Older versions use the untyped
                        // call and turn any value that is not a BannerPlanInfo into null rather
                        // than throwing ClassCastException.
                        intent.getSerializableExtra("/get-plan-banner-info", BannerPlanInfo::class.java)
                    } else {
                        val serializableExtra = intent.getSerializableExtra("/get-plan-banner-info")
                        (if (serializableExtra !is BannerPlanInfo) null else serializableExtra) as BannerPlanInfo?
                    }
                    // With no plan info, the caption and description keep whatever the layout
                    // gives them.
                    val info = serializable as BannerPlanInfo?
                    info?.let {
                        ((binding.toolbar as ToolbarContentBinding).caption as CustomTextView).text =
                            it.bannerInfoData.title
                        // The description is treated as HTML markup and converted before display,
                        // while the title is set as plain text.
                        val description = UiUtils.fromHtml(it.bannerInfoData.description)
                        (binding.description as CustomTextView).text = description
                    }
                    return
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
