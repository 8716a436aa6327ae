/*
 * Handles activity results for AdsLimitSummaryPackageActivity, with the branch choosing the step.
 * Branch 0 forwards a returned amount to PaymentActivity through resultLauncherSecond, and any
 * other branch buys the activity's package. A result other than RESULT_OK does nothing in either
 * branch.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.binding.activity.PaymentActivity

class AdsLimitSummaryResultCallback(val activity: AdsLimitSummaryPackageActivity, val branch: Int): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(branch) {
            0-> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent = result.data!!
                    // The returned intent must carry a non-null Amount string; each !! throws
                    // NullPointerException otherwise.
                    val amount: String = data.extras!!.getString("Amount")!!
                    val intent = Intent(
                        activity,
                        PaymentActivity::class.java
                    )
                    intent.putExtra("amount", amount)
                    intent.putExtra("current_credit_amt", (0).toString())
                    activity.resultLauncherSecond.launch(intent)
                }
            }
            else->{
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.purchasePackage(activity.dataItem.packageId.toString())
                }
            }
        }
    }
}
