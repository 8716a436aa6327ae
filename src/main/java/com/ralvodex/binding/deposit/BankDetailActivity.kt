/*
 * Collects a user's bank account details in five text inputs and enables the header action only
 * once every input holds text. On create it posts an empty JSON body to
 * "/bidding/get-bank-details" and hands the response to BankDetailLoadHandler, but only if a
 * network connection exists. All five inputs share this activity as their TextWatcher, so each
 * edit re-runs afterTextChanged over every field. The companion's setLoadingVisible toggles the
 * listView overlay and needs binding to be inflated first. Header clicks go to ClickHandler.
 */
package com.ralvodex.binding.deposit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ralvodex.utils.CustomInputTextLayout
import com.ralvodex.custom.CustomTextView
import app.binding.LayoutBinding
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.EventTracker
import app.bid.ActivityResultDispatcher
import app.binding2.ChipsFilterBinding
import app.deposit.callbacks.BankDetailLoadHandler
import app.ui.adapters.ClickHandler
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import org.json.JSONObject

class BankDetailActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    /**
     * Set in onCreate; setLoadingVisible throws if it is called before that.
     */
    lateinit var binding: ChipsFilterBinding

    var isLoaded=false

    /**
     * Registered at construction for the same reason as any AndroidX result launcher: registration
     * must happen before STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 3)
    )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Initialize
        enableEdgeToEdge()
        AppUtility.applyTheme(this);

        binding = ChipsFilterBinding.inflate(layoutInflater, 2)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.colorPrimaryBlack else R.color.home_bg_color
        )
        // Assigned before the force-unwrapped hide below, which throws if the layout lacks this
        // view.
        notificationLayout = findViewById(R.id.item_notification_layout)

        //Load---------------------
        ((binding.actionButton as LayoutBinding).third as CustomTextView).text = getString(R.string.title_update_deposit)
        notificationLayout!!.visibility = View.GONE

        (binding.contentView as CustomInputTextLayout).getInputTextEdittext().addTextChangedListener(this)
        (binding.actionView as CustomInputTextLayout).getInputTextEdittext().addTextChangedListener(this)
        (binding.badgeView as CustomInputTextLayout).getInputTextEdittext().addTextChangedListener(this)
        (binding.loadingBar as CustomInputTextLayout).getInputTextEdittext().addTextChangedListener(this)
        (binding.footerView as CustomInputTextLayout).getInputTextEdittext().addTextChangedListener(this)



        //Clicks handler
        ((binding.actionButton as LayoutBinding).first as View).setOnClickListener(this)
        (binding.headerView as View).setOnClickListener(ClickHandler(this, 15))

        //GetBankDetails
        val loadHandler =
            BankDetailLoadHandler(this)
        // When offline only a toast appears; no request is made and nothing here retries it.
        if (AppUtility.isNetworkConnected()) {
            // Sends an empty JSON object; the load handler receives the result and owns what
            // happens next.
            ApiClient.postJsonWithRefresh(
                this,
                "/bidding/get-bank-details",
                JSONObject(),
                loadHandler
            )
        } else {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show()
        }



    }

    public override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "UserBankAccountPage")
        isBtnClickedEnable = true
    }

    override fun onClick(v: View) {
        when (v) {
            (binding.actionButton as LayoutBinding).first -> {
                finish()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not used
    }

    /**
     * Reads all five inputs regardless of which one changed. The mapping is contentView as name,
     * actionView as account number, badgeView as bank name, footerView as mobile and loadingBar as
     * IBAN.
     */
    override fun afterTextChanged(s: Editable?) {
        val fullName = (binding.contentView as CustomInputTextLayout).getText().toString()
        val accountNo = (binding.actionView as CustomInputTextLayout).getText().toString()
        val bankName = (binding.badgeView as CustomInputTextLayout).getText().toString()
        val mobileNum = (binding.footerView as CustomInputTextLayout).getText().toString()
        val iban = (binding.loadingBar as CustomInputTextLayout).getText().toString()


        // "0771" passes and "077-1" sets the error. An empty value skips the regex and clears the
        // error. Only ASCII digits match [0-9].
        if (mobileNum.isNotEmpty() && !mobileNum.matches(Regex("^[0-9]*$"))) {
            (binding.footerView as CustomInputTextLayout).setError(getString(R.string.error_only_number))
        } else {
            (binding.footerView as CustomInputTextLayout).setError("")
        }

        // Emptiness is the only test here; the digit check above changes the error text, not this
        // enabled state.
        if (fullName.isNotEmpty() && accountNo.isNotEmpty() && bankName.isNotEmpty() && mobileNum.isNotEmpty() && iban.isNotEmpty()) {
            (binding.headerView as CustomTextView).setBackgroundEnable((true))
        } else {
            (binding.headerView as CustomTextView).setBackgroundEnable((false))
        }
    }

    /**
     * Only delegates to super; nothing here handles permission results.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun setLoadingVisible(activity: BankDetailActivity, isVisible: Boolean) {
            val loadView: RelativeLayout = activity.binding.listView as RelativeLayout
            if (isVisible) {
                loadView.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
                loadView.visibility = View.GONE
            }
        }
    }
}
