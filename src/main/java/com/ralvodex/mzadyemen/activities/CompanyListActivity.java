/*
 * Grid of companies for one category, filled from a paged server query and narrowed by a search
 * string. onCreate reads the category id, search text and title from the launching Intent, builds
 * a two-column right-to-left grid and makes the first request. Pull-to-refresh, or a category
 * chosen in the picker screen, resets the paging fields through resetForCategory and requests
 * again with forceUpdate set. The notification badge is kept current from stored preferences on
 * create and resume, from the registry callback, and from the "notifications" local broadcast
 * receiver registered in onCreate and removed in onDestroy.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.HomeNotificationRegistry;
import app.callbacks.NotificationListener;
import app.connectivity.MultiActionReceiver;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.models.ServerResultNotification;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.widgets.RtlGridLayoutManager;

import app.ui.adapters.CompaniesAdapter;
import app.ui.adapters.CompanyClickListener;

import java.util.ArrayList;

public class CompanyListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CompanyClickListener, NotificationListener {
    /**
     * Static, so its value is shared by every instance; onCreate overwrites it from the SEARCH_STR
     * extra, and the category-picker result reuses it.
     */
    public static String searchText = "";
    public RecyclerView resultsList;
    public ProgressBar loadingBar;
    public String categoryId = "0";
    public ImageView backButton;
    /**
     * Paging state: page and pageSize are sent to the server, and resetForCategory resets hasMore
     * and offset together with page.
     */
    public int page = 1;
    public final int pageSize = 50;
    public int offset = 0;
    public final String sortOrder = "0";
    public ArrayList companies;
    public CompaniesAdapter adapter;
    public CustomCardEditText searchInput;
    public TextView productNameView;
    public boolean hasMore = true;
    public SwipeRefreshLayout swipeRefresh;
    public TextView titleView;
    public TextView notificationBadge;
    public HomeNotificationRegistry badgeHelper;
    /**
     * Built with this activity; registered only between onCreate and onDestroy.
     */
    public final MultiActionReceiver notificationReceiver = new MultiActionReceiver(this, 5);
    public final CompanyListScrollListener scrollListener = new CompanyListScrollListener(this);


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onNotificationReceived(String strEventName, ServerResultNotification serverResultNotification) {
        if (serverResultNotification != null) {
            updateNotificationCount(serverResultNotification.getNotificationCount());

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ensure it's our request (3) and it was successful

        if (requestCode == 3 && resultCode == RESULT_OK) {
            // The picker returns the id as an int, which is stored here as text: an extra of 12
            // becomes "12", and a missing one becomes "0".
            categoryId = "" + data.getIntExtra("CATEGORY_ID", 0);
            resetForCategory(categoryId);

            // Reloads with the search text last taken from the Intent rather than what is now in
            // the search box, and forces the update.
            loadCompanies(searchText, true);
        }
    }

    @Override
    public void onClick(View v) {

        if (backButton == v) {
            finish();
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_company_result);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? R.color.darkPrimaryColor : R.color.purple_200);

        searchInput = findViewById(R.id.search_input);
        // The keyboard's action key is routed to the editor listener.
        searchInput.getEditText().setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        loadingBar = findViewById(R.id.loading_bar);
        resultsList = findViewById(R.id.results_list);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        RecyclerView.LayoutManager gridLayout = new RtlGridLayoutManager(this, 2);
        companies = new ArrayList<>();
        adapter = new CompaniesAdapter(this, companies, this);
        resultsList.setLayoutManager(gridLayout);
        // The scroll listener is a field built with this activity and is attached before the
        // adapter.
        resultsList.addOnScrollListener(scrollListener);
        resultsList.setAdapter(adapter);

        titleView = findViewById(R.id.tool_bar_title_list_product);
        productNameView = findViewById(R.id.custom_home_app_title);

        notificationBadge = findViewById(R.id.notification_count);
        FrameLayout notificationButton = findViewById(R.id.notification_button);

        badgeHelper = HomeNotificationRegistry.getInstance(this);

        // Makes this activity the registry's listener, so onNotificationReceived gets badge
        // updates.
        badgeHelper.listener = this;

        String notificationCount = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        updateNotificationCount(notificationCount);

        notificationButton.setOnClickListener(new ActivityClickListener(this, 5));

        // The category arrives as a string extra named PRODUCT_ID. The search text and the toolbar
        // name come from the same Intent, with a generic all-categories title when no name is
        // given.
        categoryId = getIntent().getStringExtra("PRODUCT_ID");
        searchText = getIntent().getStringExtra("SEARCH_STR");
        searchInput.setText(searchText);

        String productName;
        if (getIntent().hasExtra("PRODUCT_NAME")) {
            productName = getIntent().getStringExtra("PRODUCT_NAME");
        } else {
            productName = getString(R.string.all_product_categories);

        }
        productNameView.setText(productName);
        // The first load is not forced.
        loadCompanies(searchText, false);
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("notifications"));

    }


    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    @Override
    public final void onRefresh() {
        // Refresh keeps the current category and uses whatever text is in the search box now.
        resetForCategory(categoryId);
        String text = searchInput.getText();

        loadCompanies(text, true);
    }

    /**
     * Returns the paging state to its start (page 1, offset 0, hasMore true) and assigns a new
     * empty list to companies.
     */
    public final void resetForCategory(String categoryId) {
        offset = 0;
        companies = new ArrayList<>();
        page = 1;
        this.categoryId = categoryId;
        hasMore = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context appContext = App.appContext;
        String notificationCount = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        // The listener is set again on each resume, so callbacks go to this activity whenever it
        // comes back to the foreground.
        if (badgeHelper != null)
            badgeHelper.listener = this;
        updateNotificationCount(notificationCount);
        resultsList.refreshDrawableState();
    }

    @Override
    public final void updateNotificationCount(String notificationCount) {
        // Both the ASCII zero and the Arabic-Indic zero hide the badge.
        if (notificationCount.equals("0") || notificationCount.equals("٠")) {
            notificationBadge.setVisibility(View.GONE);
        } else {
            notificationBadge.setVisibility(View.VISIBLE);

            try {
                // Counts above 99 are shown as "99+": "150" becomes "99+", while "7" stays "7".
                // Text that does not parse is shown unchanged.
                int count = Integer.parseInt(notificationCount);

                if (count > 99) {
                    notificationCount = "99+";
                } else {
                    notificationCount += "";
                }
            } catch (Exception e) {
            }
            notificationBadge.setText(notificationCount);
        }

    }

    public final void loadCompanies(String search, boolean forceUpdate) {


        // Sends sort order "0", the page and page size as strings (page 1 and size 50 give "1" and
        // "50"), the category and the search text. The response goes to a handler built with this
        // activity and the forceUpdate flag.
        ApiRequests.getCompaniesUsers(
                this,
                sortOrder,
                "" + page,
                "" + pageSize,
                categoryId,
                search,
                new ActivityResponseHandler(this, forceUpdate, 1));


    }
}
