/*
 * Acts on an item picked in an action sheet opened for one entry of CategoryFragment's products
 * list. The entry's position and the action are fixed at construction, and the clicked index
 * passed to onClick is not used. Actions 1 to 3 read the entry as a Product and hand it to a
 * fragment method: toggle status, edit, or ask before deleting. They do so only when its itemType
 * is ADS. Action 0 deletes through AppUtility, and any other action shares the product's image.
 * Both of these first need a network connection.
 */
package com.ralvodex.mzadyemen.fragments

import android.widget.Toast
import com.beldetro.pro.uikit.ActionSheetDialog
import com.beldetro.pro.uikit.MyProductListItemEnum
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import java.net.MalformedURLException

class ProductOptionsListener(
    val fragment: CategoryFragment,
    val position: Int,
    val actionType: Int
) : ActionSheetDialog.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        // The branch is chosen by actionType alone, so the same listener class serves several
        // sheets with different meanings.
        when (actionType) {
            // Toggle the ad's status
            1 -> if ((fragment.products[position] as Product).itemType === MyProductListItemEnum.ADS) {
                val product = fragment.products[position] as Product
                product.productLanguageParam
                // The expiry state is worked out here from expiredAt and handed to updateAdStatus
                // together with the position and the product.
                val isExpired: Boolean = AppUtility.isExpired(product.expiredAt)

                fragment.updateAdStatus(position, product, isExpired)
            }
            // Edit the ad
            2 -> if ((fragment.products[position] as Product).itemType === MyProductListItemEnum.ADS) {
                val product = fragment.products[position] as Product
                fragment.editAdvertise(product, product.productLanguageParam, product.isAd)
            }
            // Ask before deleting the ad
            3 -> if ((fragment.products[position] as Product).itemType === MyProductListItemEnum.ADS) {
                val product = fragment.products[position] as Product
                fragment.onDeleteAdvPressed(position, product, product.productName)
            }
            // Delete the product
            0 -> {
                // Only this branch checks the index first; if position is past the end of the
                // list, it shows a short item_deleted toast and deletes nothing.
                if (fragment.products.size > position) {
                    if ((fragment.products[position] as Product).itemType === MyProductListItemEnum.ADS) {
                        val product = fragment.products[position] as Product
                        // Deleting is skipped when there is no connection, and a long
                        // no_intent_msg toast is shown instead.
                        if (AppUtility.isNetworkConnected()) {
                            AppUtility.deleteProduct(
                                fragment.requireActivity(),
                                product,
                                product.id,
                                position
                            )
                        } else {
                            Toast.makeText(
                                App.appContext,
                                R.string.no_intent_msg,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    Toast.makeText(App.appContext, R.string.item_deleted, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // Share the product
            else -> {
                // Unlike the other branches, sharing does not check itemType, only that the entry
                // can be cast to Product.
                val product = fragment.products[position] as Product
                if (AppUtility.isNetworkConnected()) {
                    // If the storage permission check fails, nothing more happens here.
                    if (AppUtility.checkStoragePermissions(fragment.mActivity)) {
                        try {
                            // A MalformedURLException from shareProductImage is printed and
                            // swallowed, so the sheet action ends quietly.
                            fragment.shareProductImage(product, fragment.mActivity)
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Toast.makeText(
                        fragment.mActivity,
                        R.string.no_intent_msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
