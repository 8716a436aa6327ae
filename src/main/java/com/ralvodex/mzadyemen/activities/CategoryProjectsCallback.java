/*
 * Handles the response that lists the projects of one category on CategoryProjectsActivity. The
 * progress bar is shown when the request starts and hidden on both success and failure. On success
 * the projects array is parsed into a list and set on the activity's RecyclerView through a new
 * ProjectAdapter, with a ProjectsClickListener of type 7 as its listener.
 */
package com.ralvodex.mzadyemen.activities;

import android.util.Log;
import android.view.View;

import app.ui.adapters.ProjectAdapter;

import com.ralvodex.utils.CategoryJsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CategoryProjectsCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    public final CategoryProjectsActivity activity;

    public CategoryProjectsCallback(CategoryProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int i, cz.msebera.android.httpclient.Header[] httpHeaderArr, String str, Throwable th) {
        super.onFailure(i, httpHeaderArr, str, th);
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(int i, cz.msebera.android.httpclient.Header[] httpHeaderArr, JSONObject obj) {
        Log.e("jsonresponseBanner", ":" + obj);
        CategoryProjectsActivity categoryProjectsActivityVar = this.activity;
        // The bar is hidden before parsing, so it goes away even when the parse throws.
        categoryProjectsActivityVar.progressBar.setVisibility(View.GONE);
        try {
            ArrayList projectsList = CategoryJsonParser.parseArrayListFromString(obj.getJSONArray("projects").toString());
            // A null list or any exception while parsing leaves the RecyclerView's current adapter
            // in place.
            if (projectsList != null) {
                ProjectsClickListener multiHandler = new ProjectsClickListener(this, 7);

                ProjectAdapter projectsAdapter = new ProjectAdapter();
                projectsAdapter.context = categoryProjectsActivityVar;
                projectsAdapter.projects = projectsList;
                projectsAdapter.listener = multiHandler;
                categoryProjectsActivityVar.recyclerView.setAdapter(projectsAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
