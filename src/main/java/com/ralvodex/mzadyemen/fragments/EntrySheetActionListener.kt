package com.ralvodex.mzadyemen.fragments

import com.beldetro.pro.uikit.ActionSheetDialog
import com.ralvodex.models.Product
import com.ralvodex.utils.AppUtility
import com.ralvodex.mzadyemen.fragments.CategoryFragment

/**
 * A row of the action sheet of an ad in CategoryFragment: 0 refresh, 1 remove. It acts on the ad at [position] of the
 * fragment's list, the way UserAdsFragment's sheet does.
 */
class EntrySheetActionListener(
    @JvmField val fragment: CategoryFragment,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : ActionSheetDialog.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        val product = fragment.products[position] as Product
        when (kind) {
            0 -> fragment.updateAdStatus(position, product, AppUtility.isExpired(product.expiredAt))
            else -> fragment.onDeleteAdvPressed(position, product, product.productName)
        }
    }
}
