package com.ralvodex.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging scroll listener: when the list is scrolled to within [visibleThreshold] items of its end
 * and the last page has arrived (the item count grew), [onLoadMore] is asked for the next page.
 * [resetState] starts over after the list is cleared.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    /** How many items may remain below the last visible one before the next page is requested. */
    @JvmField
    var visibleThreshold = 5
    private var currentPage = STARTING_PAGE_INDEX
    private var previousTotalItemCount = 0
    private var loading = true

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // A shrunken list means it was reset.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE_INDEX
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }
        // The page asked for has arrived once the count grew.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }
    }

    fun resetState() {
        currentPage = STARTING_PAGE_INDEX
        previousTotalItemCount = 0
        loading = true
    }

    /** Loads the next page; [page] counts the pages requested since the last reset. */
    abstract fun onLoadMore(page: Int)

    companion object {
        private const val STARTING_PAGE_INDEX = 0
    }
}
