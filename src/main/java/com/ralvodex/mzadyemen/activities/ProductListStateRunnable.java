/*
 * Holds UI-thread steps posted by a CategoryResponseHandler in category mode. Type 0 hides the
 * content and shows the loading bar when the request starts. Any other type, used on failure,
 * shows the footer progress bar and requests the category's filters with a new filter-mode
 * handler.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;

import listeners.FilterLoader;

public final class ProductListStateRunnable implements Runnable {
    public final int type;
    public final CategoryResponseHandler owner;

    public ProductListStateRunnable(CategoryResponseHandler categoryResponseHandler, int i) {
        this.type = i;
        this.owner = categoryResponseHandler;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ProductListTabActivity activity = this.owner.owner;
                activity.contentContainer.setVisibility(View.GONE);
                activity.loadingProgressBar.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                ProductListTabActivity activity = this.owner.owner;
                activity.runOnUiThread(new ProductListUiRunnable(activity, 0));
                // The category id is sent as a string, and the two-argument constructor makes the
                // handler process and cache the filter response.
                FilterLoader.load(activity, String.valueOf(activity.categoryId), new CategoryResponseHandler(activity, true));
                return;
            }
        }
    }
}
