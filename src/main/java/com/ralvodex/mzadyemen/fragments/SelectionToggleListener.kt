/*
 * Handles taps on a selection toggle for MyAdsFragment by flipping a static selection-mode flag on
 * one of two host activities. Type 0 uses QatarAuctionHomeTabActivityNew's flag and themeIcon; any
 * other type uses MyProductsActivity's flag and toolbarIcon. In both cases the host's action area
 * is enabled to match the flag, and the icon switches between a close and a multi-select drawable
 * picked by night mode. Every product's selected state is then set to the new flag, and the shared
 * adapter is redrawn.
 */
package com.ralvodex.mzadyemen.fragments

import android.view.View
import androidx.core.content.ContextCompat
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.MyProductsActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew

class SelectionToggleListener(
    private val fragment: MyAdsFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            PROFILE -> {
                // Taps do nothing unless the fragment's isRefreshing is true. The flag is flipped
                // first, so every later step reads the new value.
                if (fragment.isRefreshing) {
                    QatarAuctionHomeTabActivityNew.isSelectionMode =
                        !QatarAuctionHomeTabActivityNew.isSelectionMode
                    val isNightMode = LocaleHelper.isNightMode(fragment.requireContext())
                    // Entering selection mode enables the post-ad control and shows a close icon;
                    // leaving it disables the control and restores the multi-select icon, each in
                    // a light or dark variant.
                    val resourceId = if (QatarAuctionHomeTabActivityNew.isSelectionMode) {
                        (fragment.hostActivity as QatarAuctionHomeTabActivityNew).setPostAdEnabled(
                            true
                        )
                        if (isNightMode) {
                            R.drawable.ic_menu_close_light
                        } else {
                            R.drawable.ic_menu_close_clear_cancel
                        }
                    } else {
                        (fragment.hostActivity as QatarAuctionHomeTabActivityNew).setPostAdEnabled(
                            false
                        )
                        if (isNightMode) {
                            R.drawable.ic_fork_multiple_light
                        } else {
                            R.drawable.ic_fork_multiple_dark
                        }
                    }
                    QatarAuctionHomeTabActivityNew.themeIcon.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), resourceId)
                    )

                    // Every product is marked with the new mode, so leaving selection mode clears
                    // all selections; notifyDataSetChanged then rebinds the whole list.
                    for (i in fragment.products.indices) {
                        (fragment.products[i] as Product).setSelectedAd(QatarAuctionHomeTabActivityNew.isSelectionMode)
                    }
                    // productAdapter is static on MyAdsFragment, so the adapter it currently holds
                    // is the one redrawn.
                    MyAdsFragment.productAdapter.notifyDataSetChanged()
                }
            }

            else -> {
                if (fragment.isRefreshing) {
                    // Same steps as the branch above, applied to MyProductsActivity's flag, action
                    // layout and toolbarIcon.
                    MyProductsActivity.isSelectionMode = !MyProductsActivity.isSelectionMode
                    val isNightMode = LocaleHelper.isNightMode(fragment.requireContext())
                    val resourceId = if (MyProductsActivity.isSelectionMode) {
                        (fragment.hostActivity as MyProductsActivity).setActionLayoutEnabled(true)
                        if (isNightMode) {
                            R.drawable.ic_menu_close_light
                        } else {
                            R.drawable.ic_menu_close_clear_cancel
                        }
                    } else {
                        (fragment.hostActivity as MyProductsActivity).setActionLayoutEnabled(false)
                        if (isNightMode) {
                            R.drawable.ic_fork_multiple_light
                        } else {
                            R.drawable.ic_fork_multiple_dark
                        }
                    }
                    MyProductsActivity.toolbarIcon.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), resourceId)
                    )

                    for (i in fragment.products.indices) {
                        (fragment.products[i] as Product).setSelectedAd(MyProductsActivity.isSelectionMode)
                    }
                    MyAdsFragment.productAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        private const val PROFILE = 0
    }
}
