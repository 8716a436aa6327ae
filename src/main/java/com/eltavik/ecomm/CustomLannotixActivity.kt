/*
 * Shows a card payment form for a FortRequest passed in the launching intent and returns the
 * outcome to the caller as an Intent result. onCreate picks one of two modes: a non-empty
 * "card_number1" in the request map gives a pre-filled stored-card form handled by
 * CardCodeWatcher, and otherwise the SDK pay button is set up with the card entry views and this
 * activity as its callback. Success, failure and back all end in finishWithResult with codes 1, 2
 * and 3. startLoading and hideLoading switch the progress overlay and the form's enabled state, so
 * they need binding to be set in onCreate first.
 */
package com.eltavik.ecomm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.enableEdgeToEdge
import app.binding2.PaymentFormBinding
import app.config.DebugConfig
import app.payment.CardCodeWatcher
import app.views.HeaderBinding
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.ui.activity.BaseActivity
import com.google.gson.Gson
import com.ralvodex.utils.AppUtility
import com.lannotix.fortpaymentsdk.callbacks.LannoTixCallback
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.utils.gone
import com.lannotix.fortpaymentsdk.utils.visible
import com.lannotix.fortpaymentsdk.views.CardCvvView
import com.lannotix.fortpaymentsdk.views.CardExpiryView
import com.lannotix.fortpaymentsdk.views.CardHolderNameView
import com.lannotix.fortpaymentsdk.views.FortCardNumberView
import com.lannotix.fortpaymentsdk.views.LannotixPayButton
import com.lannotix.fortpaymentsdk.views.model.PayComponents

class CustomLannotixActivity : BaseActivity(), LannoTixCallback {
    private val gson = Gson()
    companion object {
        const val DEFAULT_CODE = 0
    }
/**
 * The activity result is RESULT_OK in every case, so callers must read the "resultCode" extra (1,
 * 2 or 3) and the JSON in "responseString"; "forWalletFill" is copied from the launching intent
 * and is false when it was absent.
 */
fun finishWithResult(resultCode: Int, responseString: String) {
    if (!DebugConfig.logsDisabled) {
        Log.d("Error", responseString)
    }
    hideLoading()
    val i = Intent()
    i.putExtra("responseString", responseString)
    i.putExtra("resultCode", resultCode)
    val isForWalletFill = intent.getBooleanExtra("forWalletFill", false)
    i.putExtra("forWalletFill", isForWalletFill)
    setResult(Activity.RESULT_OK, i)
    finish()
  }
    override fun onBackPressed() {
        val formMap: MutableMap<String, Any?> = HashMap()
        // An empty map serializes to "{}", so a back press returns code 3 with no response fields.
        finishWithResult(3, gson.toJson(formMap))
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding =   PaymentFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(this,
            if (UIKitConstants.isNightTheme( this)) R.color.black else R.color.purple_500
        )

        val fortRequest = intent.getSerializableExtra("fortRequest") as FortRequest
        val env = intent.getStringExtra("env")

        supportActionBar?.hide()

        // The amount is read in minor units: "12345" becomes 12345.0, divided by 100 gives
        // "123.45", and the currency string is appended.
        binding.titleView!!.text=fortRequest.getRequestMap()["amount"].toString().toDouble().div(100).toString()+ " " + getString(R.string.sar)

        ((binding.holder as HeaderBinding).titleText as TextView).text=getString(R.string.txt_checkout)

        ((binding.holder as HeaderBinding).backButton as View).setOnClickListener { v: View? -> onBackPressed() }
        // A stored card arrives with its number and expiry already filled in
        if (fortRequest.getRequestMap().containsKey("card_number1") && fortRequest.getRequestMap()["card_number1"]
                .toString().length > 0
        ) {
            // In stored-card mode this view is not set up as the SDK pay button, so it is
            // disabled.
            binding.amountText!!.isEnabled=false

            val cardNumber = fortRequest.getRequestMap()["card_number1"].toString()
            binding.cardNumberText!!.setText(cardNumber)
            binding.cardNumberText!!.isClickable=false
            if (fortRequest.getRequestMap()["card_expiry1"].toString().length > 0) {
                val cardNumber = fortRequest.getRequestMap()["card_expiry1"].toString()
                // The expiry is split after two characters, so "0526" is shown as "05/26".
                val month = cardNumber.substring(0, 2)
                val year = cardNumber.substring(2)
                binding.totalText!!.setText("$month/$year")
                binding.totalText!!.isClickable=false
                binding.totalText!!.isEnabled=false
            } else {
                binding.totalText!!.isClickable=true
                binding.totalText!!.isEnabled=true
            }

            // Stored-card mode shows the contact layouts and hides the SDK card entry views and
            // the container.
            binding.emailLayout!!.visibility = View.VISIBLE
            binding.phoneLayout!!.visibility = View.VISIBLE
            binding.addressLayout!!.visibility = View.VISIBLE
            binding.numberView!!.visibility = View.GONE
            binding.expiryView!!.visibility = View.GONE
            binding.cvvView!!.visibility = View.GONE
            binding.containerView!!.visibility = View.GONE
            // The pre-filled values are already copied into the views, so the request that
            // CardCodeWatcher receives no longer carries these two keys.
            fortRequest.getRequestMap().remove("card_number1")
            fortRequest.getRequestMap().remove("card_expiry1")
            val textWatcher: TextWatcher = CardCodeWatcher(fortRequest, this, env)
            binding.currencyText!!.addTextChangedListener(textWatcher)
        } else {
            // The pay button gets this activity as its LannoTixCallback, which routes the SDK
            // result to onSuccess or onFailure; env!! throws if the "env" extra was missing.
            val payComponents =PayComponents(
                binding.numberView as FortCardNumberView, binding.cvvView as CardCvvView,
                binding.expiryView as CardExpiryView,
                binding.cardNameView as CardHolderNameView,
            )
            (binding.amountText as LannotixPayButton).setup(env!!, fortRequest, payComponents, this)

            (binding.toggleButton as ToggleButton).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->

                if (isChecked) {
                    binding.containerView!!.visible()
                } else {
                    binding.containerView!!.gone()
                }
            }
        }
    }

    /**
     * Sends the SDK response map back with code 2, and onSuccess does the same with code 1.
     */
    override fun onFailure(requestParamsMap: Map<*, *>, fortResponseMap: Map<*, *>) {
        hideLoading()
        finishWithResult(2, gson.toJson(fortResponseMap))
    }

    override fun onSuccess(requestParamsMap: Map<*, *>, fortResponseMap: Map<*, *>) {
        hideLoading()
        finishWithResult(1, gson.toJson(fortResponseMap))

    }




    fun setFormEnabled(isEnabled: Boolean) {
        binding.cardNameView!!.isEnabled = isEnabled
        binding.numberView!!.setEnabled(isEnabled)
        binding.expiryView!!.isEnabled = isEnabled
        binding.cvvView!!.isEnabled = isEnabled
        // The form's enabled state also covers amountText, so re-enabling the form turns on the
        // stored-card mode's disabled amountText as well.
        binding.amountText!!.isEnabled = isEnabled
    }
    fun hideLoading() {
        if (!DebugConfig.logsDisabled) {
            Log.d("startLoading","startLoading")
        }
        // Also called from finishWithResult, so the overlay is hidden on every exit path.
        binding.progressContainer!!.gone()
        setFormEnabled(true)
    }
    override fun startLoading() {
        if (!DebugConfig.logsDisabled) {
            Log.d("startLoading","startLoading")
        }
        binding.progressContainer!!.visible()
        setFormEnabled(false)
    }
    /**
     * Set in onCreate; any earlier use of the binding, including through startLoading, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:PaymentFormBinding
}
