/*
 * Feeds two asynchronous sources back into the search screen. accept takes a CharSequence from a
 * stream and posts it to the SearchActivity on the UI thread. onActivityResult takes the category
 * picker's reply, copies its id and name into the activity, resets the sub-category label and runs
 * the search again when the search box is not empty.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.functions.StreamValueConsumer;
import com.ralvodex.mzadyemen.R;

public final class SearchResultHandler implements StreamValueConsumer, ActivityResultCallback {
    public final SearchActivity activity;

    public SearchResultHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The stream is expected to deliver CharSequence values; any other type fails this cast.
        CharSequence charSequence = (CharSequence) obj;
        int i = SearchActivity.DEFAULT_VALUE;
        SearchActivity searchActivity = this.activity;
        searchActivity.runOnUiThread(new com.google.firebase.perf.metrics.b(15, searchActivity, charSequence));
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = SearchActivity.DEFAULT_VALUE;
        SearchActivity searchActivity = this.activity;
        Intent data;
        // Any other result, or a missing Intent, leaves the current category as it was.
        if (activityResult.getResultCode() != Activity.RESULT_OK || (data = activityResult.getData()) == null) {
            return;
        }
        searchActivity.categoryId = data.getStringExtra("CATEGORY_ID");
        searchActivity.categoryName = data.getStringExtra("CATEGORY_NAME");
        searchActivity.categoryButton.setText(searchActivity.categoryName);
        Resources resources = searchActivity.getResources();
        String str = searchActivity.categoryId;
        // Category "0" gives the all-sub-categories label, and any other id asks the user to pick
        // one. The same label is also stored on the search object.
        searchActivity.subCategoryName = resources.getString(str.equals("0") ? R.string.all_sub_categories : R.string.select_sub_category);
        searchActivity.subCategoryText.setText(searchActivity.subCategoryName);
        searchActivity.searchObject.setSub_category_name(searchActivity.subCategoryName);
        // An empty search box skips the fetch, so only the labels change.
        if (searchActivity.searchInput.getText().toString().isEmpty()) {
            return;
        }
        searchActivity.fetchSearchResults();
    }
}
