/*
 * Handles clicks in PromotedAdsCategoryListActivity. Type 0 goes back, and any other type empties
 * the search field and hides the keyboard that belongs to it.
 */
package com.ralvodex.mzadyemen.activities

import android.view.View
import com.ralvodex.custom.CustomEditText
import com.ralvodex.utils.AppUtility

class PromotedAdsClickListener(
    val activity: PromotedAdsCategoryListActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.onBackPressed()
            }

            else -> {
                val binding = activity.binding
                (binding.searchField as CustomEditText).setText("")
                AppUtility.hideKeyboard(activity, binding.searchField as CustomEditText)
            }
        }
    }
}
