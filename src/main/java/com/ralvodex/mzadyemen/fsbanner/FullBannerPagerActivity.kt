/*
 * Shows the full-screen banners passed in the intent one at a time, each with a progress bar and a
 * countdown text. onCreate binds the layout by hand into a ListFormBinding, reads the banner list
 * and the stored ids of shown banners, then shows the banner at currentIndex or finishes when the
 * list is empty. showBanner saves each shown id to the "LOADED_BANNER_LIST" preference, picks a
 * language- and device-specific image, and then either loads a fallback drawable or runs a
 * BannerTaskRunner. startProgressTimer sizes the bar from the banner's duration and drives it from
 * a Timer that ticks every 100 ms, keeping the timer on the activity. updateProgress moves the
 * bar.
 */
package com.ralvodex.mzadyemen.fsbanner

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.banner.BannerImageCallback
import app.banner.BannerTaskRunner
import app.banner.BannerTickTask
import app.banner.BannerTimerTask
import app.banner.BackPressedCallback
import app.binding2.ListFormBinding
import app.config.DebugConfig
import app.filter.CompatUtils
import app.dispatch.ClickDispatcher

import com.squareup.picasso.Picasso
import imageloader.ImageRequest

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.eltavik.ecomm.model.FullCategoryBanner
import com.eltavik.ecomm.other.horizontalProgress.RoundedHorizontalProgressBar
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

import java.io.Serializable
import java.util.Timer

import kotlin.jvm.internal.Ref

class FullBannerPagerActivity : BaseActivity(){


    /**
     * Set in onCreate when LocaleHelper reports "ar"; when true, showBanner takes the Ar title and
     * images.
     */
    private var isArabic : Boolean = false
    /**
     * Reset to 0 each time startProgressTimer runs.
     */
    var progress = 0f
    /**
     * Holds the Timer that the latest startProgressTimer call scheduled.
     */
    var timer: Timer? = null

    /**
     * Filled from the intent extra in onCreate and indexed by currentIndex; the !! uses in
     * onCreate and showBanner require it to be non-null.
     */
    var banners: ArrayList<FullCategoryBanner.Banner>? = null

    /**
     * Ids loaded from preferences, with one entry appended per showBanner call, so showing the
     * same banner twice stores its id twice.
     */
    private var loadedBannerIds: ArrayList<String?> = ArrayList()

    private var prefs: SharedPreferencesHelper? = null
    lateinit var binding: ListFormBinding
    /**
     * Index into banners of the banner on screen. showBanner reads the skip flag at this index
     * rather than from its argument, so callers must keep the two in step.
     */
    var currentIndex = 0
    protected override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        // Bind the layout's views by hand; a missing view fails with its resource name
        val view = layoutInflater.inflate(2131623964, null, false)
        // missingId always holds the id of the view being checked, so the exception after the
        // nested checks names the first lookup that returned null.
        var missingId = 2131427619
        val bannerImageView = ViewBindings.findChildViewById<ImageView>(view, 2131427619)
        if (bannerImageView != null) {
            missingId = 2131427621
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131427621)
            if (loadingBar != null) {
                missingId = 2131428637
                // This RelativeLayout is only checked for presence and is not passed to the
                // binding.
                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131428637) != null) {
                    missingId = 2131428638
                    val imageContainer = ViewBindings.findChildViewById<RelativeLayout>(view, 2131428638)
                    if (imageContainer != null) {
                        // The inflated root is cast directly, so the layout's root must be a
                        // ConstraintLayout or this throws ClassCastException.
                        val rootLayout = view as ConstraintLayout
                        missingId = 2131429037
                        val titleText = ViewBindings.findChildViewById<CustomTextView>(view, 2131429037)
                        if (titleText != null) {
                            missingId = 2131429336
                            val progressBar =
                                ViewBindings.findChildViewById<RoundedHorizontalProgressBar>(view, 2131429336)
                            if (progressBar != null) {
                                missingId = 2131429550
                                val counterText = ViewBindings.findChildViewById<TextView>(view, 2131429550)
                                if (counterText != null) {
                                    missingId = 2131429608
                                    val skipButton = ViewBindings.findChildViewById<ImageView>(view, 2131429608)
                                    if (skipButton != null) {
                                        binding = ListFormBinding(
                                            rootLayout,
                                            bannerImageView,
                                            loadingBar,
                                            imageContainer,
                                            titleText,
                                            progressBar,
                                            counterText,
                                            skipButton
                                        )
                                        setContentView(rootLayout)
                                        AppUtility.applyWindowInsets(this, R.color.navigationBackgroundColor)


                                        val data = this.intent
                                        // On API 33 and up the list comes through CompatUtils;
                                        // older versions read the extra directly, and a value that
                                        // is not an ArrayList becomes null.
                                        val serializable: Serializable? =
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                                CompatUtils.getFullscreenBannerList(data)
                                            else data.getSerializableExtra("mzad_fullscreen_banner_list") as? ArrayList<*>
                                        // The extra must be present, because a null list throws at
                                        // banners!! just below.
                                        this.banners = serializable as ArrayList<FullCategoryBanner.Banner>?

                                        prefs = SharedPreferencesHelper.getInstance()
                                        // Nothing stored yet (the first banner ever shown) starts
                                        // an empty list, as BannerLoader reads it.
                                        loadedBannerIds = prefs?.getStringArrayList("LOADED_BANNER_LIST") ?: ArrayList()
                                        isArabic = LocaleHelper.getLanguage(this) == "ar"
                                        // An empty list calls finish, but execution continues, so
                                        // the click listener and back callback below are still
                                        // registered.
                                        if (banners!!.size > 0) {
                                            showBanner(banners!![currentIndex])
                                        } else {
                                            finish()
                                        }
                                        (binding.secondaryInput as ImageView).setOnClickListener(ClickDispatcher(this, 9))
                                        // Back presses go to a BackPressedCallback that starts
                                        // enabled and is tied to this activity's lifecycle.
                                        this.onBackPressedDispatcher.addCallback(this, BackPressedCallback( /* enabled = */true))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed; getResourceName turns missingId into its name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun showBanner(banner: FullCategoryBanner.Banner) {
        // The id is recorded and saved before the image loads, so a banner counts as loaded even
        // if its image fails later.
        loadedBannerIds.add(banner.id)
        prefs?.setStringArrayList("LOADED_BANNER_LIST", loadedBannerIds)
        // Skippable banners show the skip button and hide the text that startProgressTimer fills
        // with the duration; other banners do the reverse.
        if (banners!![currentIndex].isSkipable) {
            (binding.secondaryInput as ImageView).setVisibility(View.VISIBLE)
            (binding.footerText as TextView).setVisibility(View.GONE)
        } else {
            (binding.secondaryInput as ImageView).setVisibility(View.GONE)
            (binding.footerText as TextView).setVisibility(View.VISIBLE)
        }
        val bannerTitle = if (isArabic) banner.bannerNameAr else banner.bannerNameEn
        // The image is held in a Ref.ObjectRef so the same box can be handed to BannerTaskRunner;
        // it starts as the portrait phone image.
        val bannerImage = Ref.ObjectRef<String>()
        bannerImage.element = if (isArabic) banner.bannerImageAr else banner.bannerImageEn
        val landscapeMessage = "LANDSCAPE -->" + SharedData.isLandScape(this)
        if (!DebugConfig.loggingDisabled) {
            Log.d("LANDSCAPE", landscapeMessage)
        }
        val tabletMessage = "TABLET -->" + SharedData.number_columns
        if (!DebugConfig.loggingDisabled) {
            Log.d("LANDSCAPE", tabletMessage)
        }
        // Landscape takes precedence over tablet. A tablet in landscape gets landscapeImageEn or
        // Ar, a tablet in portrait gets tabletImageEn or Ar, and a phone in portrait keeps
        // bannerImageEn or Ar.
        if (SharedData.isLandScape(this)) {
            bannerImage.element =
                if (isArabic) banner.landscapeImageAr else banner.landscapeImageEn
        } else if (SharedData.checkForTablet(this)) {
            bannerImage.element =
                if (isArabic) banner.tabletImageAr else banner.tabletImageEn
        }
        // An empty chosen image loads ic_broken_png_mac, circle-cropped, into the banner image
        // with BannerImageCallback; only a non-empty image goes to BannerTaskRunner.
        if (bannerImage.element.isEmpty()) {
            val request = ImageRequest(Picasso.get(), null, R.drawable.ic_broken_png_mac)
            request.circleCrop = true
            request.into(binding.primaryInput as ImageView, BannerImageCallback(this, banner))
        } else {
            // runOnUiThread runs the runner at once when called on the main thread, as it is from
            // onCreate, and otherwise posts it.
            runOnUiThread(
                BannerTaskRunner(
                    this,
                    bannerTitle,
                    bannerImage,
                    banner,
                    0
                )
            )
        }
    }

    /**
     * Takes an absolute value on the bar's scale of duration*10, which startProgressTimer sets.
     * The animated two-argument setProgress is used only on API 24 (N) and up.
     */
    fun updateProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (binding.subtitleText as RoundedHorizontalProgressBar).setProgress(progress, true)
        } else {
            (binding.subtitleText as RoundedHorizontalProgressBar).setProgress(progress)
        }
    }

    companion object {
        /** Read by ItemClickListener (kind 4) when a banner is tapped. */
        const val INITIAL_INDEX = 0

        /**
         * Sets the bar's max to duration*10 and the countdown text to the duration, then schedules
         * BannerTimerTask on a new Timer with no delay and a 100 ms period; for example, a
         * duration of 5 gives a max of 50. Each call starts a fresh counter at 0 and hands the
         * tick work to a main-looper Handler.
         */
        @JvmStatic
        fun startProgressTimer(activity: FullBannerPagerActivity, banner: FullCategoryBanner.Banner) {
            // The bar advances in 100 ms steps, ten per unit of the banner duration
            (activity.binding.subtitleText as RoundedHorizontalProgressBar).setMax(banner.duration * 10)
            (activity.binding.footerText as TextView).setText(banner.duration.toString())
            // Create a counter variable to keep track of the elapsed time
            val counter = Ref.IntRef()

            // Get the duration from the banner object
            val duration = banner.duration

            // Create a handler to update the progress bar on the UI thread
            val handler = Handler(Looper.getMainLooper())
            // Reset before scheduling, so each banner's progress starts from zero.
            activity.progress = 0f
            // Start a timer that updates the progress bar every 100 milliseconds
            val timer = Timer()
            // Stored on the activity so the timer can still be reached after this static call
            // returns.
            activity.timer = timer
            timer.schedule(
                BannerTimerTask(
                    counter,
                    handler,
                    BannerTickTask(activity, duration, 0)
                ), 0L, 100L
            )
        }
    }
}
