package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.binding.activity.PaymentActivity

/**
 * Results on SummaryRepostActivity. Mode 0 is the pay confirmation: on RESULT_OK its "Amount" is
 * passed on to PaymentActivity. Any other mode is the payment itself: on RESULT_OK the package is
 * bought again, now that the credit covers it.
 */
class PaymentResultCallback(private val activity: SummaryRepostActivity, private val mode: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        if (mode == 0) {
            // The confirmation screen must return an "Amount" string, or the !! throws.
            val amount = result.data!!.extras!!.getString("Amount")!!
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra("amount", amount)
            intent.putExtra("current_credit_amt", "0")
            activity.loginLauncher.launch(intent)
        } else {
            activity.buyPackage(
                activity.dataItem.packageId.toString(),
                activity.dataItem.price.toString()
            )
        }
    }
}
