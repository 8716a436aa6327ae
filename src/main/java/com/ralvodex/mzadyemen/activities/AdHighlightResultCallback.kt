/*
 * Handles an activity result for AdHighlightActivity in one of two ways, chosen by resultMode at
 * construction. Mode 0 reloads the highlighted product's details, and any other mode deletes the
 * activity's last product. Both paths act only on RESULT_OK; other result codes are ignored.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bidding.ResponseCallback
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.utils.ApiRequests

class AdHighlightResultCallback(
    val activity: AdHighlightActivity,
    val resultMode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Only 0 is matched by value, so every other resultMode value takes the delete branch
        // below.
        when (resultMode) {
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                ApiRequests.getProductDetails(
                    activity,
                    activity.productId.toLong(),
                    "",
                    UserHelper.getStoredUser().currentUserProductsLanguage,
                    false,
                    ActivityResponseHandler(activity, true, 0)
                )
            }

            else -> if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val position = data!!.getIntExtra("position", 0)
                // Read into a local so that the null check and the delete request use the same
                // product.
                val lastProduct = activity.lastProduct
                // isBusy is raised on every RESULT_OK in this mode, before the null check, so it
                // is set even when no delete request is sent.
                activity.isBusy = true
                if (lastProduct != null) {
                    ApiRequests.deleteProduct(
                        activity,
                        "" + lastProduct.id,
                        ResponseCallback(2, activity, lastProduct)
                    )
                }
            }
        }
    }
}
