package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import backpress.BackPressHandler
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomIconifiedButton
import com.ralvodex.utils.AppUtility
import views.HeaderBinding

/**
 * Success screen shown after a banner submission.
 */
class BannerSubmitSuccessActivity : BaseActivity(), View.OnClickListener {
    // Inflated layout binding for this activity
    lateinit var binding: HeaderBinding
    /**
     * This is read from the intent in onCreate, and a missing extra means false.
     */
    var isBannerPlanPurchase = false

    /**
     * Handles click events for the close and continue buttons
     */
    override fun onClick(v: View?) {
        val itemId = v?.id
        if (itemId != null) {
            when (itemId) {
                // The close image and the continue button both end the screen the same way.
                2131427842, 2131427594 -> {
                    finishAndNavigate()
                }
            }
        }
    }

    /**
     * Called when the activity is first created
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtility.applyTheme(this)
        enableEdgeToEdge()  // Draw behind the system bars

        // Bind the layout views, failing on any missing view
        val view = layoutInflater.inflate(2131623984, null, false)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131427577)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427577))
        val continueButton = ViewBindings.findChildViewById<CustomIconifiedButton>(view, 2131427594)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427594))
        val closeImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131427842)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427842))
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428410)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428410))
        val root = view as ConstraintLayout
        // rootView is the ConstraintLayout, contentView the close image and actionButton the
        // continue button. The casts below depend on this.
        binding = HeaderBinding(root, 13, continueButton, closeImage)

        // Get data from intent
        isBannerPlanPurchase = getIntent().getBooleanExtra("bannerPlanPurchase", false)

        setContentView(binding.rootView as ConstraintLayout)
        AppUtility.applyWindowInsets(this, 2131099797)

        // A passed category id must not be null
        if (getIntent().hasExtra("CAT_ID")) {
            // The value is discarded. A present key that holds null or a non-String value throws
            // NullPointerException here.
            getIntent().getStringExtra("CAT_ID")!!
        }

        // Set up click listeners for close and proceed buttons
        (binding.contentView as AppCompatImageView).setOnClickListener(this)
        (binding.actionButton as CustomIconifiedButton).setOnClickListener(this)

        // Outside the purchase flow, the continue button shows a different label.
        if (!isBannerPlanPurchase) {
            (binding.actionButton as CustomIconifiedButton).setTextStr(getString(2132084454))
        }
        // Apply theme-specific styling to buttons
        val drawable = if (LocaleHelper.isNightMode(this))
            // The button background is picked by night mode.
            2131232005 else 2131232001
        (binding.actionButton as CustomIconifiedButton).backgroundLayout.setBackgroundResource(drawable)

        // Handle back button press
        this.onBackPressedDispatcher.addCallback(
            this,
            BackPressHandler(this, 5)
        )
    }

    fun finishAndNavigate() {
        // Only the purchase flow opens AccountOverviewActivity, and both flows return RESULT_OK to
        // the caller.
        if (isBannerPlanPurchase) {
            val intent = Intent(this, AccountOverviewActivity::class.java)
            startActivity(intent)
        }
        setResult(RESULT_OK)
        finish()
    }
}
