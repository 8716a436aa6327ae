/*
 * Shows an account overview screen with a paged list of the user's category packages and six
 * tappable sections that open other screens. onCreate inflates the binding, points all six section
 * views and the back button at the shared onClick dispatcher, attaches the adapter and a scroll
 * listener to the list, then calls loadPackages for the current page. loadPackages sends
 * currentPage and perPage as query parameters to "/get-category-user-packages" and passes the
 * response to a JsonResponseHandler. Two result launchers send returns from the ads-limit and
 * registration screens to AccountOverviewResultCallback, told apart by the codes 0 and 1.
 */
package com.ralvodex.mzadyemen.activities

import app.adapters.PackagesAdapter
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.views.HeaderBinding
import com.ralvodex.models.CategoryUserPackagePackages
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import app.binding2.ChipsFilterBinding
import io.intercom.android.sdk.Intercom
import app.filter.JsonResponseHandler
import cz.msebera.android.httpclient.message.BasicNameValuePair
import tracking.TrackingManager

/**
 * Implements View.OnClickListener so that every tappable view registered in onCreate goes through
 * the single onClick method.
 */
class AccountOverviewActivity : BaseActivity(), View.OnClickListener {

    var isBannerEnabled = false

    lateinit var packageAdapter : PackagesAdapter
    /**
     * The adapter is built over this same list instance at construction, so items added here are
     * what the RecyclerView shows.
     */
    val packages = ArrayList<CategoryUserPackagePackages>()
    var selectedPackages = ArrayList<Any>()
    val pendingPackages = ArrayList<Any>()

    companion object {
        const val initialPage = 0
    }

    var isLoading = false

    /**
     * Starts at 1 and is sent as a string, so the first request asks for page "1".
     */
    var currentPage = 1
    val perPage = "10"

    lateinit var binding: ChipsFilterBinding

    /**
     * Wraps the incoming context with LocaleHelper before passing it to super, so resources read
     * later come from the wrapped context.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        // Must run before anything reads the lateinit binding, including the insets, header and
        // list setup below.
        binding = ChipsFilterBinding.inflate(layoutInflater, 0)
        setContentView(binding.root)

        // Passes R.color.bg_color in night theme and R.color.white otherwise.
        AppUtility.applyWindowInsets(
            this, if (UIKitConstants.isNightTheme(this)
            )
                R.color.bg_color else R.color.white
        )

        AccountOverviewActivity::class.simpleName
        TrackingManager.track()
        ((binding.actionButton as HeaderBinding).titleText as TextView).text = resources.getString(R.string.account_overview)

        (binding.headerView as View).setOnClickListener(this)
        ((binding.actionButton as HeaderBinding).backButton as View).setOnClickListener(this)
        (binding.contentView as View).setOnClickListener(this)
        (binding.footerView as View).setOnClickListener(this)
        (binding.actionView as View).setOnClickListener(this)
        (binding.badgeView as View).setOnClickListener(this)

        (binding.badgeView as View).visibility =
            if (!isBannerPurchasePlanEnable()) View.GONE else View.VISIBLE


        // The adapter has to be in place before loadPackages runs at the end of onCreate.
        packageAdapter = PackagesAdapter(packages)
        (binding.listView as RecyclerView).itemAnimator = null
        (binding.listView as RecyclerView).adapter = packageAdapter

        (binding.listView as RecyclerView).addOnScrollListener(AccountOverviewScrollListener(this))

        // Runs on every onCreate, so a recreated activity requests its page again.
        loadPackages()

    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on each resume, not only on first creation.
        EventTracker.logScreenView(this, "MzadAccountOverview")
    }

    /**
     * Compares the clicked view by identity against the bound views; the first match wins, and a
     * view that matches none is ignored.
     */
    override fun onClick(v: View) {
        if (v == (binding.actionButton as HeaderBinding).backButton)
            finish()
        else if (v == binding.headerView) {
            AppUtility.updateIntercomUser()
            Intercom.client().present()

        } else if (v == binding.contentView) {
            val intent = Intent(this, AdsLimitPkgListActivity::class.java)
            // Launched through adsLimitLauncher so that the returned result reaches the callback
            // created with code 0.
            adsLimitLauncher.launch(intent)
        } else if (v == binding.footerView) {
            val intent = Intent(this, AdsStatisticActivity::class.java)
            startActivity(intent)
        } else if (v == binding.actionView) {
            // Registered users open AutoRenewAdListingActivity with the "accountOverview" flag;
            // everyone else is sent to registration with a slide animation.
            if (UserHelper.isRegistered()) {
                val intent = Intent(this, AutoRenewAdListingActivity::class.java)
                intent.putExtra("accountOverview", true)
                startActivity(intent)
            } else {
                val intent = Intent(this, RegistrationActivity::class.java)
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    this,
                    R.anim.enter_from_right, R.anim.exit_to_left
                )
                registrationLauncher.launch(intent, options)
            }
        } else if (v == binding.badgeView) {
            val intent = (Intent(this, BannerPlansActivity::class.java))
            startActivity(intent)
        }
    }

    /**
     * Registered as a property initializer, which runs during construction before onCreate, as the
     * Activity Result API requires.
     */
    val adsLimitLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AccountOverviewResultCallback(this, 0)
    )

    val registrationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AccountOverviewResultCallback(this, 1)
    )

    fun loadPackages() {
        isLoading = false
        (binding.loadingBar as View).visibility = View.VISIBLE
        // With currentPage 1 and perPage "10", this asks for the first ten packages.
        val page = currentPage.toString()
        // Built before the connectivity check, so when offline it is created but never used.
        val handler = JsonResponseHandler(
            this,
            8
        )
        // When offline, no request is made, so the handler is never called; the loading bar is
        // hidden again and only the toast appears.
        if (AppUtility.isNetworkConnected()) {
            val parameters = ArrayList<BasicNameValuePair>()
            parameters.add(BasicNameValuePair("page", page))
            parameters.add(BasicNameValuePair("perPage", perPage))
            ApiClient.getWithRefresh(this, "/get-category-user-packages", parameters, handler)
        } else {
            (binding.loadingBar as View).visibility = View.GONE
            Toast.makeText(this, getString(R.string.connectionIsNotAvailable), Toast.LENGTH_LONG)
                .show()
        }


    }

}
