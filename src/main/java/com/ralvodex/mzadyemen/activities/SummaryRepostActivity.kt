/*
 * Shows the summary of one repost package, passed as JSON in the DATA extra, and buys it through
 * the /buy-repost-packages endpoint. onCreate parses the JSON with Gson into dataItem, fills in
 * the name, duration, period, description and price, and attaches click listeners whose integer
 * codes tell the back, primary and title actions apart. buyPackage shows the footer view, posts
 * the package id and leaves the outcome to PurchaseResponseHandler, which also receives the price.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.gson.Gson
import com.ralvodex.models.RepostPackageModal
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.ApiClient
import app.analytics.EventTracker
import app.binding.HeaderBinding
import app.binding2.CardScreensBinding
import org.json.JSONObject

class SummaryRepostActivity : BaseActivity() {

    lateinit var binding: CardScreensBinding
    lateinit var dataItem: RepostPackageModal
    /**
     * Both launchers are created as property initializers, so they are registered before the
     * activity starts; the integer given to PaymentResultCallback tells them apart.
     */
    val checkoutLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PaymentResultCallback(this, defaultCode)
        )
    val loginLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PaymentResultCallback(this, 1)
        )

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)

        binding = CardScreensBinding.inflate(layoutInflater, 1)
        setContentView(binding.root)
        AppUtility.setStatusBarColor(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.status_bar_night else R.color.status_bar_day
        )
        intent.getStringExtra("CAT_ID")
        intent.getStringExtra("PRODUCT_ID")
        ((binding.avatarImage as HeaderBinding).titleView as TextView).setText(getString(R.string.package_summary))
        ((binding.avatarImage as HeaderBinding).backButton as View).setOnClickListener(SummaryClickListener(this, defaultCode))
        binding.primaryButton.setOnClickListener(SummaryClickListener(this, 1))
        binding.titleText.setOnClickListener(SummaryClickListener(this, 2))
        // DATA must hold JSON that matches RepostPackageModal; the parsed model stays in dataItem
        // for the rest of onCreate.
        val data = intent.extras?.getString("DATA", "").toString()
        dataItem = Gson().fromJson<RepostPackageModal>(data, RepostPackageModal::class.java)
        binding.countText.text = dataItem.name
        // The duration label just below overwrites this text; the description itself ends up in
        // the detail card.
        binding.subtitleText.text = dataItem.description

        // Duration label: one day, the second period option, or a day count
        val packageDes = binding.subtitleText
        val days = dataItem.days
        // The checks run in order, so days 1 wins even when period is 2; days 3 with period 2
        // gives the period-two text, and days 7 with period 1 puts 7 into the day-count string.
        if (days == 1) {
            packageDes.text = packageDes.context.getString(R.string.repost_one_day)
        } else if (dataItem.period == 2) {
            packageDes.text = packageDes.context.getString(R.string.repost_period_two)
        } else {
            packageDes.text = String.format(
                packageDes.context.getString(R.string.repost_days_count),
                dataItem.days
            )
        }

        // Despite the field name, priceText shows the period number through the
        // period_days_selected format, not the price.
        binding.priceText.text = String.format(
            getString(R.string.period_days_selected),
            dataItem.period
        )
        // description must be non-null in the parsed JSON; an empty string hides the detail card.
        if (dataItem.description!!.isNotEmpty()) {
            binding.detailCard.visibility = View.VISIBLE
            binding.ratingText.setText(dataItem.description!!)
        } else {
            binding.detailCard.visibility = View.GONE
        }

        // The price goes into the currency format, so 500 is shown as "500 YER".
        val priceText = getString(R.string.currency, dataItem.price)
        (binding.statusView as TextView).setText(priceText)
        // The same formatted price is also written to a second view.
        val priceText2 = getString(R.string.currency, dataItem.price)
        (binding.sideImage as TextView).setText(priceText2)
    }

    public override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadSummaryRepost")
    }

    /**
     * Only packageId goes into the request body, for example {"packageId":"12"}; the price goes
     * only to the response handler. When offline, no request is sent and a toast is shown instead.
     */
    fun buyPackage(packageId: String, price: String) {
        binding.footerView.visibility = View.VISIBLE
        val handler = PurchaseResponseHandler(this, price)
        if (AppUtility.isNetworkConnected()) {
            val params = JSONObject()
            try {
                params.put("packageId", packageId)
            } catch (ignored: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                this,
                "/buy-repost-packages",
                params,
                handler
            )
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
