package com.ralvodex.mzadyemen.activities

import android.widget.Toast
import com.ralvodex.mzadyemen.R

/**
 * Main-thread steps after ChooseSubCategoryNew's sub-categories are read: kind 1 redraws the list
 * with the sub-categories just added, kind 2 tells the user they could not be loaded.
 */
class SubCategoryRunnable(@JvmField val activity: ChooseSubCategoryNew, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.adapter.notifyDataSetChanged()
            else -> Toast.makeText(activity, R.string.err_server, Toast.LENGTH_SHORT).show()
        }
    }
}
