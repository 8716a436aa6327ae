/*
 * Pages the company grid of CompanyListActivity. On each scroll it compares the adapter's item
 * count with the activity's offset, using the hasMore flag. It asks the activity for the next page
 * of companies once the first visible item passes a share of the items already requested.
 */
package com.ralvodex.mzadyemen.activities;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CompanyListScrollListener extends RecyclerView.OnScrollListener {
    public final CompanyListActivity activity;

    public CompanyListScrollListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // getItemCount returns the adapter's total item count, not just the rows on screen.
        int visibleItemCount = gridLayoutManager.getItemCount();
        int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
        // hasMore works as an in-flight flag: once more items exist than the recorded offset, the
        // pending page has arrived, so the flag clears and offset moves to the new count.
        if (this.activity.hasMore && visibleItemCount > this.activity.offset) {
            this.activity.hasMore = false;
            this.activity.offset = visibleItemCount;
        }
        // load the next page once the list is scrolled past 30% of the loaded items
        if (!this.activity.hasMore && firstVisiblePosition > (this.activity.page - 1) * this.activity.pageSize * 0.3d && this.activity.companies.size() != 0) {
            this.activity.hasMore = true;
            this.activity.loadCompanies(CompanyListActivity.searchText, false);
        }
    }
}
