/*
 * Handles results of activities launched from AccountOverviewActivity, and the type fixed at
 * construction picks the behaviour. With type 0, an OK result that carries a
 * BuyCategoryPackageResponse under "attrResponse" puts its purchased package at the head of the
 * activity's package list, updates the adapter and scrolls to the top. Any other type turns an OK
 * result into a launch of AutoRenewAdListingActivity with the "accountOverview" flag set. Results
 * other than RESULT_OK, such as a cancel, change nothing.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.models.BuyCategoryPackageResponse

class AccountOverviewResultCallback(
    val activity: AccountOverviewActivity,
    val type: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        if (data.extras != null) {
                            val attrResponce = data.extras!!
                                .getSerializable("attrResponse") as BuyCategoryPackageResponse?
                            if (attrResponce != null) {
                                // A missing extras bundle or a null response leaves the list
                                // untouched, but a response with no package still scrolls the list
                                // to the top.
                                val purchasePackage = attrResponce.purchasePackage
                                if (purchasePackage != null) {
                                    // The list insert and notifyItemInserted(0) must name the same
                                    // position, or the adapter's rows fall out of step with
                                    // packages.
                                    activity.packages.add(0, purchasePackage)
                                    activity.packageAdapter.notifyItemInserted(0)
                                }
                                (activity.binding.listView as RecyclerView).scrollToPosition(0)
                            }
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val intent = Intent(activity, AutoRenewAdListingActivity::class.java)
                    intent.putExtra("accountOverview", true)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
