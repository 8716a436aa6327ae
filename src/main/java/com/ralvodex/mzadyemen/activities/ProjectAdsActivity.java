/*
 * Lists the ads of one project, taken from the "project_id" and "project_name" extras, in a
 * RecyclerView whose adapter shares the products list. onCreate wires the views and shows the
 * notification badge from saved preferences, then builds the list and posts the first page request
 * to "/get-project-ads"; JsonResponseHandler mode 23 receives the response. The activity sets
 * itself as HomeNotificationRegistry's activity so incoming notifications update its badge. A
 * details screen returning with request code 1000 patches one list item in place.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.models.Product;
import com.ralvodex.models.ServerResultNotification;
import com.ralvodex.models.SharedData;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.AppUtility;
import app.ui.adapters.ProductListAdapter;
import app.callbacks.HomeNotificationRegistry;
import app.callbacks.LoadMoreListener;
import app.callbacks.NotificationListener;
import app.filter.JsonResponseHandler;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProjectAdsActivity extends BaseActivity implements NotificationListener {



    public TextView titleView;
    public TextView countView;
    public TextView notificationBadge;
    public HomeNotificationRegistry notificationCounter;
    public RecyclerView recyclerView;
    public ProgressBar loadingBar;
    public LinearLayoutManager layoutManager;
    /**
     * The adapter holds this same list, so it must exist before setupRecyclerView runs; edits are
     * shown only after a notify call.
     */
    public ArrayList products;
    public ProductListAdapter adapter;
    /**
     * Sent with every page request together with pageNumber.
     */
    public long lastUpdateTime = 0;
    public int pageNumber = 1;
    public boolean hasMore = true;
    public boolean isLoading = false;
    public int pendingCount = 0;
    public String projectId;

    public final com.huawei.location.c itemClickListener = new com.huawei.location.c(this, 9);
    public FrameLayout bannerContainer;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Null notifications are ignored; otherwise their count goes to the badge.
     */
    @Override
    public final void onNotificationReceived(String title, ServerResultNotification notification) {
        if (notification != null) {
            this.updateNotificationCount(notification.getNotificationCount());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 1000 with data is applied.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // -1 means "unchanged" for likes and comments, matching what
                // ProductDetailsInSimple sends.
                int likeCount = data.getExtras().getInt("like_count", -1);
                int commentCount = data.getExtras().getInt("comment_count", -1);
                String isFollow = data.getExtras().getString("isFollow");
                // With no default, a missing "view_count" reads as 0, which passes the -1 check
                // below.
                int viewCount = data.getExtras().getInt("view_count");
                int indexPosition = data.getExtras().getInt("index_position", 0);
                // Only the upper bound is checked; an index past the end is ignored.
                if (products.size() > indexPosition) {
                    Product item = (Product) products.get(indexPosition);
                    // The stored follow flag is the opposite of the returned one: "0" becomes "1",
                    // any other value "0".
                    item.setIsFollowed(isFollow.equalsIgnoreCase("0") ? "1" : "0");
                    if (!(likeCount == -1 && commentCount == -1)) {
                        if (likeCount != -1) {
                            item.setLikeCount("" + likeCount);
                        }
                        if (commentCount != -1) {
                            item.setCommentCount("" + commentCount);
                        }
                    }
                    if (viewCount != -1) {
                        item.setnumberOfViews("" + viewCount);
                    }
                    products.set(indexPosition, item);
                    // Adapter positions are one ahead of list indices, so list item 3 is redrawn
                    // at adapter position 4.
                    adapter.notifyItemChanged(indexPosition + 1);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the layout is set; window insets are then padded with the
        // header colour for the current theme.
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        this.setContentView(R.layout.activity_subcategory);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? R.color.header_color_night : R.color.header_color);
        ImageView backButton = findViewById(R.id.backImage);
        titleView = findViewById(R.id.titleText);
        notificationBadge = findViewById(R.id.notificationBadge);
        FrameLayout notificationButton = findViewById(R.id.notificationIcon);
        products = new ArrayList();
        bannerContainer = findViewById(R.id.adBannerContainer);
        recyclerView = findViewById(R.id.listView);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views cached so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        countView = findViewById(R.id.countText);
        loadingBar = findViewById(R.id.progressBar);
        // The registry is a shared instance; setting activity makes this screen the one it
        // notifies.
        notificationCounter = HomeNotificationRegistry.getInstance(this);
        notificationCounter.activity = this;
        updateNotificationCount(SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0"));

        notificationButton.setOnClickListener(new ProjectAdsClickListener(this, 0));
        backButton.setOnClickListener(new ProjectAdsClickListener(this, 1));

        projectId = getIntent().getStringExtra("project_id");
        String projectName = getIntent().getStringExtra("project_name");
        titleView.setText(projectName);

        setupRecyclerView();
        fetchProjectAds();
    }

    /**
     * Cancels ApiClient's pending calls before the activity is torn down.
     */
    @Override
    public final void onDestroy() {
        ApiClient.cancelPendingCalls();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = App.appContext;
        String notificationCount = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        // Reassigns the shared registry's activity on every resume and refreshes the badge from
        // preferences.
        if (this.notificationCounter != null) {
            this.notificationCounter.activity = this;
        }
        updateNotificationCount(notificationCount);
    }

    @Override
    public final void updateNotificationCount(String notificationCount) {
        // Both the ASCII "0" and the Arabic-Indic zero hide the badge.
        if (notificationCount.equals("0") || notificationCount.equals("\u0660")) {
            notificationBadge.setVisibility(View.GONE);
            return;
        }
        notificationBadge.setVisibility(View.VISIBLE);
        try {
            // Counts above 99 display as "99+" (e.g. "150"); text that does not parse is shown as
            // it is.
            if (Integer.parseInt(notificationCount) > 99) {
                notificationCount = "99+";
            }
        } catch (Exception e) {
        }
        notificationBadge.setText(notificationCount);
    }

    public final void fetchProjectAds() {
        // The spinner appears only while the list is still empty, i.e. on the first load.
        if (products.size() == 0) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        if (AppUtility.isNetworkConnected()) {
            String projectIdStr = projectId;
            int page = pageNumber;
            long lastTime = lastUpdateTime;
            JsonResponseHandler responseHandler = new JsonResponseHandler(this, 23);
            if (AppUtility.isNetworkConnected()) {
                // The body asks for 50 ads per page: {"projectId", "numberperpage": "50", "page",
                // "lastUpdateTime"}.
                JSONObject requestBody = new JSONObject();
                try {
                    requestBody.put("projectId", projectIdStr);
                    requestBody.put("numberperpage", "50");
                    requestBody.put("page", page);
                    requestBody.put("lastUpdateTime", lastTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ApiClient.postJsonWithRefresh(this, "/get-project-ads", requestBody, responseHandler);
            } else {
                Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lists the items vertically with a LinearLayoutManager; the same manager is given to
     * LoadMoreListener along with 4.
     */
    public final void setupRecyclerView() {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(SharedData.getCategoryGridColumnCount(this), 1);
        layoutManager = new LinearLayoutManager(this);

        adapter = new ProductListAdapter(this, products, 0, itemClickListener, false, 0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreListener(this, layoutManager, 4));
    }

}
