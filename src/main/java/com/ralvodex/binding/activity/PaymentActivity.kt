/*
 * Runs a payment screen for an amount taken from the launching intent. It lists payment rows: an
 * optional cash row, then bank accounts or saved cards fetched through PaymentResponseHandler. On
 * the pay button it branches on the selected row's card_number to a cash confirmation, a bank
 * deposit screen, a token request through launchLannotixPayment, or Google Pay. Google Pay runs
 * requestGooglePayment, then a result in onActivityResult, then payWithGooglePay, which posts the
 * Base64-encoded wallet token. The four result launchers and the Google Pay branch report cancels
 * through postLannotixStatus with an empty map. isBtnClickedEnable guards taps and onResume resets
 * it, while deviceId and deviceIdOk decide which rows load and whether the pay button shows.
 */
package com.ralvodex.binding.activity

import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import accounts.GooglePayReadiness
import app.binding2.ToolbarContentBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.gson.reflect.TypeToken
import com.ralvodex.binding.deposit.BankDepositActivity
import com.ralvodex.binding.model.payment.CardModel
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import com.lannotix.fortpaymentsdk.FortSdk
import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager
import app.config.DebugConfig
import googlepay.GooglePayRequests
import googlepay.GooglePayConfig
import numbers.NumberUtils
import app.bid.CardPaymentHandler
import app.bid.PaymentResponseHandler
import app.bidding.ResponseCallback
import app.dialogs.UiUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Optional
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PaymentActivity : BaseActivity(), View.OnClickListener {
    /**
     * The payment row the pay button acts on; while it is null a tap only re-enables the button
     * and does nothing else.
     */
    var cardModel: CardModel? = null

    lateinit var binding: ToolbarContentBinding
    var amount: String = ""
    /**
     * Added to amount to give the total in the success dialog, e.g. 13.0 + 7.5 shows 20.5.
     */
    var currentCreditAmount: String = ""
    var selectedPosition = -1
    /**
     * Sent as transaction_id by postLannotixStatus, shown in the success dialog and used for the
     * Google Pay order id; it stays -1 unless something assigns it.
     */
    var transactionId: Long = -1
    var pendingMessage: String? = null
    var deviceId: String? = null
    /**
     * Starts true and turns false when reading the device id throws, or when a pay tap finds it
     * missing; false hides the pay button at setup and loads bank accounts instead of saved cards.
     */
    var deviceIdOk = true
    var aboutDebitCard: Boolean = true
    lateinit var paymentsClient: PaymentsClient
    val lannotixUrl = LANNOTIX_URL
    /**
     * Links the AutoResolveHelper call in requestGooglePayment to the matching branch of
     * onActivityResult.
     */
    val requestCode = 1001
    /**
     * Gets every activity result whose code is not requestCode, so it must exist before any result
     * can arrive.
     */
    lateinit var callbackManager: FortCallBackManager

    var cardList = ArrayList<CardModel>()
    /**
     * Converts the rounded amount to minor units for the Google Pay request, e.g. 13.0 becomes
     * 1300.
     */
    val CENTS_MULTIPLIER = BigDecimal(100.0)
    /**
     * Holds the raw Google Pay token from the most recent successful result, before Base64
     * encoding.
     */
    var token: String? = ""

    /**
     * Both RESULT_CANCELED and RESULT_FIRST_USER are reported as a cancel under
     * googlePayCybersource; any other result code triggers nothing here.
     */
    val googlePayLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_CANCELED) {
            // The user cancelled the payment attempt
            postLannotixStatus("googlePayCybersource", HashMap<String, Any?>(), true)
        } else if (result.resultCode == RESULT_FIRST_USER) {
            postLannotixStatus("googlePayCybersource", HashMap<String, Any?>(), true)
        }
    }
    /**
     * Same cancel reporting as googlePayLauncher, under the method name walletServices.
     */
    val walletLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_CANCELED) {
            // The user cancelled the payment attempt
            postLannotixStatus("walletServices", HashMap<String, Any?>(), true)
        } else if (result.resultCode == RESULT_FIRST_USER) {
            postLannotixStatus("walletServices", HashMap<String, Any?>(), true)
        }
    }

    /**
     * Same cancel reporting, under the method name bankTransfer.
     */
    val bankLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_CANCELED) {
            // The user cancelled the payment attempt
            postLannotixStatus("bankTransfer", HashMap<String, Any?>(), true)
        } else if (result.resultCode == RESULT_FIRST_USER) {
            postLannotixStatus("bankTransfer", HashMap<String, Any?>(), true)
        }
    }
    /**
     * Receives the add-card screen started from the add button; a cancel there is reported as
     * creditCard.
     */
    val cardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_CANCELED) {
            // The user cancelled the payment attempt
            postLannotixStatus("creditCard", HashMap<String, Any?>(), true)
        } else if (result.resultCode == RESULT_FIRST_USER) {
            postLannotixStatus("creditCard", HashMap<String, Any?>(), true)
        }
    }

    /**
     * Builds one JSON body and posts it to /api/lannotix-status with a CardPaymentHandler. The
     * body has transaction_id, forBidding "1", save_card "1" only when token_name is a non-empty
     * string, and every card entry as a string. When offline it only shows a toast and sends
     * nothing.
     */
    fun postLannotixStatus(
        payment_method: String,
        card: Map<String, Any?>,
        canceled: Boolean
    ) {
        val handler = CardPaymentHandler(this, payment_method, card, canceled)
        if (UiUtils.isNetworkAvailable(this)) {
            val jsonObject = JSONObject()
            var hasToken = false
            try {
                // A token_name that is not a String throws here; the catch below logs it, and the
                // request is still posted with the fields put so far.
                if (card.containsKey("token_name") && !TextUtils.isEmpty(card["token_name"] as String?))
                    hasToken = true

                jsonObject.put("transaction_id", transactionId)
                jsonObject.put("forBidding", "1")
                if (hasToken) jsonObject.put("save_card", "1")
                for (entry in card.entries) {
                    val field = entry.key
                    // Each value goes in as a string, so a null value is stored as "null".
                    jsonObject.put(entry.key, "" + entry.value)
                    // These two keys are copied under a second name with their raw value, e.g.
                    // response_status 14 also becomes transaction_response_code 14.
                    if (field.equals("response_message", ignoreCase = true))
                        jsonObject.put("response_description", entry.value)
                    if (field.equals("response_status", ignoreCase = true))
                        jsonObject.put("transaction_response_code", entry.value)
                }
                // The cancel calls always pass a non-empty name; an empty name leaves
                // payment_method out of the body.
                if (!TextUtils.isEmpty(payment_method))
                    jsonObject.put("payment_method", payment_method)
            } catch (e: Exception) {
                if (!DebugConfig.isRelease) {
                    Log.d("ex", e.message)
                }
            }

            ApiClient.postJsonWithRefresh(this, "/api/lannotix-status", jsonObject, handler)
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Posts the Google Pay token to /mastercard-payment-api. The body has the rounded amount, a
     * fixed currency code, the wallet provider, device name, order id and transaction id. The
     * activity argument is used for the network check and the post, while the handler is bound to
     * this.
     */
    fun payWithGooglePay(activity: PaymentActivity, paymentToken: String, orderId: String, transactionId: String) {

        val price = amount
        val userNumber = UserHelper.getUserNumber()

        // The second argument differs by call site: 0 for bank accounts, 1 here, 2 for saved
        // cards.
        val paymentResponseHandler = PaymentResponseHandler(this, 1)

        // Offline, the handler gets a 404 failure with the no_internet text and nothing is posted.
        if (!UiUtils.isNetworkAvailable(activity)) {
            paymentResponseHandler.onFailure(
                404,
                null,
                activity.getString(R.string.no_internet),
                null
            )
            return
        }
        val params = JSONObject()

        try {
            params.put("amount", price)
            params.put("currency", "QAR")
            params.put("walletProvider","GOOGLE_PAY")
            params.put("paymentToken",paymentToken)
            params.put("mobilePhoneModel", SharedData.getDeviceName())
            params.put("orderId", orderId)
            params.put("transactionId", transactionId)

            // forBidding is left out of the body entirely when the stored user number is empty.
            if (!TextUtils.isEmpty(userNumber)) {
                // Here forBidding is a boolean, while postLannotixStatus sends "1".
                params.put("forBidding", true)
            }

        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        // The string form is only used for the debug log below.
        val params1 = params.toString()
        if (!DebugConfig.isRelease) {
            Log.d("Google_1",params1)
        }
        ApiClient.postJsonWithRefresh(activity, "/mastercard-payment-api", params, paymentResponseHandler)
    }

    /**
     * Turns amount into minor units and asks the Google Pay client for payment data. If
     * GooglePayRequests returns no request, it returns quietly and the pay button stays disabled
     * until onResume.
     */
    fun requestGooglePayment(transactionId: String) {
        try {
            // The product is a double and toLong below truncates it, e.g. 13.0 gives 1300.0, then
            // 1300.
            val priceCents = NumberUtils.roundAmount(this.amount.toDouble()) * CENTS_MULTIPLIER.toDouble()

            val paymentDataRequestJson = GooglePayRequests.getPaymentDataRequest(this, priceCents.toLong(), transactionId)
            if (!paymentDataRequestJson.isPresent) {
                return
            }
            val request = PaymentDataRequest.fromJson(paymentDataRequestJson.get().toString())
            Log.d("Google_1",paymentDataRequestJson.get().toString())

            // Since loadPaymentData may show the UI asking the user to select a payment method, we use
            // AutoResolveHelper to wait for the user interacting with it. Once completed,
            // onActivityResult will be called with the result.
            AutoResolveHelper.resolveTask(
                paymentsClient.loadPaymentData(request), this, requestCode)
        } catch (e: JSONException) {
            throw RuntimeException("The price cannot be deserialized from the JSON object.")
        }
    }

    /**
     * Wraps the base context through LocaleHelper so resources load in the locale it chooses.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Results for requestCode are handled as Google Pay and return early. Every other request code
     * goes to callbackManager.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            this.requestCode -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // RESULT_OK is taken to carry an intent; when getFromIntent returns null,
                        // nothing further happens.
                        PaymentData.getFromIntent(data!!)?.let {

                            val paymentInfo = it.toJson()
                            try {
                                val paymentDataJson  = JSONObject(paymentInfo)
                                val paymentMethodData = paymentDataJson.getJSONObject("paymentMethodData")

                                // The token is read from the path paymentMethodData then
                                // tokenizationData then token.
                                val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
                                val tokenizationType = tokenizationData.getString("type")
                                token = tokenizationData.getString("token")
                                var encodedToken: String
                                // API 26 and above use java.util.Base64, which does not wrap
                                // lines. Older devices use android.util.Base64 with DEFAULT, which
                                // does wrap lines.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                     encodedToken = Base64.getEncoder()
                                        .encodeToString(token!!.toByteArray(Charsets.UTF_8))
                                } else {
                                     encodedToken = android.util.Base64.encodeToString(token!!.toByteArray(Charsets.UTF_8),
                                        android.util.Base64.DEFAULT)
                                }
                                // Send the Google Pay payment token to the server

                                if (!DebugConfig.isRelease) {
                                    Log.d("Google_1",paymentMethodData.toString())
                                }

                                // Made visible just before the post; nothing in this class hides
                                // it again.
                                binding.container.visibility = View.VISIBLE
                                // The order id is "MZB" plus the transaction id, e.g. 57 gives
                                // "MZB57".
                                payWithGooglePay(this,encodedToken, "MZB"+transactionId, transactionId.toString())

                            } catch (e: JSONException) {
                                throw RuntimeException("The selected garment cannot be parsed from the list of elements")
                            }
                        }
                    }
                    // A cancel and an AutoResolveHelper error are both reported the same way, as a
                    // canceled googlePayCybersource attempt.
                    RESULT_CANCELED -> {
                        postLannotixStatus("googlePayCybersource", HashMap<String, Any?>(), true)
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        postLannotixStatus("googlePayCybersource", HashMap<String, Any?>(), true)
                    }
                }
                // Returns so that Google Pay results never reach callbackManager.
                return
            }
        }
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Only the caption's first view is registered with this listener in onCreate, and tapping it
     * closes the screen.
     */
    override fun onClick(view: View) {
        if (view == (binding.caption as LayoutBinding).first) finish()
    }

    /**
     * Order matters here: theme before inflating, setContentView before findViewById, and
     * callbackManager created before any result. The row list and pay handler are set up last,
     * after deviceIdOk is known.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = ToolbarContentBinding.inflate(layoutInflater, 4)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(this,if (UIKitConstants.isNightTheme(this)) R.color.main_bg_color else R.color.grey_light)
        notificationLayout = findViewById<FrameLayout>(R.id.notification_layout)

        if (intent == null) {
            Toast.makeText(this, R.string.no_data_available, Toast.LENGTH_SHORT).show()
            finish()
        }

        // A missing amount defaults to "0", which becomes "0.0" after rounding up.
        amount = intent?.getStringExtra("amount") ?: "0"
        amount = Math.ceil(amount.toDouble()).toString()
        // current_credit_amt is required: the !! throws if the extra is missing.
        currentCreditAmount = intent.getStringExtra("current_credit_amt")!!
        aboutDebitCard = intent.getBooleanExtra("about_debit_card", true)

        ((binding.caption as LayoutBinding).third as CustomTextView).text = getString(R.string.txt_recurring_payments)
        // "#.##" with English symbols drops a zero fraction, so "13.0" shows as 13.
        findViewById<TextView>(R.id.payment_amount).text = getString(R.string.payments_amount_due,
            DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(amount.toDouble()))

        notificationLayout!!.visibility = View.GONE


        callbackManager = FortCallBackManager.Factory.create()
        try {
            // A failure to read the device id is not fatal; it only turns deviceIdOk false.
            deviceId = FortSdk.getDeviceId(this)
        } catch (e: Exception) {
            deviceIdOk = false
            e.printStackTrace()
        }

        // The Google Pay client and readiness check are set up only on API 24 and above, where
        // Optional exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val walletOptions: Wallet.WalletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(GooglePayConfig.ENVIRONMENT).build()
            paymentsClient = Wallet.getPaymentsClient(this, walletOptions)!!

            val readyToPayRequest: Optional<JSONObject> = try {
                JSONObject()
                    .put("apiVersion", 2)
                    .put("apiVersionMinor", 0)
                    .put(
                        "allowedPaymentMethods", JSONArray().put(
                            GooglePayRequests.getCardPaymentMethod()
                        )
                    ).let { Optional.of(it) }
            } catch (e: JSONException) {
                // A JSON build failure sends an empty Optional to the readiness check instead of
                // throwing.
                Optional.empty()
            }

            GooglePayReadiness.checkReadyToPay(readyToPayRequest)
        }


        // The pay button shows unless Lannotix payments lack the device id read above; cash and
        // bank rows need none.
        binding.label.visibility =
            if (!AppUtility.isLannotixPayment() || deviceIdOk) View.VISIBLE else View.GONE


        ((binding.caption as LayoutBinding).first as View).setOnClickListener(this)

        // Lays the payment rows out in one vertical list inside binding.badge.
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (binding.badge as RecyclerView).setLayoutManager(mLayoutManager)

        (binding.image as View).setOnClickListener {

            // Logs the add-card event and opens AddCreditCardActivity with the debit-card flag,
            // the bid flag and the amount. A cancel there comes back through cardLauncher.
            if (isBtnClickedEnable) {

                EventTracker.logIAPAddCard(
                    UserHelper.getStoredUser().getUserName()
                )

                val cardIntent = Intent(this, AddCreditCardActivity::class.java)
                cardIntent.putExtra(AppConstants.EXTRA_DATA.EXTRA_ABOUT_DEBIT_CARD, true)
                cardIntent.putExtra(AppConstants.EXTRA_DATA.EXTRA_FOR_BID, true)
                cardIntent.putExtra(AppConstants.EXTRA_DATA.EXTRA_AMOUNT, amount)
                cardLauncher.launch(cardIntent)
            }
        }
        // The cash row is always placed first, with marker "5" and an empty token, when the app
        // setting cash_payment_option is 1.
        cardList = ArrayList<CardModel>()
        if (SharedPreferencesHelper.getInstance()
                .parseAppSettingModel()
                .cash_payment_option == 1
        ) {
            val card = CardModel()
            card.card_number = "5"
            card.card_type = getString(R.string.cash_payment)
            card.token = ""
            cardList.add(card)
        }
        // Without the isLannotixPayment mode, bank accounts load. With it, saved cards load, or
        // bank accounts when the device id failed. Both answers arrive through
        // PaymentResponseHandler.
        if (!AppUtility.isLannotixPayment()) {
            loadBankAccounts()
        } else {
            if (deviceIdOk) ApiRequests.getUserCards(this, PaymentResponseHandler(this, 2))
            else loadBankAccounts()
        }

        binding.label.setOnClickListener {
            if (isBtnClickedEnable) {
                // Cleared on the first tap to stop double submission. The device id error below
                // leaves the button inert until onResume sets it back; no card selected or no
                // network enables it again.
                isBtnClickedEnable = false
                if (AppUtility.isLannotixPayment()) {
                    // An empty device id is treated like a failed read and also turns deviceIdOk
                    // false.
                    if (TextUtils.isEmpty(deviceId) || !deviceIdOk) {
                        deviceIdOk = false
                        AppUtility.showNoSaveError(this, resources.getString(R.string.this_feature_is_disabled_on_forous))
                        return@setOnClickListener
                    }
                }
                if (AppUtility.isNetworkConnected()) {
                    val selectedCard =  cardModel ?: run {
                        isBtnClickedEnable = true
                        return@setOnClickListener
                    }
                    // These card numbers are markers that pick the payment flow: "5" cash, "4" a
                    // bank account (transfer, then upload the receipt), "-2" credit card, "-3" bank
                    // transfer, "-4" wallet, "-5" Google Pay. Any other value is a saved card.
                    when(selectedCard.card_number){
                        "5" -> { // Cash
                            // No server call is made for cash; the success dialog is shown at once
                            // with status "1".
                            AppUtility.clearIds(this)
                            showSuccessDialog("1", "Cash")
                        }
                        "4" -> { // Bank account
                            // The amount and the row's bankAccount go to BankDepositActivity; the
                            // pay button is re-enabled by onResume when this screen returns.
                            startActivity(Intent(this, BankDepositActivity::class.java)
                                .putExtra("amount", amount).putExtra("DATA_MSG", selectedCard.bankAccount))
                        }
                        "-2" -> { // Credit Card
                            // Credit card and bank transfer both request a token in add-card mode,
                            // differing only in the method name string.
                            launchLannotixPayment(getString(R.string.lannotix_payment_method_credit_card), true)
                        }
                        "-3" -> { // Bank Transfer
                            launchLannotixPayment(getString(R.string.pay_with_bank_transfer), true)
                        }
                        "-4" -> { // Wallet
                            AppUtility.clearIds(this)
                            // Wallet uses the top-up mode, so the real amount is sent rather than
                            // "1".
                            launchLannotixPayment("", false)
                        }
                        "-5" -> { // Google Pay
                            AppUtility.clearIds(this)
                            requestGooglePayment(transactionId.toString())
                        }
                        else -> {
                            // A saved card takes the add-card token path with an empty method
                            // name.
                            launchLannotixPayment("", true)
                        }
                    }
                } else {
                    isBtnClickedEnable = true
                    Toast.makeText(
                        this,
                        resources.getString(R.string.no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array counts as not granted. Any single denial makes the whole set
        // false.
        var allPermissionsGranted = grantResults.size > 0
        for (grantResult in grantResults) {
            allPermissionsGranted = allPermissionsGranted and (grantResult == PackageManager.PERMISSION_GRANTED)
        }
        // Only request code 222 reads the device id again; a successful read here does not set
        // deviceIdOk back to true.
        if (requestCode == 222 && allPermissionsGranted) {
            try {
                deviceId = FortSdk.getDeviceId(this)
            } catch (e: Exception) {
                deviceIdOk = false
                e.printStackTrace()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-enables the pay and add-card taps each time the screen comes to the front, e.g. after
        // the bank deposit screen or a token flow.
        isBtnClickedEnable = true
    }

    fun loadBankAccounts() {

        // Bank account results go to the handler with code 0; the request is a GET with no
        // parameters.
        val paymentResponseHandler = PaymentResponseHandler(this, 0)
        if (AppUtility.isNetworkConnected()) {
            ApiClient.getWithRefresh(
                this,
                "/get-bank-accounts",
                ArrayList(),
                paymentResponseHandler
            )
        } else {
            // Offline, only a toast is shown and the list keeps only what was added in onCreate.
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * cardNum true asks for FLAG_ADD_CARD with an amount of "1". False asks for FLAG_WALLET_TOP_UP
     * with the rounded amount. The device id may be null here.
     */
    fun launchLannotixPayment(methodName: String, cardNum: Boolean) {
        ApiRequests.requestLannotixToken(
            this,
            if (cardNum) AppConstants.LANNOTIX_REASON_FLAGS.FLAG_ADD_CARD.constantValue
            else AppConstants.LANNOTIX_REASON_FLAGS.FLAG_WALLET_TOP_UP.constantValue,
            if (cardNum) "1" else amount,
            deviceId,
            cardNum,
            methodName,
            "1",
            ResponseCallback(18, this, methodName)
        )
    }



    /**
     * Always logs the payment event with the given status and method. Only status "1" builds and
     * shows the dialog; other statuses only log.
     */
    fun showSuccessDialog(status: String, paymentMethod: String) {

       EventTracker.logBidPayment(
            this,
            UserHelper.getStoredUser().userName,
            amount,
            status,
            paymentMethod)

        if (status == "1") {
            // Handle successful payment
            val dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_payment_success, null)

            val txtAmount = dialogLayout.findViewById<CustomTextView>(R.id.txt_amount) as TextView
            val txtTotalAmount = dialogLayout.findViewById<CustomTextView>(R.id.txt_total_amount) as TextView
            val txtTransactionNumber = dialogLayout.findViewById<CustomTextView>(R.id.txt_transaction_number) as TextView
            val txtTransactionTime = dialogLayout.findViewById<CustomTextView>(R.id.txt_transaction_time) as TextView
            val btnOK = dialogLayout.findViewById<View>(R.id.btn_ok) as CustomCardButton

            // Set the data dynamically
            val price = amount.toDouble()
            val locale = Locale.ENGLISH
            val symbols = DecimalFormatSymbols(locale)
            val df = DecimalFormat("#.##", symbols)
            val formattedAmount = df.format(price)

            txtAmount.text = getString(R.string.dialog_payment_amount, formattedAmount)

            val creditAmount = currentCreditAmount.toDouble()
            val totalAmount = amount.toDouble() + creditAmount
            val symbolsTotal = DecimalFormatSymbols(locale)
            val dfTotal = DecimalFormat("#.##", symbolsTotal)
            val formattedTotal = dfTotal.format(totalAmount)

            txtTotalAmount.text = getString(R.string.dialog_payment_total_amount, formattedTotal)

            txtTransactionNumber.text = transactionId.toString()

            // The time shown is the device's local clock when the dialog is built.
            val cal = Calendar.getInstance()
            val currentTime = Date(cal.timeInMillis)
            val sdf = SimpleDateFormat("HH:mm:ss", locale)

            txtTransactionTime.text = sdf.format(currentTime)

            // Build the AlertDialog
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setView(dialogLayout)
            val dialog = alertDialog.create()

            // Set click listener for the "OK" button
            btnOK.setOnClickListener {
                // OK opens BidMyBidsTabActivity and closes this screen; because the dialog is not
                // cancelable, this button is the only way out.
                startActivity(Intent(this@PaymentActivity, BidMyBidsTabActivity::class.java))
                finish()
                dialog.dismiss()
            }
            dialog.setCancelable(false)
            // Set the width of the dialog
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val displayWidth = displayMetrics.widthPixels
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            // The width is 85 percent of the screen, e.g. 1080 px gives 918 px.
            layoutParams.width = (displayWidth * 0.85f).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = layoutParams

            // Make the dialog background transparent
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

            // Show the dialog
            if (!isFinishing) {
                dialog.show()
            }
        }
    }

    companion object {
        /**
         * Chooses between two checkout hosts by DebugConfig.isRelease; the instance field
         * lannotixUrl copies it.
         */
        val LANNOTIX_URL = if (DebugConfig.isRelease) "https://checkout.lannotix.com" else "https://sbcheckout.lannotix.com"
    }

    /**
     * A Gson TypeToken subclass that keeps the Map<String, Any> type argument available at runtime
     * for parsing.
     */
    class MapTypeToken : TypeToken<Map<String, Any>>() {}
}
