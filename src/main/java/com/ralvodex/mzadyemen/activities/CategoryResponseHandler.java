/*
 * Answers two JSON HTTP requests for ProductListTabActivity, and the mode depends on which
 * constructor built it. In mode 0 it shows the loading state when the request starts. On success
 * it parses the "category" array into the activity's category types and builds the tabs; on
 * failure it falls back to loading filters through ProductListStateRunnable. In mode 1 it passes
 * the filter response to the activity and then stores a copy in the Room database on the database
 * write executor.
 */
package com.ralvodex.mzadyemen.activities;

import android.widget.Toast;

import com.ralvodex.models.CategoryFilterModel;
import com.ralvodex.mzadyemen.database.MzadRoomDatabase;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryResponseHandler extends JsonHttpResponseHandler {
    /**
     * Set to 0 by the one-argument constructor and to 1 by the two-argument one; the boolean
     * argument itself is never read.
     */
    public final int type;
    public final ProductListTabActivity owner;

    public CategoryResponseHandler(ProductListTabActivity productListTabActivity) {
        this.type = 0;
        this.owner = productListTabActivity;
    }

    public CategoryResponseHandler(ProductListTabActivity productListTabActivity, boolean z) {
        this.type = 1;
        this.owner = productListTabActivity;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        switch (this.type) {
            case 0:
                super.onFailure(i, headerArr, str, th);
                // The fallback is posted to the UI thread because it changes views; the runnable
                // with type 1 shows the footer spinner and starts a filter request with a new
                // mode-1 handler.
                this.owner.runOnUiThread(new ProductListStateRunnable(this, 1));
                return;
            default:
                super.onFailure(i, headerArr, str, th);
                return;
        }
    }

    @Override
    public void onStart() {
        switch (this.type) {
            case 0:
                // The content is hidden and the loading bar shown on the UI thread before any
                // response can arrive.
                this.owner.runOnUiThread(new ProductListStateRunnable(this, 0));
                return;
            default:
                super.onStart();
                return;
        }
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
        ProductListTabActivity activity = this.owner;
        switch (this.type) {
            case 0:
                try {
                    // A response without a "category" array shows the error message in a toast.
                    JSONArray jsonArray = new JSONObject(jSONObject.toString()).getJSONArray("category");
                    activity.categoryTypes = com.huawei.location.c.parseCategoryTypes(jsonArray);
                    activity.setupTabs();
                    return;
                } catch (JSONException e) {
                    // Concatenating with "" turns a null exception message into the text "null"
                    // instead of passing null to the toast.
                    Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default: {
                // The activity is updated first, and the cache write goes to the executor
                // afterwards, so the screen does not wait on the database.
                activity.handleFilterResponse(jSONObject);
                // cache the filter response locally for this product
                CategoryFilterModel model = new CategoryFilterModel(0, activity.categoryId, jSONObject.toString());
                MzadRoomDatabase.databaseWriteExecutor.execute(new com.google.firebase.perf.metrics.b(12, this, model));
                return;
            }
        }
    }
}
