/*
 * The action given at construction picks between going back and starting a top-up. A top-up checks
 * the amount typed into cardButton, then launches PaymentActivity through the activity's
 * resultLauncher. The intent carries that amount, a false about_debit_card flag and the current
 * available credit.
 */
package app.bid

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.ralvodex.R
import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.binding.activity.WalletActivity

/**
 * Action 0 closes the wallet screen, any other action opens the payment screen for the entered amount.
 */
class WalletClickListener(private val activity: WalletActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.onBackPressed()
            else -> {
                val binding = activity.binding

                // Empty input gets its own toast before the numeric check.
                if (TextUtils.isEmpty((binding.cardButton as com.ralvodex.custom.CustomEditText).getText())) {
                    Toast.makeText(activity, activity.getString(R.string.please_insert_amount), Toast.LENGTH_SHORT).show()
                    return
                }

                // Text that is not a number parses to null and becomes 0.0, so "abc", "0" and "-5"
                // all get the greater-than-zero toast.
                if (((binding.cardButton as com.ralvodex.custom.CustomEditText).getText().toString().trim().toDoubleOrNull() ?: 0.0) <= 0.0) {
                    Toast.makeText(activity, activity.getString(R.string.please_insert_amount_gre_zero), Toast.LENGTH_SHORT).show()
                    return
                }

                val paymentIntent = Intent(activity, PaymentActivity::class.java)
                // The amount goes out as the raw text; only the check above trims it.
                paymentIntent.putExtra("amount", (binding.cardButton as com.ralvodex.custom.CustomEditText).getText().toString())
                paymentIntent.putExtra("about_debit_card", false)
                // creditDetail is still null until WalletBalanceCallback has stored a response, in
                // which case "0.0" is sent.
                val creditDetail = activity.creditDetailDataResponse
                paymentIntent.putExtra(
                    "current_credit_amt",
                    (if (creditDetail != null) creditDetail.availableCredit!! else 0.0).toString()
                )
                // Launched through resultLauncher, so the payment result comes back to
                // WalletActivity.
                activity.resultLauncher.launch(paymentIntent)
            }
        }
    }
}
