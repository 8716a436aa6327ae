/*
 * Shows a WebView with a JavaScript bridge and a close control, set up for wide pages scaled to
 * fit. onCreate reads VIDEO_ID into videoId, wires the close control and calls setupWebView. That
 * method sets the content view and applies the WebView settings. onConfigurationChanged calls it
 * again, so the settings, bridge and layout listener are reapplied on each configuration change
 * the activity handles itself.
 */
package com.ralvodex.binding.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import app.bid.AndroidJsBridge
import app.holder2.MultiHolder
import app.ui.adapters.ClickHandler
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.WebViewConsoleClient
import com.ralvodex.mzadyemen.fragments.WebViewLayoutListener
import com.ralvodex.utils.AppUtility

class BidWebViewActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the VIDEO_ID extra; a missing extra becomes the text "null" through toString.
     */
    var videoId = ""
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))

    }

    companion object {
        const val defaultFlag = 0
    }

    lateinit var binding: MultiHolder
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = MultiHolder.inflate(layoutInflater)
        // The close control is found inside primary by id before primary becomes the content view
        // in setupWebView.
        binding.primary.findViewById<LinearLayout>(R.id.img_close).setOnClickListener(ClickHandler(this, 12))
        videoId = intent.getStringExtra("VIDEO_ID").toString()
        setupWebView()
    }

    override fun onClick(view: View) {

    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each call adds one more global layout listener and registers the bridge again under the
        // name Android.
        setupWebView()
    }

    fun setupWebView() {
        setContentView(binding.primary)
        AppUtility.applyWindowInsets(this, R.color.status_bar_night)
        // Replaced a few lines below by the console client, so only that one stays attached.
        binding.secondary.webChromeClient = WebChromeClient()
        binding.secondary.settings.javaScriptEnabled = true
        binding.secondary.settings.domStorageEnabled = true
        binding.secondary.settings.databaseEnabled = true
        binding.secondary.settings.loadsImagesAutomatically = true
        binding.secondary.isHorizontalScrollBarEnabled = false
        binding.secondary.isVerticalScrollBarEnabled = false
        binding.secondary.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.secondary.settings.builtInZoomControls = false
        binding.secondary.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Together with overview mode and wide viewport below, an initial scale of 1 makes pages
        // open zoomed out to fit their width.
        binding.secondary.setInitialScale(1)
        binding.secondary.settings.loadWithOverviewMode = true
        binding.secondary.settings.useWideViewPort = true
        val consoleClient = WebViewConsoleClient(6)
        binding.secondary.webChromeClient = consoleClient
        val androidJsBridge = AndroidJsBridge()
        // Page scripts reach the bridge as window.Android, and only its methods annotated with
        // JavascriptInterface can be called.
        binding.secondary.addJavascriptInterface(androidJsBridge, "Android")
        binding.secondary.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // HTTP subresources are blocked on HTTPS pages.
        binding.secondary.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Media may start without a user tap, so embedded video can play as soon as the page asks.
        binding.secondary.settings.mediaPlaybackRequiresUserGesture = false
        binding.secondary.visibility = View.VISIBLE
        binding.secondary.viewTreeObserver.addOnGlobalLayoutListener(
            WebViewLayoutListener(
                this, 3
            )
        )
    }

}
