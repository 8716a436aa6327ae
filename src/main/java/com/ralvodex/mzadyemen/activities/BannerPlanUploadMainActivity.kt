/*
 * Hosts a step-by-step banner upload flow in a ViewPager2 whose pages come from a
 * BannerPlanPagerAdapter built from the plan passed in the intent. User swiping is turned off, so
 * only code can change pages. A BannerPageChangeListener holding this activity is registered after
 * the adapter is set. updateStepProgress animates the progress bar and sets the step title, and
 * onCreate calls it once with step 1. The toolbar's container view works as a back button through
 * the back press dispatcher.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.ViewPager2

import app.binding2.ToolbarContentBinding
import app.components.ComponentHolder
import app.config.DebugConfig
import backpress.BackPressHandler

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility

class BannerPlanUploadMainActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ComponentHolder
    lateinit var viewPagerAdapter: BannerPlanPagerAdapter
    val isReady: Boolean = true
    /**
     * Plan from the bannerPlan extra; the pager adapter is built from it.
     */
    var bannerPlan: BannerPlanData? = null
    /**
     * True only when the bannerPlanPurchase extra is set to true; defaults to false.
     */
    var fromPurchase: Boolean = false
    /**
     * Read from the position extra; -1 when that extra is absent.
     */
    var position: Int = 0

    /**
     * Attaches through LocaleHelper, so this activity resolves its resources through the context
     * LocaleHelper returns.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // The toolbar container acts as back, and the dispatcher runs the BackPressHandler
            // registered in onCreate.
            R.id.container -> onBackPressedDispatcher.onBackPressed()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        AppUtility.applyTheme(this)

        // Inflate the layout
         binding = ComponentHolder.inflate(layoutInflater)
        setContentView(binding.getRoot())
        AppUtility.applySystemBarsColor(this,
            if (UIKitConstants.isNightTheme(this)) R.color.colorPrimaryDark else R.color.colorPrimary)

        // Retrieve the passed data
        bannerPlan = intent.getSerializableExtra("bannerPlan") as BannerPlanData
        fromPurchase = intent.getBooleanExtra("bannerPlanPurchase", false)
        position = intent.getIntExtra("position", -1)

        // Handle back press
        onBackPressedDispatcher.addCallback(BackPressHandler(this, 4))

        ((binding.quinary as ToolbarContentBinding).caption as TextView).text = this.resources.getString(R.string.title_upload_banner)
        ((binding.quinary as ToolbarContentBinding).caption as TextView).setTextSize(26f)
        ((binding.quinary as ToolbarContentBinding).badge as View).setVisibility(View.GONE)
        (binding.quinary as ToolbarContentBinding).label.setVisibility(View.GONE)
        (binding.quinary as ToolbarContentBinding).container.setOnClickListener(this)

        // Initial step title
        val title = this.getString(R.string.review_plan)
        (binding.quaternary as TextView).setText(title)

        // Prevent swipe gestures
        (binding.tertiary as ViewPager2).setUserInputEnabled(false)
        (binding.tertiary as ViewPager2).setOffscreenPageLimit(2)

        if (!DebugConfig.isLogDisabled) {Log.d("TITLE", "BannerDATAS --> $bannerPlan")}

        // Setup the adapter
        viewPagerAdapter = BannerPlanPagerAdapter(supportFragmentManager, lifecycle, bannerPlan!!)

        // Set the adapter to ViewPager
        (binding.tertiary as ViewPager2).setAdapter(viewPagerAdapter)
        (binding.tertiary as ViewPager2).setCurrentItem(0)

        // Update step progress to initial state (step 1)
        updateStepProgress(1)

        // Registered after the adapter and the first item are set, so the listener starts on a
        // pager that already has its pages.
        val pageChangeListener: ViewPager2.OnPageChangeCallback = BannerPageChangeListener(this)
        (binding.tertiary as ViewPager2).registerOnPageChangeCallback(pageChangeListener)

    }

    // Update the progress bar and header based on the current step
    fun updateStepProgress(step: Int) {
        // Each step adds 50 percent: step 1 gives 50, step 2 gives 100, and step 3 gives 150,
        // which the clamp below turns into 100.
        val progressPercent = step * 50

        // Step 0 hides the bar. A negative step changes neither the bar nor the title.
        if (step == 0) {
            findViewById<View>(R.id.progressBar).setVisibility(View.GONE)
        } else if (step > 0) {
            findViewById<View>(R.id.progressBar).setVisibility(View.VISIBLE)

            val progress = if (progressPercent > 95) 100 else progressPercent
            // The animation starts from the bar's current progress. Going from step 1 to step 2
            // therefore animates from 50 to 100 over 500 ms and does not restart from zero.
            val anim: ProgressBarAnimation =
                ProgressBarAnimation(binding.secondary as ProgressBar, (binding.secondary as ProgressBar).progress.toFloat(), progress.toFloat())
            anim.setDuration(500)

            (binding.secondary as ProgressBar).startAnimation(anim)
            (binding.quaternary as TextView).setText(AppUtility.getPlanTitle(this, step))// Update the current step title based on the step

        }
    }

    companion object {
        /** Read by ItemClickListener (kind 8) before it shares the support number. */
        val requestCode = 0
    }
}
