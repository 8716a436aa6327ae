package com.ralvodex.mzadyemen.fragments

import android.widget.Toast
import com.beldetro.pro.uikit.ActionSheetDialog
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment

/**
 * A row of the action sheet of an ad in UserFavoritesFragment: 0 refresh, 1 view the ad, 2 remove.
 * It acts on the ad at [position] of the fragment's list, the way UserAdsFragment's sheet does.
 */
class ProductSheetActionListener(
    @JvmField val fragment: UserFavoritesFragment,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : ActionSheetDialog.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        val product = fragment.items[position] as Product
        when (kind) {
            0 -> fragment.onRefreshAdvPressed(position, product, product.productLanguageParam, AppUtility.isExpired(product.expiredAt))
            1 -> {
                val activity = fragment.hostActivity
                if (AppUtility.isNetworkConnected()) {
                    AppUtility.openProductDetails(activity.applicationContext, activity, product, product.id, position, 111, false)
                } else {
                    Toast.makeText(activity, R.string.no_interent_conection, Toast.LENGTH_LONG).show()
                }
            }
            // The favourite's own delete: it keeps the ad for the confirmation's answer and asks to remove it from favourites.
            else -> ProductSheetItemClickListener(fragment, position, 1).onClick(which)
        }
    }
}
