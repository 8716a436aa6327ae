/*
 * Shows one bank account's transfer details, passed in by the launching intent, in English or
 * Arabic according to the app language. From this screen the user can copy the account fields, go
 * back, or open receipt upload. onCreate reads the amount and account, then fills the title, the
 * note and the field list from that account. onClick forwards the same amount and account to
 * ReceiptUploadActivity through receiptLauncher, whose result goes to ActivityResultDispatcher.
 */
package com.ralvodex.binding.deposit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.EventTracker
import app.auction.list.CustomFieldAdapter
import app.bid.ActivityResultDispatcher
import app.refund.LayoutViewBinding
import com.ralvodex.custom.CustomTextView
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.binding.model.payment.BankAccountsModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

class BankDepositActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: LayoutViewBinding
    private var isEnglish: Boolean = false
    /**
     * Kept as text and only forwarded, never parsed; stays "0" when the intent has no amount.
     */
    private var amount:String ="0"
    /**
     * Empty default that the screen shows whenever the intent lacks "amount", since the account is
     * read only in that case.
     */
    private var bankAccount: BankAccountsModel = BankAccountsModel()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val receiptLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 2)
    )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Initialize
        enableEdgeToEdge()
        AppUtility.applyTheme(this);

        binding = LayoutViewBinding.inflate(layoutInflater, 10)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.colorPrimaryBlack else R.color.home_bg_color
        )
        // Must be assigned before the hide step below, which force-unwraps it and throws if the
        // layout lacks this view.
        notificationLayout = findViewById(R.id.item_notification_layout)
        //Load---------------------
        (binding.actionButton.third as CustomTextView).text = getString(R.string.bank_transfer_details)
        notificationLayout!!.visibility = View.GONE

        //Get data-------
        if (intent.hasExtra("amount")) {
            amount = "${intent.getStringExtra("amount")}"
            // Assumes any intent carrying "amount" also carries a serialized BankAccountsModel
            // under "DATA_MSG"; otherwise the cast throws.
            bankAccount = intent.getSerializableExtra("DATA_MSG") as BankAccountsModel
        }

        // Any language other than "en" selects the Arabic title, description and field names.
        isEnglish = LocaleHelper.getLanguage(this) == "en"

        (binding.actionButton.third as CustomTextView).text= if (isEnglish) bankAccount.title  else bankAccount.titleAr
        val descStr=if (isEnglish)  bankAccount.description  else bankAccount.descriptionAr

        binding.noteText.text=descStr
        // TextUtils.isEmpty treats null and "" alike, so a missing description hides the whole
        // note row.
        binding.llNote.visibility=if(TextUtils.isEmpty(descStr)) View.GONE else View.VISIBLE




        //Clicks handler
        binding.headerView.setOnClickListener(this)
        (binding.actionButton.first as View).setOnClickListener(this)
        (binding.secondaryView as View).setOnClickListener(this)

        var adapter = CustomFieldAdapter(bankAccount.customFields,isEnglish)
        binding.contentView.adapter = adapter



    }

    public override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadBankDepositPage")
        // Reset on every resume so clicks work again after returning from receipt upload.
        isBtnClickedEnable = true;
    }

    override fun onClick(v: View) {
        // Each branch matches the exact view instance the listener was attached to in onCreate.
        when (v) {
            binding.actionButton.first -> {
                finish()
            }
            binding.secondaryView->{
                val intent = Intent(this, ReceiptUploadActivity::class.java).apply {
                    putExtra("amount", amount)
                    putExtra("DATA_MSG", bankAccount)
                }
                receiptLauncher.launch(intent)
            }
            binding.headerView->{
                // Builds one block per field, e.g. fields Bank=X and IBAN=Y give
                // "Bank:\nX\n\nIBAN:\nY\n\n"; with no fields an empty string is copied.
                val content = StringBuilder()
                for (field in bankAccount.customFields) {
                    val fieldName = if (isEnglish) field.name else field.nameAr
                    content.append(fieldName).append(":\n").append(field.`value`).append("\n\n")
                }
                val bankDetailsContent:String = content.toString()
                // Copy to clipboard
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(getString(R.string.bank_detail_title), bankDetailsContent)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, getString(R.string.bank_detail_title), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only delegates to super; this screen requests no permissions itself.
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
    }

}
