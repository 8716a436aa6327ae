/*
 * Scroll listener that asks AccountOverviewActivity to load more packages once its list has been
 * scrolled to the last item.
 */
package com.ralvodex.mzadyemen.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AccountOverviewScrollListener(private val activity: AccountOverviewActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val childCount = (activity.binding.listView as RecyclerView).layoutManager!!.childCount
        val mLayoutManager = (activity.binding.listView as RecyclerView).layoutManager!!
        val totalItemCount = mLayoutManager.itemCount
        val linearManager = (activity.binding.listView as RecyclerView).layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition()
        // Loads only while activity.isLoading is true and the visible rows reach the end: 8
        // attached children from first position 12 gives 20 >= 20 items; position -1, meaning no
        // visible row, is skipped.
        if (activity.isLoading && childCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            activity.loadPackages()
        }

    }
}
