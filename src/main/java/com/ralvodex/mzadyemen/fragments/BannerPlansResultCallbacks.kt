/*
 * Handles the results of activities launched from BannerPlansFragment, and its pull-to-refresh
 * gesture. The resultType fixed at construction picks which result branch runs. Each branch reads
 * extras from the returned Intent and writes them back into fragment state: the plan to
 * repurchase, or a row of the adapter's planList. Branch 2 instead starts PaymentActivity through
 * the fragment's detailLauncher. Every result branch acts only on RESULT_OK.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.models.purchaseBanner.BannerPlanData

/**
 * Each instance handles one kind of result, set by resultType; any value other than 0, 1 or 2 goes
 * to the else branch, which just calls rePurchase.
 */
class BannerPlansResultCallbacks(
    val fragment: BannerPlansFragment,
    val resultType: Int
) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // The scroll listener is cleared and page is set to 1 before loadBannerPlans is called, so
        // the load runs with the paging state reset.
        fragment.scrollListener?.resetState()
        fragment.page = 1
        fragment.loadBannerPlans()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (resultType) {
            // A plan was chosen for repurchase
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val bannerPlan = data.getSerializableExtra("bannerPlan") as BannerPlanData
                        // The plan is stored on the fragment before rePurchase is called, so it is
                        // already in place when that call starts.
                        fragment.rePurchaseBannerPlan = bannerPlan
                        fragment.rePurchase()
                    }
                }
            }
            // Payment confirmed: open the payment screen with the requested amount
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The amount is read as a String and passed on unchanged; current_credit_amt
                    // is always sent as "0" from here.
                    val amount = result.data!!.extras!!.getString("Amount")!!
                    val intent = Intent(fragment.activity, PaymentActivity::class.java)
                    intent.putExtra("amount", amount)
                    intent.putExtra("current_credit_amt", "0")
                    fragment.detailLauncher.launch(intent)
                }
            }
            // A purchased plan changed: update its row
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // -1 is the default when the Intent has no position extra, and such a
                        // result changes nothing.
                        val position = data.getIntExtra("position", -1)
                        if (position != -1) {
                            val bannerPlan = data.getSerializableExtra("bannerPlan") as BannerPlanData
                            val purchasedPlansAdapter = fragment.adapter
                            if (purchasedPlansAdapter != null) {
                                // The row is replaced in place and only that row is redrawn; if
                                // the fragment has no adapter, the result is dropped.
                                purchasedPlansAdapter.planList[position] = bannerPlan
                                purchasedPlansAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.rePurchase()
                }
            }
        }
    }
}
