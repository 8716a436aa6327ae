/*
 * Receives activity results for a UserFavoritesFragment, and type chooses their meaning. Type 0 is
 * the deletion confirmation launched by ProductSheetItemClickListener, and it calls the server
 * with the product stored on the fragment, handing the reply and row position to a
 * JsonResponseHandler. Any other type reloads the favorites from page 1 on OK and only flags the
 * home tab activity on cancel.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.callbacks.JsonResponseHandler;

import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.utils.ApiRequests;

public final class UserFavoritesResultCallback implements ActivityResultCallback {
    public final int type;
    public final UserFavoritesFragment fragment;

    public UserFavoritesResultCallback(UserFavoritesFragment userFavoritesFragment, int i) {
        this.type = i;
        this.fragment = userFavoritesFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.type;
        UserFavoritesFragment userFavoritesFragment = this.fragment;
        // The raw Object is cast to ActivityResult, so the launcher must deliver that type.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                // The position comes back from the confirmation dialog, defaulting to 0. The
                // product deleted is the one stored on the fragment before launch.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        int intExtra = data.getIntExtra("position", 0);
                        Activity activity = userFavoritesFragment.activity;
                        Product product = userFavoritesFragment.product;
                        // fragment.product must already be set when the dialog returns; its id is
                        // sent as text, so 42 becomes "42".
                        ApiRequests.deleteFavorite(activity, product.getId() + "", new JsonResponseHandler(userFavoritesFragment, intExtra, product, 2));
                        return;
                    }
                    return;
                }
                return;
            default:
                // On OK, paging resets to page 1, items and scroll state are cleared, then loading
                // restarts. RESULT_CANCELED only flags the home tab activity to refresh. Other
                // codes are ignored.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    userFavoritesFragment.progressBar.setVisibility(View.GONE);
                    userFavoritesFragment.page = 1;
                    userFavoritesFragment.loading = false;
                    userFavoritesFragment.items.clear();
                    userFavoritesFragment.scrollListener.resetState();
                    // Runs after page, loading, items and scroll state are reset, so loadFavorites
                    // starts from page 1 with an empty list.
                    userFavoritesFragment.loadFavorites();
                    return;
                } else if (activityResult.getResultCode() != Activity.RESULT_CANCELED) {
                    return;
                } else {
                    Activity activity2 = userFavoritesFragment.activity;
                    if (!(activity2 instanceof QatarAuctionHomeTabActivityNew)) {
                        return;
                    }
                    ((QatarAuctionHomeTabActivityNew) activity2).shouldRefreshOnResume = true;
                    return;
                }
        }
    }
}
