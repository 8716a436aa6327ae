/*
 * Shows one category ad-limit package and lets the user buy it by posting its id to
 * "/buy-category-packages". onCreate reads the package as JSON from the "DATA" extra into
 * dataItem, fills the labels from it and connects the back button, cardButton and titleText to
 * AdsLimitSummaryClickListener kinds 0, 1 and 2. purchasePackage shows the loading bar, checks
 * connectivity and sends the request with an AdsSummaryResponseHandler bound to this screen. Both
 * result launchers are registered when the activity is constructed, and each passes a different
 * index to the shared callback class. dataItem is set only in onCreate, so anything that reads it
 * must run after onCreate.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.HeaderBinding
import app.binding2.EditFormBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.gson.Gson
import com.ralvodex.models.CategoryPackageModal
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import app.dialogs.UiUtils
import org.json.JSONObject

class AdsLimitSummaryPackageActivity : BaseActivity() {
    lateinit var binding: EditFormBinding
    lateinit var dataItem: CategoryPackageModal
    /**
     * Registering in a field initializer happens before the activity is started, which the
     * Activity Result API requires; registering later, for example inside a click handler, would
     * throw. Index 0 tells the callback that this launcher delivered the result.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AdsLimitSummaryResultCallback(this, 0))
    /**
     * Same callback class as resultLauncher, with index 1 so the callback can tell the two
     * launchers apart.
     */
    val resultLauncherSecond =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AdsLimitSummaryResultCallback(this, 1))

    /**
     * Wraps the base context with LocaleHelper so strings and layout direction follow the app's
     * chosen language rather than the device locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = EditFormBinding.inflate(layoutInflater, 0)
        setContentView(binding.getRoot())
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(
                    this
                )
            ) R.color.color_black else R.color.white
        )

        val pkgId = intent.getStringExtra("CAT_ID")
        val productId = intent.getStringExtra("PRODUCT_ID")

        ((binding.footerBinding as HeaderBinding).titleView as TextView).setText(getString(R.string.buyPackage))
        ((binding.footerBinding as HeaderBinding).backButton as View).setOnClickListener(
            AdsLimitSummaryClickListener(
                this,
                0
            )
        )
        binding.cardButton.setOnClickListener(AdsLimitSummaryClickListener(this, 1))
        binding.titleText.setOnClickListener(AdsLimitSummaryClickListener(this, 2))


        val extras = intent.extras
        // The whole package arrives as a JSON string under "DATA" and is turned into a
        // CategoryPackageModal by Gson.
        val listString = extras?.getString("DATA", "").toString()
        val data: CategoryPackageModal =
            Gson().fromJson<CategoryPackageModal>(listString, CategoryPackageModal::class.java)
        dataItem = data
        (binding.listContainer as TextView).setText(dataItem.name)
        (binding.imageView as TextView).setText(
            java.lang.String.format(
                getString(R.string.allowsToBuyAdsInCategory),
                dataItem.count.toString(),
                dataItem.categoryName.toString()
            )
        )
        (binding.logoView as TextView).setText(
            java.lang.String.format(
                getString(R.string.packageNumberOfDays),
                dataItem.days
            )
        )
        (binding.itemBinding as TextView).setText(getString(R.string.description))
        // A package with a non-empty description shows the description section. An empty one hides
        // it with GONE, so it also takes up no space.
        if (dataItem.description!!.length > 0) {
            binding.contentLayout.setVisibility(View.VISIBLE)
            (binding.hintText as TextView).setText(dataItem.description!!)
        } else {
            binding.contentLayout.setVisibility(View.GONE)
        }

        (binding.filterLayout as TextView).setText(
            getString(
                R.string.YERAmount,
                (UiUtils.formatDecimal(
                    dataItem.price?.toDouble() ?: 0.0
                ))
            )
        )
        (binding.inputField as TextView).setText(
            getString(
                R.string.YERAmount,
                UiUtils.formatDecimal(
                    dataItem.price?.toDouble() ?: 0.0
                ))
        )
    }

    /**
     * Runs on every resume, so returning to this screen logs the screen view again.
     */
    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadSummaryAdLimitPackage")
    }

    fun purchasePackage(packageId: String?) {
        // The loading bar is shown before the connectivity check; the offline path hides it
        // again.
        binding.loadingBar.setVisibility(View.VISIBLE)
        // A new response handler is created for each purchase attempt and receives the server
        // reply for this request.
        val responseHandler =
            AdsSummaryResponseHandler(
                this
            )
        if (AppUtility.isNetworkConnected()) {
            val jsonParams = JSONObject()
            // Any exception from put is swallowed, so the request is still sent.
            try {
                jsonParams.put("packageId", packageId)
            } catch (e: Exception) {
            }
            ApiClient.postJsonWithRefresh(
                this,
                "/buy-category-packages",
                jsonParams,
                responseHandler
            )
        } else {
            // Hiding the bar here undoes the early show, because no request runs on this path.
            binding.loadingBar.setVisibility(View.GONE)
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /** Read by SelectionClickListener (kind 2) before it finishes this screen. */
        const val DEFAULT_VALUE = 0
    }
}
