/*
 * Connects endless-scroll callbacks to CategoryProductListFragment so the next page is requested
 * as the list nears its end. The kind field only records which constructor was used (0 grid, 1
 * linear). onLoadMore acts the same for both and skips the request while the fragment's isLoading
 * flag is set.
 */
package com.ralvodex.mzadyemen.fragments;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvodex.utils.EndlessRecyclerViewScrollListener;

public final class PagingScrollListener extends EndlessRecyclerViewScrollListener {
    public final CategoryProductListFragment owner;
    public final int kind;

    public PagingScrollListener(CategoryProductListFragment owner, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.kind = 0;
        this.owner = owner;
    }

    @Override
    public final void onLoadMore(int totalItemsCount) {
        switch (this.kind) {
            case 0: {
                CategoryProductListFragment fragment = this.owner;
                // Prevents overlapping page requests: while a fetch is in flight, further scroll
                // callbacks are dropped rather than queued.
                if (!fragment.isLoading) {
                    fragment.checkLoadMore(totalItemsCount);
                }
                break;
            }
            default: {
                CategoryProductListFragment fragment = this.owner;
                if (!fragment.isLoading) {
                    fragment.checkLoadMore(totalItemsCount);
                }
                break;
            }
        }
    }

    public PagingScrollListener(CategoryProductListFragment owner, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.kind = 1;
        this.owner = owner;
    }
}
