package com.ralvodex.mzadyemen.activities

import android.view.View
import com.ralvodex.utils.AppUtility
import io.intercom.android.sdk.Intercom

/**
 * Clicks on AdsLimitSummaryPackageActivity. kind 0 (the toolbar back button) closes the screen,
 * kind 1 (the buy button) buys the shown package and kind 2 (the help text) opens the support
 * chat.
 */
class AdsLimitSummaryClickListener(
    private val activity: AdsLimitSummaryPackageActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.purchasePackage(activity.dataItem.packageId.toString())
            else -> {
                AppUtility.updateIntercomUser()
                Intercom.client().present()
            }
        }
    }
}
