package com.ralvodex.mzadyemen.activities

import android.view.View
import com.ralvodex.utils.AppUtility
import io.intercom.android.sdk.Intercom

/**
 * Clicks on SummaryRepostActivity. kind 0 (the toolbar back button) closes the screen, kind 1
 * (the buy button) buys the shown repost package and kind 2 (the help text) opens the support
 * chat.
 */
class SummaryClickListener(private val activity: SummaryRepostActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.buyPackage(
                activity.dataItem.packageId.toString(),
                activity.dataItem.price.toString()
            )
            else -> {
                AppUtility.updateIntercomUser()
                Intercom.client().present()
            }
        }
    }
}
