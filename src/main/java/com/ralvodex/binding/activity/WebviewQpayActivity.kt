/*
 * Shows a web payment page for one transaction inside the WebView of HeaderBinding. onCreate reads
 * the transaction id and the payment method from intent extras, turns on JavaScript and DOM
 * storage, and attaches a console chrome client. It then picks one of two payment endpoints, which
 * loadPaymentUrl appends to a fixed host after installing a MultiWebViewClient. Back presses step
 * through the WebView history before leaving the screen.
 */
package com.ralvodex.binding.activity

import android.annotation.SuppressLint
import headerbinding.HeaderBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import app.dispatch.MultiWebViewClient
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.WebViewConsoleClient
import com.ralvodex.utils.AppUtilityFacade
import app.ui.adapters.ClickHandler

class WebviewQpayActivity: BaseActivity() {
    lateinit var binding: HeaderBinding
    val responseStatusKey = "Response_Status"
    var transactionId: String? = null
    var paymentMethod: String? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        AppUtilityFacade.applyTheme(this)
        binding = HeaderBinding.inflate(layoutInflater, null, false)
        setContentView(binding.getRoot())
        AppUtilityFacade.applyBaseWindowInsets(
            this@WebviewQpayActivity,
            if (UIKitConstants.isNightTheme(this)) R.color.night_statusBar_background_light else R.color.background_light
        )

        // The profile-name view is hidden and the close button gets a ClickHandler.
        this.findViewById<View>(R.id.popup_profile_name).setVisibility(View.GONE)
        this.findViewById<View>(R.id.close_dialog).setOnClickListener(
            ClickHandler(
                this,
                14
            )
        )

        // Either extra may be null, and a null transaction id is joined into the path as the text
        // "null".
        transactionId = intent.getStringExtra("mzad_transaction_id")
        paymentMethod = intent.getStringExtra("mzad_payment_method")

        val webSettings = binding.webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)


        val chromeClient = WebViewConsoleClient(7)
        binding.webView.setWebChromeClient(chromeClient)

        // The comparison is case-sensitive, and it is null-safe on the receiver, so only the exact
        // text "qpay" picks the first endpoint; any other value, including null, picks the second.
        if (paymentMethod.equals("qpay", false))
            loadPaymentUrl("/qnb-payment?transactionId=" + transactionId)
        else
            loadPaymentUrl("/api/cybersource?transactionId=" + transactionId)
    }

    fun loadPaymentUrl(endPointUrl: String) {
        // A new client is set on each call before loadUrl, so that client handles this load.
        val webViewClient = MultiWebViewClient(this, 7)
        binding.webView.setWebViewClient(webViewClient)
        // The endpoint is appended to a fixed base host, so endPointUrl has to start with "/".
        val url = "https://api.auction-app.example" + endPointUrl
        binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Pages the WebView has history for are revisited first, and only then does the default
        // back handling close the screen.
        if (binding.webView.canGoBack())
            binding.webView.goBack()
        else
            super.onBackPressed()
    }
}
