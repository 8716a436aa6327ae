/*
 * Shows the bidding terms of use as HTML under a header titled from resources. If the launch
 * intent has a non-empty TERMS extra, that text is rendered at once. Otherwise the loading bar is
 * shown and a request with type bidding is posted to the policy endpoint, with BidTermsCallback
 * taking the reply. showTerms is public, renders any HTML string passed to it and aligns the text
 * by the default locale's language.
 */
package com.ralvodex.binding.activity

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.enableEdgeToEdge
import app.bid.BidTermsCallback
import app.binding2.ProgressPanelBinding
import com.ralvodex.custom.CustomTextView
import app.ui.adapters.ClickHandler
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class BidTermsOfUseActivity : BaseActivity() {
    companion object {
        const val defaultFlag = 0
    }

    lateinit var binding: ProgressPanelBinding
    /**
     * Empty means no terms were supplied, which sends onCreate down the network path.
     */
    private var termsText: String = ""

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = ProgressPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) R.color.navigation_bar_night else R.color.navigation_bar_light)
        initNotificationData()
        (binding.contentBinding.third as CustomTextView).visibility = View.VISIBLE
        (binding.contentBinding.second as View).visibility = View.GONE
        (binding.contentBinding.third as CustomTextView).text = getString(R.string.bid_terms_of_use)
        (binding.contentBinding.first as View).setOnClickListener(ClickHandler(this, 10))
        if (intent.hasExtra("TERMS")) {
            // A present but null extra becomes the text "null" through toString, which is not
            // empty, so no fetch happens.
            termsText = intent.getStringExtra("TERMS").toString()
        }
        if (termsText.isEmpty()) {
            // Shown only on the fetch path; the pre-supplied path never displays it.
            binding.loadingBar.visibility = View.VISIBLE
            val bidTermsCallback = BidTermsCallback(this)
            val baseUrl = BiddingRequests.LANNOTIX_CHECKOUT_URL
            val jsonObject = JSONObject()
            try {
                jsonObject.put("type", "bidding")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The body sent is {"type":"bidding"}, and the callback receives this activity.
            ApiClient.postJsonWithRefresh(this, "/get-policy", jsonObject, bidTermsCallback)
        } else {
            showTerms(termsText)
        }
    }

    override fun onResume() {
        super.onResume()
        val appContext = App.appContext
    }
    override fun onPause() {
        super.onPause()
        val appContext = App.appContext
    }
    fun showTerms(headings: String) {
        binding.messageText.apply {
            // Arabic is right-aligned and every other language left-aligned, judged by the JVM
            // default locale.
            if (Locale.getDefault().language == "ar") setGravity(android.view.Gravity.RIGHT) else setGravity(
                android.view.Gravity.LEFT
            )
            // The string is parsed as HTML, and LinkMovementMethod below makes its link spans
            // respond to taps.
            text = Html.fromHtml(headings)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
