package com.ralvodex.mzadyemen.fragments

import com.beldetro.pro.uikit.ActionSheetDialog

/**
 * A row of the action sheet of an ad in MyAdsFragment: kind 2 refresh, 3 edit, 4 delete, 0 share,
 * 1 promote. The fragment's item actions (com.huawei.location.c, mode 19) carry them out for the
 * ad at [position]; they number the actions 0 refresh, 1 edit, 2 delete, 3 share, 4 promote.
 */
class MyAdsActionListener(
    @JvmField val fragment: MyAdsFragment,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : ActionSheetDialog.OnSheetItemClickListener {
    override fun onClick(which: Int) {
        val action = when (kind) {
            2 -> 0
            3 -> 1
            4 -> 2
            0 -> 3
            else -> 4
        }
        com.huawei.location.c(fragment, 19).onItemActionClick(position, action)
    }
}
