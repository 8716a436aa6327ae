/*
 * Shows the home screen's category grid. onCreateView requests all categories and listens for a
 * local broadcast. setupRecyclerView builds a three-column RTL grid whose adapter receives the
 * fragment's displayItems, containers, banners2 and bidLots lists. handleCategoriesResponse
 * rebuilds those lists from the server JSON and caches the response in preferences; for groups
 * with click type 2 it calls loadHomeBids, which uses a cached copy or asks the server and ends in
 * handleBidsResponse to refresh or drop that group's row. onPause and onResume stop and restart
 * banner auto-scroll and push the notification count to the host HomeBaseActivity.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.HomeCategoryAdapter;
import app.analytics.EventTracker;
import app.callbacks.HomeNotificationRegistry;
import app.callbacks.NotificationListener;
import app.callbacks.ResponseHandler;
import app.config.DebugConfig;
import app.bidding.ResponseCallback;
import com.squareup.picasso.Picasso;
import app.dispatch.NoOpTouchListener;
import app.connectivity.MultiActionReceiver;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.Gson;
import com.ralvodex.binding.model.BidsListResponse;
import com.ralvodex.models.ActionItem;
import com.ralvodex.models.ServerResultNotification;
import com.ralvodex.models.SharedData;
import com.ralvodex.models.categoryProjects.CategoriesObject;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.models.categoryProjects.CategoryContainers;
import com.ralvodex.models.categoryProjects.CategoryGroup;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity;
import com.ralvodex.mzadyemen.activities.ApiResponseHandler;
import com.ralvodex.mzadyemen.activities.HomeBaseActivity;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.CategoryJsonParser;
import com.ralvodex.utils.BannerLoader;
import com.ralvodex.widgets.RtlGridLayoutManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The host must be a QatarAuctionHomeTabActivityNew, because setupRecyclerView casts
 * requireActivity() to it; onResume and onNotificationReceived cast the host to HomeBaseActivity.
 */
public class CategoriesHomeFragment extends BaseFragment implements View.OnClickListener, NotificationListener {
    /**
     * Only results carrying this code, 101, are handled in onActivityResult; results with any
     * other request code are ignored.
     */
    public final int requestCode = 101;
    /**
     * Column count for the RtlGridLayoutManager and also the row width used for the first and last
     * cell marks in handleCategoriesResponse, so changing it changes both.
     */
    public final int spanCount = 3;
    public HomeCategoryAdapter adapter;
    public RecyclerView recyclerView;
    public RtlGridLayoutManager layoutManager;
    /**
     * Replaced by the parsed object on each categories response.
     */
    public CategoriesObject categoriesResponse = new CategoriesObject();
    public static final int ZERO = 0;
    /**
     * Set to null in onCreateView so that setupRecyclerView allocates it together with containers,
     * banners2 and bidLots; handleCategoriesResponse calls clear on all four, so they must exist
     * before it runs.
     */
    public ArrayList<CategoryGroup> categoryGroups;
    /**
     * Holds one entry per category group, plus, after each ad group with click type 0, that
     * group's child categories; handleBidsResponse looks up a group's entry here by bannerId.
     */
    public ArrayList<CategoryContainers> containers;
    public ArrayList banners2;
    public ArrayList bidLots;
    public Handler handler;
    public ProgressBar progressBar;
    /**
     * onResume reads this to make the static back button of HomeBaseActivity visible or invisible.
     */
    public boolean showBadge = false;
    public View rootView;

    /**
     * Adapter rows: the search entry first, then each group whose click type and banner click type
     * are both 0.
     */
    public final ArrayList<Object> displayItems = new ArrayList<>();


    @Override
    public final void onNotificationReceived(String body, ServerResultNotification serverResultNotification) {
        // Null notifications are ignored, and nothing is pushed while the fragment has no
        // activity.
        if (serverResultNotification != null) {
            String notificationCount = serverResultNotification.getNotificationCount();
            if (getActivity() != null) {
                ((HomeBaseActivity) getActivity()).updateNotificationCount(notificationCount);
            }
        }
    }


    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupRecyclerView();
        handler = new Handler();


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The toast and the new-ad screen appear only for code 101 together with RESULT_OK.
        if (requestCode == this.requestCode) {

            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getActivity()
                        , requireContext().getString(R.string.deletion_ad_success), Toast.LENGTH_SHORT).show();
                // Opens the ad editor in create mode, with IS_EDIT_ADVERTISE false and
                // PRODUCT_ISAD "1".
                final Intent intent = new Intent(getActivity(), AddEditAdvertiseActivity.class);
                intent.putExtra("IS_EDIT_ADVERTISE", false);
                intent.putExtra("PRODUCT_ISAD", "1");
                startActivity(intent);
            }

        }

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_categories_all_new, container, false);
        // Assigns this fragment to the registry's single listener field, replacing any earlier
        // listener.
        HomeNotificationRegistry.getInstance(getActivity()).listener = this;

        recyclerView = rootView.findViewById(R.id.recyclerView);
        ActionItem add = new ActionItem(2, "Slide Menu", null);
        ActionItem del = new ActionItem(2, "Free Advertisement", null);
        ActionItem update = new ActionItem(2, "Search Items", null);
        add.setSticky(true);
        del.setSticky(true);
        update.setSticky(true);
        progressBar = rootView.findViewById(R.id.progressBar);
        // onActivityCreated runs after onCreateView, so the null set here makes its
        // setupRecyclerView call allocate fresh lists.
        categoryGroups = null;
//load Categories Function
        ApiRequests.getCategoriesAllProjects(getActivity(), new ResponseCallback(this));
//end load Categories Function
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(refreshReceiver, new android.content.IntentFilter("refreshHomePageLots"));
        return rootView;
    }
    /**
     * Kept in a field so the object registered in onCreateView is the one onDestroy unregisters.
     */
    public final MultiActionReceiver refreshReceiver = new MultiActionReceiver(this, 9);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver);
    }


    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Refreshes the shared grid column count; any exception is swallowed so that pausing
            // still goes on to stop the banner.
            SharedData.number_columns = SharedData.getCategoryGridColumnCount(getActivity());//number of grid view columns
        } catch (Exception e) {
        }

        // Each link is null-checked because the adapter and its banner pager may not exist yet.
        if (adapter != null && adapter.bannerPager != null && adapter.bannerPager.viewPager != null) {
            adapter.bannerPager.viewPager.stopAutoScroll();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Falls back to "0" when no count is stored.
        String notificationCount = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        if (getActivity() != null) {
            ((HomeBaseActivity) getActivity()).updateNotificationCount(notificationCount);
        }
        // Restarts auto-scroll only when it is not already running, pairing with the stop in
        // onPause.
        if (adapter != null && adapter.bannerPager != null && adapter.bannerPager.viewPager != null && !adapter.bannerPager.viewPager.running) {
            adapter.bannerPager.viewPager.startAutoScroll();
        }

        //handle Home Back Button Visibility
        if (showBadge) {
            HomeBaseActivity.backButton.setVisibility(View.VISIBLE);
        }
        else {
            HomeBaseActivity.backButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EventTracker.logScreen(requireActivity(), "HomePage");
    }

    /**
     * Runs from onActivityCreated and again after a requested refresh. Lists are allocated only
     * while categoryGroups is null, so a rerun keeps the same list objects and builds a new layout
     * manager and adapter over them.
     */
    public final void setupRecyclerView() {
        if (categoryGroups == null) {
            categoryGroups = new ArrayList<>();
            containers = new ArrayList<>();
            banners2 = new ArrayList<>();
            bidLots = new ArrayList<>();
        }

        layoutManager = new RtlGridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        // The adapter, launcher and listeners are set only while the fragment is added, since they
        // need the activity's assets and the host activity.
        if (isAdded()) {
            Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/Muli-Regular.ttf");
            adapter = new HomeCategoryAdapter(getActivity(), displayItems, containers, banners2, bidLots, customFont, new com.huawei.location.c(this, 15));
            recyclerView.setAdapter(adapter);
            // Throws ClassCastException if the host is not QatarAuctionHomeTabActivityNew; the
            // adapter reuses that activity's resultLauncher.
            HomeBaseActivity homeActivity = (QatarAuctionHomeTabActivityNew) requireActivity();
            adapter.launcher = homeActivity.resultLauncher;
            recyclerView.addOnScrollListener(new ScrollVisibilityListener(this));
            recyclerView.setOnTouchListener(new NoOpTouchListener(1));
        }
    }

    /**
     * position is the group index that handleBidsResponse later uses with categoryGroups.
     */
    public final void loadHomeBids(final int position) {
        String currentBids = SharedPreferencesHelper.getInstance().getString("home_bidding_groups", "");
        // With nothing stored under home_bidding_groups, the lots are requested from the server.
        // Otherwise the stored JSON is parsed and handled at once, before loadHomeBids returns.
        if (currentBids.isEmpty()) {
            ApiClient.sendRequest(activity, "/bidding/home-page-lots", new JSONObject(), new ResponseHandler(this, position, 2));

        }

        else {
            BidsListResponse bidsListResponse = new Gson().fromJson(currentBids, BidsListResponse.class);
            handleBidsResponse(position, bidsListResponse);
        }


    }


    public final void handleBidsResponse(int position, BidsListResponse bidsListResponse) {
        // A position of -1 means no group, so nothing is refreshed or removed.
        if (position == -1) return;
        // position is the group index; containers also holds the child categories of ad groups,
        // so the group's own entry is the one that carries its id.
        int index = 0;
        while (index < containers.size() && !categoryGroups.get(position).getId().equals(containers.get(index).getBannerId())) index++;

        // Success needs status 0 and a non-null, non-empty data list.
        if (bidsListResponse.getStatus() == 0 && bidsListResponse.getData() != null && bidsListResponse.getData().size() > 0) {
            // A fresh list replaces bidLots and becomes the adapter's biddingProjects, with
            // biddingAdapter set to null first.
            this.bidLots = new ArrayList<>();
            bidLots.addAll(bidsListResponse.getData());
            this.adapter.biddingAdapter = null;
            this.adapter.biddingProjects = bidLots;
            // The adapter row is the container index plus 2; for example, container 3 refreshes
            // item 5.
            this.adapter.notifyItemChanged(index + 2);
        }
        else {
            // On failure or an empty list, the group's entry is removed from containers and its
            // row from the adapter.
            if (index < containers.size()) {
                // The size check means a group with no matching entry removes nothing.
                containers.remove(index);
                adapter.notifyItemRemoved(index + 2);
            }
        }
    }

    /**
     * Static, so the caller passes the fragment explicitly. The four data lists and displayItems are
     * cleared before the rebuild.
     */
    public static void handleCategoriesResponse(CategoriesHomeFragment fragment, JSONObject response, boolean requestedRefresh) {
        ArrayList<Object> displayItems = fragment.displayItems;

        fragment.progressBar.setVisibility(View.GONE);

        fragment.categoryGroups.clear();
        fragment.banners2.clear();
        fragment.bidLots.clear();
        fragment.containers.clear();
        displayItems.clear();

        // Parsing follows the clearing, so if it throws, the lists are left empty.
        fragment.categoriesResponse = CategoryJsonParser.parseCategoriesObject(response);

        BannerLoader.loadFullScreenBanners(fragment.getActivity(), null);

        if (!DebugConfig.isDebugEnabled)
            Log.d(CategoriesHomeFragment.class.getName(), "CAT_RESPON > " + response);
        fragment.categoryGroups.addAll(fragment.categoriesResponse.getCategoryGroups());
        fragment.banners2.addAll(fragment.categoriesResponse.getBanners());

        // Builds containers in group order, one entry per group, copying the group's display,
        // click and child-category fields.
        for (int i = 0; i < fragment.categoryGroups.size(); i++) {
            CategoryContainers category = new CategoryContainers();

            category.setBannerId(fragment.categoryGroups.get(i).getId());
            category.setIsAds(fragment.categoryGroups.get(i).getIsAds());
            category.setIsInternal(fragment.categoryGroups.get(i).getIsInternal());
            category.setLikeCount(fragment.categoryGroups.get(i).getLikeCount());
            category.setCommentCount(fragment.categoryGroups.get(i).getCommentCount());
            category.setCategoryName(fragment.categoryGroups.get(i).getCategoryName());
            category.setCatImgUrl(fragment.categoryGroups.get(i).getProductMainImage());
            category.setSmallImgUrl(fragment.categoryGroups.get(i).getProductMainImageLow());
            category.setProductId(fragment.categoryGroups.get(i).getProductId());
            category.setCategoryId(fragment.categoryGroups.get(i).getCategoryId());
            category.setProductWebsiteUrl(fragment.categoryGroups.get(i).getProductWebsiteUrl());
            category.setBannerVideo(fragment.categoryGroups.get(i).getBannerVideo());
            category.setUserNumber(fragment.categoryGroups.get(i).getUserNumber());
            category.setUserId(fragment.categoryGroups.get(i).getUserId());
            category.setIsSimpleView(fragment.categoryGroups.get(i).getIsSimpleView());
            category.setClicktype(fragment.categoryGroups.get(i).getClicktype());
            category.setBannerClickType(fragment.categoryGroups.get(i).getBannerClickType());
            category.setCategories(fragment.categoryGroups.get(i).getCategories());
            Log.d(CategoriesHomeFragment.class.getName(), "CategoryName -->" + fragment.categoryGroups.get(i).getCategoryName());

            // Only ad groups with click type 0 get the name fields and label 0 and have their
            // children appended right after them; for example, an ad group with 4 children adds 5
            // entries. getIsAds must be non-null here.
            if ((fragment.categoryGroups.get(i).getIsAds().equalsIgnoreCase("1"))
                    && (fragment.categoryGroups.get(i).getClicktype() == ZERO)
            ) {

                category.setCountOfProducts(fragment.categoryGroups.get(i).getCountOfProducts());
                category.setName(fragment.categoryGroups.get(i).getName());
                category.setName_en(fragment.categoryGroups.get(i).getName_en());
                category.setName_ar(fragment.categoryGroups.get(i).getName_ar());
                category.setLable(ZERO);
                fragment.containers.add(category);
                for (int j = 0; j < fragment.categoryGroups.get(i).getCategories().size(); j++) {
                    // The Gson round trip turns a Category into a new CategoryContainers with the
                    // fields whose JSON names match; the fields below are then copied explicitly.
                    CategoryContainers category1 = new Gson().fromJson(new Gson().toJson(fragment.categoryGroups.get(i).getCategories().get(j)), new CategoryContainersTypeToken().getType());
                    // mark the first and the last cell of each grid row
                    if (j % fragment.spanCount == 0) {
                        category1.setIsFirstOne(ZERO);
                    } else if ((j + 1) % fragment.spanCount == 0) {
                        category1.setIsLastOne(ZERO);
                    }
                    category1.setCountOfProducts(fragment.categoryGroups.get(i).getCategories().get(j).getCountOfProducts());
                    category1.setCategoryType(fragment.categoryGroups.get(i).getCategories().get(j).getCategoryType());
                    category1.setSpanCount(fragment.categoryGroups.get(i).getCategories().get(j).getSpanCount());
                    category1.setBackgroundColor(fragment.categoryGroups.get(i).getCategories().get(j).getBackgroundColor());
                    category1.setCategoryTags(fragment.categoryGroups.get(i).getCategories().get(j).getCategoryTags());
                    category1.setBannerFixed(fragment.categoryGroups.get(i).getCategories().get(j).getBannerFixed());
                    fragment.containers.add(category1);

                }

            } else {
                fragment.containers.add(category);
            }

            // Called after this group's entry is already in containers, so a cached bids reply
            // handled at once can find it by bannerId.
            if (fragment.categoryGroups.get(i).getClicktype() == 2) {
                fragment.loadHomeBids(i);
            }

        }


        // If building the search entry throws, the error is dropped and displayItems starts with
        // the groups instead.
        try {
            CategoryGroup category = new CategoryGroup();
            category.setName(App.appContext.getString(R.string.label_search_ads));
            category.setSearchIcon(R.drawable.ic_cat_search);
            displayItems.add(category);
        } catch (Exception e) {

        }
        // The icons of the groups shown as rows are fetched into Picasso's cache before the grid
        // is refreshed.
        for (int i = 0; i < fragment.categoryGroups.size(); i++) {
            if (fragment.categoryGroups.get(i).getClicktype() == ZERO && fragment.categoryGroups.get(i).getBannerClickType() == ZERO) {
                Picasso.get().load(fragment.categoryGroups.get(i).getIcon()).fetch();
                displayItems.add(fragment.categoryGroups.get(i));
            }
        }
        // A single full refresh after all rows are added.
        fragment.adapter.notifyDataSetChanged();

        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);

        // Prefetches every child category image into Picasso's cache; each group's getCategories
        // must be non-null.
        for (CategoryGroup categoryGroup : fragment.categoryGroups) {

            for (Category category : categoryGroup.getCategories()) {
                String imageUrl = category.getCatImgUrl();
                Picasso.get().load(imageUrl).fetch();
            }
        }
        // The raw response is stored under "Categories" only after the screen has been filled.
        SharedPreferencesHelper.getInstance().setString("Categories", response.toString());//save response to local

        // Visitor data is requested only for a registered user and only while the fragment is
        // still added.
        if (UserHelper.isRegistered()) {
            User logedInUser = UserHelper.getStoredUser();
            if (fragment.isAdded()) {
                ApiRequests.getVisitorUser(fragment.activity, logedInUser, new ApiResponseHandler(fragment, 4));
            }
        }

        // On refresh, setupRecyclerView builds a new adapter over the lists that were just filled.
        if (requestedRefresh) {
            fragment.setupRecyclerView();

        }


    }

}
