/*
 * Routes an activity result back into a BannerGoalFragment; the type given at construction decides
 * how. Type 0 reads a chosen Product from the result intent and, when one arrives, shows it in the
 * fragment. Any other type packs the fragment's selected position and banner plan into a result
 * and finishes the host activity.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.models.Product

class ActivityResultHandler(
    private val fragment: BannerGoalFragment,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            AD_SELECTION -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    var selectedProduct: Product? = null
                    // On API 33 and above the product is read through IntentExtras; older versions
                    // read the "banner_selected_ad" parcelable directly.
                    if (Build.VERSION.SDK_INT >= 33) {
                        result.data?.let {
                            selectedProduct = IntentExtras.getBannerSelectedAd(it) as Product?
                        }
                    } else {
                        result.data?.getParcelableExtra<Product>("banner_selected_ad")
                            ?.let { selectedProduct = it }
                    }
                    // Assigned even when null, so a result without a product clears any earlier
                    // selection; undimming and showing details happen only for a non-null product.
                    fragment.product = selectedProduct
                    if (fragment.product != null) {
                        fragment.applyDimming(false)
                        fragment.showProductDetails()
                    }
                }
            }

            else -> {
                // Results other than RESULT_OK are ignored, and the host stays open.
                if (result.resultCode == Activity.RESULT_OK) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("position", fragment.selectedPosition)
                    returnIntent.putExtra("bannerPlan", fragment.bannerPlanData)
                    fragment.hostActivity.setResult(Activity.RESULT_OK, returnIntent)
                    fragment.hostActivity.finish()
                }
            }
        }
    }

    companion object {
        private const val AD_SELECTION = 0
    }
}
