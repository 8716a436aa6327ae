/*
 * Reacts to the home navigation drawer. On close it hides the keyboard for the search field; on
 * the first open it builds the category filter panel. The panel state lives in a CategoryInfo
 * helper stored on the activity as settingsHelper, which keeps the setup to one run per activity.
 * Several views are held in static CategoryInfo fields and are shared by every instance. Setup
 * wires the category list adapter, the clear button and a search-text watcher, resets the search
 * state and starts loading sub-categories with an empty query.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.SearchResultAdapter;
import categories.CategoryHolder;
import app.category.CategoryInfo;
import app.dispatch.ClickDispatcher;
import app.filter.MultiTextWatcher;
import app.filter.SubCategoryLoader;
import app.adapters.ItemClickListener;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class HomeDrawerListener implements DrawerLayout.DrawerListener {
    public final HomeBaseActivity activity;

    public HomeDrawerListener(HomeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(@androidx.annotation.NonNull View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerClosed(@androidx.annotation.NonNull View drawerView) {
        AppUtility.hideKeyboard(activity, activity.findViewById(R.id.etSearch));
    }

    @Override
    public final void onDrawerOpened(@androidx.annotation.NonNull View drawerView) {
        HomeBaseActivity hostScreen = activity;
        // settingsHelper is set only at the end of this block, so the build runs on the first open
        // and later opens skip it. If setup throws partway through, the next open starts it again.
        if (hostScreen.settingsHelper == null) {
            CategoryInfo helper = new CategoryInfo();
            helper.selection = null;
            helper.items = new ArrayList<>();
            helper.filteredItems = new ArrayList<>();
            helper.activity = hostScreen;

            Animation animation = AnimationUtils.loadAnimation(hostScreen, R.anim.fade_in);

            helper.filteredItems = new ArrayList<>();
            // These static fields are overwritten on every setup, so they point at the views of
            // whichever activity most recently built its panel.
            CategoryInfo.categoryRecycler = hostScreen.findViewById(R.id.categoryDrawer);
            CategoryInfo.categoryRecycler.setVisibility(View.VISIBLE);
            helper.toggleLayout = hostScreen.findViewById(R.id.subCategoryNestedLayout);
            CategoryInfo.subCategoryRecycler = hostScreen.findViewById(R.id.subCategoryFilterDrawer);
            CategoryInfo.closeIcon = hostScreen.findViewById(R.id.closeNavBarIcon);
            CategoryInfo.searchInput = hostScreen.findViewById(R.id.etSearch);
            helper.searchIcon = hostScreen.findViewById(R.id.ivSearch);
            helper.clearButton = hostScreen.findViewById(R.id.ivClear);
            helper.emptyView = hostScreen.findViewById(R.id.layEmpty);
            helper.titleView = hostScreen.findViewById(R.id.tvTitle);
            CategoryInfo.hintText = hostScreen.findViewById(R.id.hintCategoryText);
            CategoryInfo.hintText.setTypeface(CustomTextView.getTypefaceByType(1, hostScreen));
            CategoryInfo.subCategoryRecycler.setVisibility(View.GONE);
            helper.progressBar = hostScreen.findViewById(R.id.progressBar);

            helper.toggleLayout.setOnClickListener(new ItemClickListener(3, helper, animation));

            CategoryInfo.categoryRecycler.setLayoutManager(new LinearLayoutManager(hostScreen));
            SearchResultAdapter searchResultAdapter = new SearchResultAdapter();
            // The adapter holds the same list object as the helper's filteredItems, so changes to
            // that list show in the drawer once the adapter is notified.
            searchResultAdapter.items = helper.filteredItems;
            searchResultAdapter.callback = new CategoryHolder(helper);
            helper.adapter = searchResultAdapter;
            CategoryInfo.categoryRecycler.setAdapter(searchResultAdapter);
            helper.searchIcon.setVisibility(View.VISIBLE);
            helper.clearButton.setVisibility(View.GONE);

            helper.clearButton.setOnClickListener(new ClickDispatcher(helper, 4));
            CategoryInfo.searchInput.addTextChangedListener(new MultiTextWatcher(helper, 9));
            // The search state is reset before loading: collapsed, close icon hidden, empty query
            // and the not-found hint set. setText("") also notifies the text watcher added just
            // above.
            CategoryInfo.expanded = false;
            CategoryInfo.closeIcon.setVisibility(View.GONE);
            CategoryInfo.searchInput.setText("");
            CategoryInfo.hintText.setText(R.string.the_subcategory_not_found);
            // Results for the empty query come back through a second CategoryHolder bound to the
            // same helper.
            SubCategoryLoader.loadSubCategories(hostScreen, "", new CategoryHolder(helper));

            // Stored last, so a non-null settingsHelper means setup reached its end.
            hostScreen.settingsHelper = helper;
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
