package com.ralvodex.mzadyemen.fragments

import com.beldetro.pro.uikit.ActionSheetDialog
import com.ralvodex.models.Product
import com.ralvodex.utils.AppUtility
import com.ralvodex.mzadyemen.fragments.MyAdsFragment

/**
 * A row of the action sheet of an ad in MyAdsFragment: 0 refresh, 1 remove. It acts on the ad at [position] of the
 * fragment's list, the way UserAdsFragment's sheet does.
 */
class SheetListActionListener(
    @JvmField val fragment: MyAdsFragment,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : ActionSheetDialog.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        val product = fragment.products[position] as Product
        when (kind) {
            0 -> fragment.onRefreshAdvPressed(position, product, product.productLanguageParam, AppUtility.isExpired(product.expiredAt))
            else -> fragment.onDeleteAdvPressed(position, product, product.productName)
        }
    }
}
