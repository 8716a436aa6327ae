/*
 * Handles two JSON responses for SearchActivity, chosen by type. Type 0 receives the category
 * list, caches it in shared preferences and passes it to the activity, and it skips the base
 * onStart. Any other type receives keyword suggestions and rebuilds the result list. Suggestions
 * are parsed into SearchObject items, headed by the activity's own searchObject and shown through
 * a new SearchAdapter. When nothing usable comes back, the list is hidden and the text search
 * button is shown instead. On failure, only type 1 hides the progress bar.
 */
package com.ralvodex.mzadyemen.activities;

import android.util.Log;
import android.view.LayoutInflater;

import android.view.View;
import app.ui.adapters.SearchAdapter;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.models.SearchObject;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResponseHandler extends JsonHttpResponseHandler {
    /**
     * 0 selects the category request and any other value the keyword search; all three callbacks
     * read it.
     */
    public final int type;
    public final SearchActivity activity;

    public SearchResponseHandler(SearchActivity searchActivity, int i) {
        super();
        this.type = i;
        this.activity = searchActivity;
    }

    private void ignoreStart() {
    }

    @Override
    public void onFailure(int i, Header[] httpHeaderArr, String str, Throwable th) {
        switch (this.type) {
            case 1:
                super.onFailure(i, httpHeaderArr, str, th);
                Log.e("jsonResponseS.", "" + str);
                // Hiding the spinner here stops the search screen from showing progress
                // indefinitely after a failed keyword request.
                this.activity.progressBar.setVisibility(View.GONE);
                return;
            default:
                super.onFailure(i, httpHeaderArr, str, th);
                return;
        }
    }

    @Override
    public void onStart() {
        switch (this.type) {
            // The category request does not call the base class's onStart; every other type keeps
            // it.
            case 0:
                break;
            default:
                super.onStart();
                break;
        }
    }

    @Override
    public final void onSuccess(int i, Header[] httpHeaderArr, JSONObject jSONObject) {
        SearchActivity searchActivity = this.activity;
        switch (this.type) {
            case 0:
                // The raw response is cached under "Categories" before loading, so the stored copy
                // is written even if loadCategories then fails.
                SharedPreferencesHelper.getInstance().setString("Categories", jSONObject.toString());
                searchActivity.loadCategories(jSONObject);
                return;
            default:
                Log.e("jsonResponseS.:", "" + jSONObject);
                searchActivity.progressBar.setVisibility(View.GONE);
                // The previous list is cleared here, then replaced outright by the newly parsed
                // list once parsing ends.
                searchActivity.resultList.clear();
                ArrayList arrayList = new ArrayList();
                try {
                    // A missing keywords array or a malformed entry stops parsing. Items read
                    // before the error are kept, and if there are none the fallback layout below
                    // is shown.
                    JSONArray jSONArray = jSONObject.getJSONArray("keywords");
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        SearchObject searchObject = new SearchObject();
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i3);
                        // Each field is copied only when its key is present, so absent keys leave
                        // the SearchObject's defaults in place.
                        if (jSONObject2.has("category_id")) {
                            searchObject.setCategory_id(jSONObject2.getString("category_id"));
                        }
                        if (jSONObject2.has("sub_category_id")) {
                            searchObject.setSub_category_id(jSONObject2.getString("sub_category_id"));
                        }
                        if (jSONObject2.has("type_id")) {
                            searchObject.setType_id(jSONObject2.getString("type_id"));
                        }
                        if (jSONObject2.has("title")) {
                            searchObject.setTitle(jSONObject2.getString("title"));
                        }
                        if (jSONObject2.has("category_name")) {
                            searchObject.setCategory_name(jSONObject2.getString("category_name"));
                        }
                        if (jSONObject2.has("sub_category_name")) {
                            searchObject.setSub_category_name(jSONObject2.getString("sub_category_name"));
                        }
                        if (jSONObject2.has("type_name")) {
                            searchObject.setTypename(jSONObject2.getString("type_name"));
                        }
                        if (jSONObject2.has("number_of_ads")) {
                            searchObject.setNumber_of_ads(jSONObject2.getString("number_of_ads"));
                        }
                        arrayList.add(searchObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                searchActivity.resultList = arrayList;
                // Having no suggestions, or an empty search box when the response arrives, shows
                // the text search button instead of the list.
                if (arrayList.size() <= 0 || searchActivity.searchInput.getText().toString().isEmpty()) {
                    searchActivity.textSearchButton.setVisibility(View.VISIBLE);
                    searchActivity.searchResultsList.setVisibility(View.GONE);
                    searchActivity.searchLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The activity's own searchObject goes first, so three parsed keywords give four
                // rows, with that object at position 0.
                searchActivity.resultList.add(0, searchActivity.searchObject);
                ArrayList arrayList2 = searchActivity.resultList;
                SearchAdapter searchAdapter = new SearchAdapter();
                searchAdapter.context = searchActivity;
                // The adapter gets its own copy of the list, so later changes to resultList do not
                // reach it.
                ArrayList arrayList3 = new ArrayList();
                searchAdapter.items = arrayList3;
                arrayList3.addAll(arrayList2);
                LayoutInflater layoutInflater = (LayoutInflater) searchActivity.getSystemService("layout_inflater");
                searchAdapter.searchCallback = searchActivity;
                searchAdapter.query = "text";
                searchActivity.resultsAdapter = searchAdapter;
                searchActivity.searchResultsList.setAdapter(searchAdapter);
                searchActivity.textSearchButton.setVisibility(View.GONE);
                searchActivity.searchResultsList.setVisibility(View.VISIBLE);
                searchActivity.searchLayout.setVisibility(View.GONE);
                return;
        }
    }
}
