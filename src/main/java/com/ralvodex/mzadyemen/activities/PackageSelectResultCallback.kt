/*
 * Handles results returned to the promoted package selection screen, picked by action, and acts
 * only on RESULT_OK. Action 0 restarts the package list from the first page. Any other action
 * passes RESULT_OK back to the caller, finishes the screen, and sends an analytics event with the
 * product and chosen plan.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class PackageSelectResultCallback(
    activity: PromotedPackageSelectActivity,
    val action: Int
) : ActivityResultCallback<ActivityResult> {

    val activity: PromotedPackageSelectActivity

    init {
        this.activity = activity
    }

    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                result.let {
                    if (it.resultCode == Activity.RESULT_OK) {
                        // Pagination state and page are reset before loadPackages is called, so
                        // the reload starts at page 1.
                        activity.paginationListener.resetState()
                        activity.page = 1
                        activity.loadPackages()
                    }
                }
            }

            else -> {
                result.let {
                    if (it.resultCode == Activity.RESULT_OK) {
                        activity.setResult(Activity.RESULT_OK, Intent())
                        // finish() only schedules the screen to close, so the lines below still
                        // run and can read the adapter's checked item.
                        activity.finish()

                        val bundle = Bundle()
                        bundle.putString("product_id", activity.productId)
                        val selectedItem = activity.adapter.getCheckedItem()
                        // plan_id is added only when an item is checked, while product_id is
                        // always present.
                        selectedItem?.let { item ->
                            bundle.putString("plan_id", item.id)
                        }
                        EventTracker.sendEvent(activity, bundle, 53)
                    }
                }
            }
        }
    }
}
