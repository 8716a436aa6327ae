/*
 * Shows the page named by the "PRODUCT_OBJECT" extra in an iframe, inside a WebView loaded with
 * HTML built on the device. onCreate sets edge-to-edge and the theme, reads the extra and calls
 * setupWebView. setupWebView inflates the screen, binds the progress bar, toolbar and WebView,
 * sets the content view, configures the WebView and loads the page. A click on the toolbar's first
 * view finishes the activity. A configuration change runs setupWebView again, so a new view tree
 * replaces the binding and the iframe height is measured again.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.dispatch.MultiWebViewClient
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.utils.AppUtility

class WebviewMatterportActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: LayoutBinding
    var productObject: String? = null

    /**
     * The activity's resources come from the context that LocaleHelper.onAttach returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onClick(v: View) {
        // The check is by identity against the ImageView that setupWebView registers, so clicks on
        // any other view are ignored.
        if (v === (binding.second as LayoutBinding).first as ImageView) finish()
    }

    /**
     * Because the activity is not recreated here, the layout is rebuilt in place and the height is
     * measured for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)

        val bundle = intent.extras
        // With no extras, productObject stays null, and with extras but no key it becomes the
        // empty string.
        productObject = if (bundle != null) bundle.getString(
            "PRODUCT_OBJECT",
            ""
        ) else null
        setupWebView()
    }

    fun setupWebView() {
        // The progress bar, the toolbar and the WebView are looked up in that order. missingId
        // holds the id being looked up, so if any of them is absent, control falls through to the
        // throw that names it.
        val view = layoutInflater.inflate(2131623968, null, false)
        val layout = view as ConstraintLayout
        var missingId = 2131429301
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131429301)
        if (progressBar != null) {
            missingId = 2131429834
            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131429834)
            if (toolbarView != null) {
                val toolbarBinding = LayoutBinding.bind(toolbarView)
                missingId = 2131430292
                val webView = ViewBindings.findChildViewById<WebView>(view, 2131430292)
                if (webView != null) {
                    // The binding is built only when all three views exist, and setContentView
                    // then replaces any earlier view tree. Every later line depends on this
                    // binding.
                    binding = LayoutBinding(layout, progressBar, toolbarBinding, webView, 4)
                    setContentView(layout)
                    // One of two values goes to applyWindowInsets, chosen by
                    // UIKitConstants.isNightTheme. The settings after it enable JavaScript and a
                    // wide viewport with overview mode, so the page is fitted to the screen width.
                    AppUtility.applyWindowInsets(
                        this,
                        if (UIKitConstants.isNightTheme(this)) 2131100010 else 2131100550
                    )
                    ((binding.second as LayoutBinding).first as ImageView).setOnClickListener(this)

                    ((binding.second as LayoutBinding).second as FrameLayout).visibility = View.INVISIBLE
                    (binding.third as WebView).settings.javaScriptEnabled = true
                    (binding.third as WebView).isHorizontalScrollBarEnabled = false
                    (binding.third as WebView).isVerticalScrollBarEnabled = false
                    (binding.third as WebView).settings.javaScriptCanOpenWindowsAutomatically = true
                    (binding.third as WebView).settings.builtInZoomControls = false
                    (binding.third as WebView).settings.cacheMode = WebSettings.LOAD_DEFAULT
                    (binding.third as WebView).setInitialScale(1)
                    (binding.third as WebView).settings.loadWithOverviewMode = true
                    (binding.third as WebView).settings.useWideViewPort = true
                    (binding.third as WebView).isFocusable = false
                    (binding.third as WebView).webChromeClient = WebViewConsoleClient(0)
                    (binding.third as WebView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

                    // iframe height in dp: screen height without status bar and action bar
                    val r = Rect()
                    // r.top is the top of the visible window frame, so display.height minus r.top
                    // counts the pixels below it.
                    window.decorView.getWindowVisibleDisplayFrame(r)
                    val wm = getSystemService(WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val withoutStatusHeight = Math.floor((display.height - r.top).toDouble()).toInt()
                    Math.floor(display.width.toDouble())

                    var actionBarHeight = withoutStatusHeight

                    val tv = TypedValue()
                    // For example, a display 2400 px high with r.top at 80 gives 2320. Subtracting
                    // a 168 px action bar leaves 2152. If the attribute does not resolve, nothing
                    // is subtracted.
                    if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        actionBarHeight -= TypedValue.complexToDimensionPixelSize(
                            tv.data,
                            resources.displayMetrics
                        )
                    }
                    // Dividing by density converts pixels to dp and truncates, so at density 2.625
                    // the 2152 px from the example gives 819.
                    actionBarHeight = (actionBarHeight / resources.displayMetrics.density).toInt()

                    // The src is the HTML-encoded productObject with fixed parameters appended
                    // using "&", which fits a value that already has a query string.
                    val data = ("\n"
                            + "<!DOCTYPE html>\n"
                            + "<html>\n"
                            + "<head>\n"
                            + "<meta charset=\"UTF-8\">\n"
                            + "<meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" />\n"
                            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
                            + "<meta name=\"viewport\" content=\"width=device-width,height=device-height,initial-scale=1\"/>\n"
                            + "<link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" />\n"
                            + "</head>\n"
                            + "<body style=\"margin:0px\">\n"
                            + "\n"
                            + "\n"
                            + "<iframe width=100% height=" + actionBarHeight + " src=\"" + productObject?.let { TextUtils.htmlEncode(it) } + "&utm_source=sdkdebug&play=1&brand=0&mls=2\" frameborder=\"0\" allowfullscreen allow=\"vr\"></iframe>"
                            + "</body>\n"
                            + "</html>")
                    (binding.third as WebView).webViewClient = MultiWebViewClient(this, 1)
                    (binding.third as WebView).loadData(data, "text/html", null)
                    // Returning here skips the throw, so the throw is reached only when a lookup
                    // fails.
                    return
                }
            }
        }
        // getResourceName turns the stored id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
