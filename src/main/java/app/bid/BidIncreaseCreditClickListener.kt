/*
 * Handles the two buttons of the increase-credit screen. Action 0 closes the screen. Any other
 * action checks the typed amount and opens PaymentActivity through the screen's resultLauncher.
 * The available credit from the last credit-detail load goes along with the amount.
 */
package app.bid

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.ralvodex.binding.activity.BidIncreaseCreditActivity
import com.ralvodex.binding.activity.PaymentActivity

internal class BidIncreaseCreditClickListener(
    private val activity: BidIncreaseCreditActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()

            else -> {
                // An empty field gets its own message, separate from the invalid-amount one below.
                if (TextUtils.isEmpty((activity.binding.contentView as com.ralvodex.custom.CustomEditText).text)) {
                    Toast.makeText(
                        activity,
                        activity.getString(2132083401),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val amt = (activity.binding.contentView as com.ralvodex.custom.CustomEditText).text.toString().trim()
                    // Text that does not parse becomes 0.0, so "abc", "0" and "-5" are all
                    // rejected with the second message.
                    if ((amt.toDoubleOrNull() ?: 0.0) <= 0) {
                        Toast.makeText(
                            activity,
                            activity.getString(2132085286),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        val detailIntent = Intent(activity, PaymentActivity::class.java)
                        // The trimmed copy is only used for the check. This extra carries the
                        // field text exactly as typed.
                        detailIntent.putExtra("amount", (activity.binding.contentView as com.ralvodex.custom.CustomEditText).text.toString())
                        // A null available credit is sent as the string "0.0".
                        detailIntent.putExtra(
                            "current_credit_amt",
                            (activity.creditDetailDataResponse.availableCredit ?: 0.0).toString()
                        )
                        // The payment screen's result comes back through the screen's own
                        // resultLauncher callback.
                        activity.resultLauncher.launch(detailIntent)
                    }
                }
            }
        }
    }
}
