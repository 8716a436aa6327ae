/*
 * One click listener class serves three controls of the promoted package selection screen, picked
 * by action. Action 0 closes the screen, and action 1 submits the checked package to make the
 * product featured. Any other action opens the package purchase screen through the activity's
 * firstResultLauncher. Action 1 treats activity.isBtnClickedEnable as a one-shot lock: it is
 * cleared before sending and set back to true by PackageSelectResponseHandler when the request
 * ends.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import org.json.JSONObject

class PackageSelectClickListener(
    val activity: PromotedPackageSelectActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // Clearing the flag makes repeated taps do nothing while a request is in flight.
                if (activity.isBtnClickedEnable) {
                    activity.isBtnClickedEnable = false

                    val selectedItem = activity.adapter.getCheckedItem()

                    selectedItem?.let { item ->

                        val productId = activity.productId
                        val planId = item.id
                        val userPlanId = item.userPlanId

                        val customRequestHandler =
                            PackageSelectResponseHandler(activity, PackageSelectResponseHandler.ACTION_CHOOSE_PACKAGE)

                        if (AppUtility.isNetworkConnected()) {
                            val request = JSONObject()
                            try {
                                request.put("productId", productId)
                                request.put("planId", planId)
                                request.put("userPlanId", userPlanId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The response goes to a handler in ACTION_CHOOSE_PACKAGE mode, which
                            // re-enables the button on both success and failure.
                            ApiClient.postJsonWithRefresh(activity, "/make-featured-ad", request, customRequestHandler)
                        } else {
                            Toast.makeText(activity, R.string.no_internet,Toast.LENGTH_LONG).show()
                            // With no network nothing is sent, so the lock is released here
                            // instead.
                            activity.isBtnClickedEnable = true
                        }
                    }
                }
            }

            else -> {
                val intent = Intent(activity, PromotedPackagePurchaseActivity::class.java)
                // catId is converted with toInt, which throws if it is not numeric. CATEGORY_NAME
                // is always the fixed text "Name".
                intent.putExtra("CATEGORY_ID", activity.catId.toInt())
                intent.putExtra("CATEGORY_NAME", "Name")
                activity.firstResultLauncher.launch(intent)
            }
        }
    }
}
