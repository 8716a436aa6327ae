/*
 * Screen that hosts BiddingMainHomeFragment under a toolbar with a back arrow, the bidding title
 * and a visible notification badge. onCreate applies the theme, binds the layout by hand, sets the
 * window insets and toolbar, wires the badge and reads whether the screen was opened from a push.
 * onBackPressed uses that isFromPush flag to decide whether to open QatarAuctionHomeTabActivityNew
 * before finishing.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.binding.BiddingMainHomeFragment
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility

import app.binding2.ToolbarContentBinding
import app.dialogs.UiUtils
import views.HeaderBinding

class BiddingActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    var isFromPush = false
    lateinit var binding: HeaderBinding

    /**
     * Wraps the context with LocaleHelper.onAttach so that resources resolve in the saved
     * language. BaseActivity.applyOverrideConfiguration keeps that configuration for everything
     * but uiMode.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    // Override Fun
    override fun onBackPressed() {
        // When the screen was opened from a push, the tab home screen is started first. In every
        // case this activity then finishes.
        if (isFromPush) {
            startActivity(
                Intent(
                    this@BiddingActivity,
                    QatarAuctionHomeTabActivityNew::class.java
                )
            )
        }
        finish()
    }


    // Base Functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()


        // The theme is applied before inflation so that the inflated views pick it up.
        AppUtility.applyTheme(this)
        // Bind the layout by hand; a missing child view aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_bidding, null, false)
        // Holds the ID to report if binding fails. It starts as container and switches to toolbar
        // when only the toolbar is missing.
        var missingViewId = R.id.container
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container)
        if (container != null) {
            val root = view as ConstraintLayout
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            if (toolbarView != null) {
                binding = HeaderBinding(root, 14, container, ToolbarContentBinding.bind(toolbarView))
                setContentView(root)
                AppUtility.applyWindowInsets(
                    this, if (UIKitConstants.isNightTheme(this)) R.color.black else R.color.gray_f2f2f2
                )

                // Initialize Toolbar
                val ivBack = (binding.toolbar as ToolbarContentBinding).container as ImageView
                ivBack.setImageResource(R.drawable.ic_arrow_back)
                // The back arrow is flipped for Arabic, a right-to-left language.
                if (LocaleHelper.getLanguage(this@BiddingActivity) == "ar") {
                    ivBack.rotation = 180f
                }
                val padding: Int = UiUtils.dpToPx(15, this@BiddingActivity)
                ivBack.setPadding(padding, padding, padding, padding)
                ((binding.toolbar as ToolbarContentBinding).label as CustomTextView).text = this@BiddingActivity.getString(R.string.bidding)
                ((binding.toolbar as ToolbarContentBinding).badge as FrameLayout).visibility = View.VISIBLE


                // Listeners
                ivBack.setOnClickListener(ActivityClickListener(this@BiddingActivity, 2))

                // Called after setContentView so that the badge views can be found in this layout.
                this@BiddingActivity.initNotificationData()

                // Intent Checker!
                if (intent.hasExtra("IS_FROM_PUSH")) {
                    // If the extra is absent, isFromPush stays false.
                    isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
                }
                // On recreation the fragment manager restores the existing fragment. Adding it
                // only on a fresh start avoids a second copy.
                if (savedInstanceState == null) {
                    val fragment = BiddingMainHomeFragment()
                    supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss()
                }
                // Skips the error path below once binding has succeeded.
                return
            }
            missingViewId = R.id.toolbar
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
