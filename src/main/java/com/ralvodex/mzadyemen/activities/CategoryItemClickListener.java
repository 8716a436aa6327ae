/*
 * Turns a tap on a category row into the ChooseCategory screen's result. It looks up the tapped
 * Category by position in the static ChooseCategory.categories list, returns that category's id
 * and name as extras with RESULT_OK, and finishes the activity.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvodex.models.categoryProjects.Category;

import java.util.ArrayList;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    public final ChooseCategory activity;
    public CategoryItemClickListener(ChooseCategory activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position indexes this shared static list directly, so the list must hold an
        // item at every position the view can report.
        ArrayList categories = ChooseCategory.categories;
        ChooseCategory activity = this.activity;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("CATEGORY_ID", ((Category) categories.get(position)).getCatId());
        resultIntent.putExtra("CATEGORY_NAME", ((Category) categories.get(position)).getCatName());
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
