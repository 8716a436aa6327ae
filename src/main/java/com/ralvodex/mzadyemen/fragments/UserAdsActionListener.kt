package com.ralvodex.mzadyemen.fragments

import com.beldetro.pro.uikit.ActionSheetDialog
import com.ralvodex.mzadyemen.fragments.CategoryFragment

/**
 * A row of the action sheet of an ad in CategoryFragment. The kind is the row: 0 refresh, 1 edit,
 * 2 delete, 3 share, 4 promote; the fragment's item actions (com.huawei.location.c, mode 17) carry
 * them out for the ad at [position].
 */
class UserAdsActionListener(
    @JvmField val fragment: CategoryFragment,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : ActionSheetDialog.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        com.huawei.location.c(fragment, 17).onItemActionClick(position, kind)
    }
}
