package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.models.Product
import com.ralvodex.utils.ApiRequests

/**
 * Results of CategoryFragment's launchers. type 0 is the edit screen, 1 the delete confirmation
 * and 2 the contact prompt. Only RESULT_OK is acted on.
 */
class AdvertiseResultCallback(
    val fragment: CategoryFragment,
    val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (type) {
            0 -> {
                // The edited ad comes back as PRODUCT_DATA and replaces the row with the same id.
                val edited = result.data?.getParcelableExtra<Product>("PRODUCT_DATA") ?: return
                for (i in fragment.products.indices) {
                    if (fragment.products[i].id == edited.id) {
                        edited.isAdsCategory = fragment.products[i].isAdsCategory
                        fragment.products[i] = edited
                        fragment.adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            1 -> {
                // Deletion was confirmed for the ad onDeleteAdvPressed kept.
                val product = fragment.selectedProduct ?: return
                ApiRequests.deleteProduct(
                    fragment.mActivity, product.id.toString(),
                    ProductRequestHandler(fragment, product, 0)
                )
            }
            else -> {
                // The contact prompt needs nothing further from this screen.
            }
        }
    }
}
