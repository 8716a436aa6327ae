package com.ralvodex.binding.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

/**
 * Add-card screen PaymentActivity opens from its "add card" row (extras: about debit card, for
 * bid, amount). Saving a card needs the payment SDK's card tokenisation, which is not part of this
 * build, so no card is ever added: the screen says so, and closing it returns RESULT_CANCELED,
 * which PaymentActivity reports as a cancelled credit-card payment.
 */
class AddCreditCardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtility.applyTheme(this)
        setContentView(R.layout.activity_add_credit_card)
        setResult(RESULT_CANCELED)
        findViewById<TextView>(R.id.addCardMessage).setText(R.string.payment_failed)
        findViewById<View>(R.id.addCardClose).setOnClickListener {
            finish()
        }
    }
}
