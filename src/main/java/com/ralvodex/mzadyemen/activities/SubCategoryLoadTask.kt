package com.ralvodex.mzadyemen.activities

/**
 * Company list steps of ChooseSubCategoryNew, run on the main thread: kind 0 requests the first
 * page when the screen opens; kind 3 (scrolled to the end) moves the next buffered companies into
 * the list.
 */
class SubCategoryLoadTask(@JvmField val activity: ChooseSubCategoryNew, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.loadNextPage()
            else -> {
                val next = activity.drainPendingItems()
                if (next.isNotEmpty()) {
                    val items = activity.adapter.items
                    val start = items.size
                    items.addAll(next)
                    activity.adapter.notifyItemRangeInserted(start, next.size)
                }
            }
        }
    }
}
