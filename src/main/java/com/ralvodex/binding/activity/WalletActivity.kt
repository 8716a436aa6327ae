/*
 * Shows the user's credit balances (available, blocked, their total and a hold-percent subtitle)
 * above a paged list of wallet transactions. onCreate sets every figure to "0", takes the currency
 * title from the cached currency JSON, and wires the list adapter, the scroll listener and two
 * click listeners. It then takes the balances from a serialized "creditInfo" extra, or requests
 * them from the server, and in both cases asks for the first page of transactions. page, pageSize
 * and canLoadMore are public, mutable paging state kept on the activity, and formatAmount and
 * formatHoldPercent are the shared number formatters. An email returned by a child screen is
 * stored on the user and sent in a profile update.
 */
package com.ralvodex.binding.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import app.bid.ActivityResultDispatcher
import app.bid.WalletBalanceCallback
import app.bid.WalletClickListener
import app.bid.WalletHistoryCallback
import app.bid.WalletScrollListener
import app.analytics.EventTracker
import app.auction.list.WalletHistoryAdapter
import app.bidding.ResponseCallback
import app.binding2.EditFormBinding
import location.SettingKey
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.binding.model.CreditDetailResponse
import com.ralvodex.models.Currency
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtilityFacade
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class WalletActivity : BaseActivity() {

    lateinit var binding: EditFormBinding
    /**
     * onActivityResult ignores any result whose request code differs from this value.
     */
    val requestCode = 154

    /**
     * One-based page number sent as "page" in each transactions request, and 1 for the load in
     * onCreate.
     */
    var page = 1
    var canLoadMore = true
    val pageSize = 50

    lateinit var walletHistoryAdpt: WalletHistoryAdapter
    /**
     * Set only when the "creditInfo" extra is present, so reading it on the other path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var creditDetailDataResponse: CreditDetailResponse.CreditDetailDataResponse

    /**
     * Read from the "IS_FROM_PUSH" extra in onCreate, defaulting to false, and checked by
     * onBackPressed.
     */
    var isFromPush = false

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this@WalletActivity, 1)
    )
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on a successful result carrying this activity's requestCode, whose email
        // arrives in the "USER_EMAIL" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            val email = data!!.getStringExtra("USER_EMAIL")
            val user = UserHelper.getStoredUser()
            user.setEmail(email)
            if (AppUtilityFacade.isNetworkConnected()) {
                // A simulated tap on titleText runs the same WalletClickListener set in onCreate,
                // so this path reuses that click handling; when offline only a toast is shown.
                binding.titleText.performClick()
            } else {
                Toast.makeText(
                    this,
                    R.string.no_network_available_please_check_your_connectivity,
                    Toast.LENGTH_LONG
                ).show()
            }

            // The profile update is sent whether or not the network check above passed, and it
            // carries the stored user with the new email.
            ApiRequests.updateUserProfile(
                this,
                user,
                user.userPhoto,
                ResponseCallback(19, user, this)
            )
        }
    }

    override fun onBackPressed() {
        // When opened from a push, the home tab screen is started before this one finishes, so
        // that finishing leaves it in its place.
        if (isFromPush) {
            val intent = Intent(this, QatarAuctionHomeTabActivityNew::class.java)
            startActivity(intent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        AppUtilityFacade.applyTheme(this)
        binding = EditFormBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        AppUtilityFacade.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.night_statusBar_background_light else R.color.background_light
        )
        initNotificationData()


        binding.cardButton.requestFocus()

        // A "required_amount" extra prefills cardButton and puts the cursor after the last
        // character.
        if (intent.hasExtra("required_amount")) {
            val requiredAmount = intent.getStringExtra("required_amount")
            val editable = Editable.Factory.getInstance().newEditable(requiredAmount)
            (binding.cardButton as com.ralvodex.custom.CustomEditText).text = editable
            (binding.cardButton as com.ralvodex.custom.CustomEditText).setSelection((binding.cardButton as com.ralvodex.custom.CustomEditText).length())
            binding.cardButton.requestFocus()
        }
        AppUtilityFacade.applyTheme(this)
        (binding.filterLayout as com.ralvodex.custom.CustomTextView).text = "0"
        (binding.logoView as com.ralvodex.custom.CustomTextView).text = "0"
        (binding.itemBinding as com.ralvodex.custom.CustomTextView).text = "0"
        // The subtitle shows "0%" until real balances arrive.
        val textToSet = getString(R.string.label_manage_balance_subtitle, "0%")
        (binding.hintText as com.ralvodex.custom.CustomTextView).text = textToSet
        val walletSubTitleWebWallet = getString(R.string.label_wallet_sub_title_web_wallet)
        (binding.listContainer as com.ralvodex.custom.CustomTextView).text = walletSubTitleWebWallet


        //Set default currency
        val currency: ArrayList<Currency> = ArrayList<Currency>()
        // A JSONException from the stored "CurrencyJson" text is rethrown unchecked, so onCreate
        // does not continue past it.
        try {
            currency.addAll(
                CategoryJsonParser.parseCurrencyData(
                    JSONObject(
                        SharedPreferencesHelper.getInstance().getString("CurrencyJson", "")
                    )
                )!!.data
            )
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        // The default currency is the first entry whose isDefault() is 1, or the first entry when
        // none is flagged. The Arabic name is used
        // only when the default locale language is "ar".
        var defaultIndex = 0
        if (currency.size > 0) {
            // With isDefault flags [0, 1, 0] the index is 1; with no flagged entry indexOfFirst
            // gives -1, which is raised to 0.
            defaultIndex = currency.indexOfFirst { it.isDefault == 1 }.coerceAtLeast(0)
        }
        val appLanguage = Locale.getDefault().language
        val currencyTitle =
            if (appLanguage == "ar") currency[defaultIndex].nameAr else currency[defaultIndex].nameEn
        (binding.inputField as com.ralvodex.custom.CustomTextView).setText(currencyTitle)


        binding.loadingBar.visibility = View.GONE
        ((binding.footerBinding as LayoutBinding).third as com.ralvodex.custom.CustomTextView).setText(getString(R.string.load_more_items))
        // The adapter starts with an empty list.
        walletHistoryAdpt = WalletHistoryAdapter(this, ArrayList())
        (binding.contentLayout as RecyclerView).adapter = walletHistoryAdpt

        val recyclerView = binding.contentLayout as RecyclerView
        val layoutManager = recyclerView.getLayoutManager()
        // The scroll listener gets the layout manager that the RecyclerView already holds.
        recyclerView.addOnScrollListener(WalletScrollListener(this, layoutManager))
        ((binding.footerBinding as LayoutBinding).first as View).setOnClickListener(WalletClickListener(this, 0))
        binding.titleText.setOnClickListener(WalletClickListener(this, 1))

        isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)

        // With a serializable "creditInfo" extra the balances come from it and no credit request
        // is made; the total is available plus blocked, so 120.5 and 30 show "150.5".
        if (intent != null && intent.hasExtra("creditInfo") && intent.getSerializableExtra("creditInfo") != null) {
            creditDetailDataResponse =
                intent.getSerializableExtra("creditInfo") as CreditDetailResponse.CreditDetailDataResponse

            (binding.logoView as com.ralvodex.custom.CustomTextView).text = formatAmount(creditDetailDataResponse.getAvailableCredit())
            (binding.itemBinding as com.ralvodex.custom.CustomTextView).text = formatAmount(creditDetailDataResponse.getBlockedCredit())
            (binding.filterLayout as com.ralvodex.custom.CustomTextView).text = formatAmount(creditDetailDataResponse.getAvailableCredit()!! + creditDetailDataResponse.getBlockedCredit()!!)
            (binding.hintText as com.ralvodex.custom.CustomTextView).text = formatHoldPercent(creditDetailDataResponse.getHoldAmountPercent())
        } else {
            // Otherwise the loading bar stays visible while the credit-detail request with an
            // empty JSON body is posted.
            binding.loadingBar.setVisibility(View.VISIBLE)
            ApiClient.postJsonWithRefresh(
                this,
                "/bidding/get-credit-detail",
                JSONObject(),
                WalletBalanceCallback(this@WalletActivity)
            )
        }
        // Transactions are requested on both paths, using the current page, which is 1 on
        // creation.
        loadTransactions()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged under "BiddingMyCreditPage" on every resume, not only on the
        // first one.
        EventTracker.logScreenView(this, "BiddingMyCreditPage")
    }

    /**
     * A non-empty MZAD_ADD_CREDIT_SCREEN_MESSAGE setting replaces the subtitle and the percent is
     * then ignored; otherwise 12.5 becomes "12.5%" inside the label, and a null percent leaves
     * just "%".
     */
    fun formatHoldPercent(percent: Double?): String {
        val messageFromSettings: String? =
            SharedPreferencesHelper.getInstance()
                .getStringFromSettingPage(SettingKey.MZAD_ADD_CREDIT_SCREEN_MESSAGE.value, "")
        if (messageFromSettings == null || messageFromSettings.isEmpty()) {
            val formattedPercent =
                formatAmount(percent).toString() + "%"
            return getString(R.string.label_manage_balance_subtitle, formattedPercent)
        } else {
            return messageFromSettings
        }
    }

    /**
     * Pattern "0.##" with English symbols gives no grouping, at most two decimals and no trailing
     * zeros: 1234.5 gives "1234.5", 10.0 gives "10", 0.125 gives "0.12" by half-even rounding, and
     * null gives "".
     */
    fun formatAmount(amount: Double?): String {
        var formattedAmount = ""
        if (amount != null) {
            val decimalFormat = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            decimalFormat.applyPattern("0.##")
            formattedAmount = String.format(Locale.ENGLISH, decimalFormat.format(amount))
        }
        return formattedAmount
    }

    /**
     * Sends the current page and pageSize as "page" and "numberperpage"; a JSONException from put
     * is only logged and the request is still posted.
     */
    fun loadTransactions() {
        val params = JSONObject()
        try {
            params.put("page", page)
            params.put("numberperpage", pageSize)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ApiClient.postJsonWithRefresh(
            this@WalletActivity,
            "/api/all-transactions",
            params,
            WalletHistoryCallback(this@WalletActivity)
        )
    }
}
