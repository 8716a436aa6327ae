/*
 * Handles activity results for the promoted package purchase screen, with resultMode picking the
 * step. Mode 0 takes the confirmed amount from the confirmation dialog and opens PaymentActivity
 * through resultLauncher. Modes 1 and 2 start the banner or category purchase, and any other mode
 * passes the result's extras back to the caller and closes the screen.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.binding.activity.PaymentActivity

class PromotedPackageResultCallback(
    val activity: PromotedPackagePurchaseActivity,
    val resultMode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resultMode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val bundle = data!!.extras
                    // The data, its extras and the Amount string are all asserted non-null, so a
                    // RESULT_OK without an Amount string throws here.
                    val amount = bundle!!.getString("Amount")!!
                    val paymentIntent = Intent(activity, PaymentActivity::class.java)
                    paymentIntent.putExtra("amount", amount)
                    paymentIntent.putExtra("current_credit_amt", "0")
                    activity.resultLauncher.launch(paymentIntent)
                }
            }
            2 -> if (result.resultCode == Activity.RESULT_OK) {
                // Mode 2 chooses a purchase by isBannerMode alone; mode 1 also requires the
                // matching plan to be selected.
                if (activity.isBannerMode) {
                    activity.purchaseBannerPlan()
                } else {
                    activity.purchaseCategoryPlan()
                }
            }
            1 -> if (result.resultCode == Activity.RESULT_OK) {
                val selectedPlanText = ":" + activity.selectedCategoryPlan
                val selectedBannerPlanText = ":" + activity.selectedBannerPlan
                // A banner screen with no selected banner plan falls through to the category
                // purchase when a category plan is set; with neither set, nothing happens.
                if (activity.isBannerMode && activity.selectedBannerPlan != null) {
                    activity.purchaseBannerPlan()
                } else if (activity.selectedCategoryPlan != null) {
                    activity.purchaseCategoryPlan()
                }
            }

            else -> {
                // Runs for every result code: any extras are copied into a fresh Intent, and the
                // screen always finishes with RESULT_OK.
                val data = Intent()
                val resultData = result.data
                if (resultData != null) {
                    val extras = resultData.extras
                    if (extras != null) data.putExtras(extras)
                }
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
        }
    }

}
