/*
 * Shows a one-column list of categories passed in through the "propertyList" intent extra, using
 * CategoryPickerAdapter with this activity as its host. The shared header's trash view is hidden
 * and the title is set to the search menu string. The back button closes the screen, and each
 * resume logs a screen view.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;

import app.ui.adapters.CategoryPickerAdapter;
import app.analytics.EventTracker;

import java.util.ArrayList;

public class SearchCategoryActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView categoryList;
    /**
     * Starts as an empty list, but onCreate replaces it with the intent extra, which is null when
     * that extra is missing.
     */
    public ArrayList properties = new ArrayList<>();
    public ImageView backButton;

    @Override
    public final void attachBaseContext(Context baseContext) {
        super.attachBaseContext(LocaleHelper.onAttach(baseContext));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        com.ralvodex.utils.AppUtility.applyTheme(this);
        setContentView(R.layout.activity_search_category);
        final boolean isDarkTheme = com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants.isNightTheme(this);

        com.ralvodex.utils.AppUtility.applyWindowInsets(this,
                isDarkTheme ? R.color.backgroundDark : R.color.AntiFlashWhite);

        properties = getIntent().getParcelableArrayListExtra("propertyList");
        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(this);
        final View trashHeader = findViewById(R.id.header_trash);
        trashHeader.setVisibility(View.GONE);
        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.menu_ordering_search));
        categoryList = findViewById(R.id.categoryList);
        // A span count of 1 lays the items out in a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(this,1);
        categoryList.setLayoutManager(layoutManager);
        CategoryPickerAdapter categoryAdapter = new CategoryPickerAdapter();
        // The adapter holds the same list object as properties, so changes to that list show
        // through it.
        categoryAdapter.categories = properties;
        categoryAdapter.activity = this;
        categoryList.setAdapter(categoryAdapter);

    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventTracker.logScreenView(this, "MzadClassfiedCategoryListing");
    }
}
