/*
 * Lists the signed-in user's own ads, filtered by an All, Active or Inactive tab or by an
 * account-overview mode, and pages in more rows as the list scrolls. A fetch starts from
 * reloadProducts or a tab click, each of which resets paging before loadProducts sends the request
 * with a ProductListResponseHandler. The adapter, filter, bottom layout and selection count are
 * static, so every instance and static caller shares them. Row actions arrive through
 * DeleteEditAdvListener and either call the API or launch a confirmation or edit screen. The
 * fragment listens for "refreshUserAds" between onCreate and onDestroy and forwards notification
 * counts to a HomeBaseActivity host.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.MyProductListItemEnum;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.custom.CustomIconifiedButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.DeleteEditAdvListener;
import com.ralvodex.models.Product;
import com.ralvodex.models.ServerResultNotification;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity;
import com.ralvodex.mzadyemen.activities.HomeBaseActivity;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;

import app.ui.adapters.ProductAdapter;
import app.bidding.ResponseCallback;
import app.callbacks.HomeNotificationRegistry;
import app.callbacks.LoadMoreListener;
import app.callbacks.NotificationListener;
import app.connectivity.MultiActionReceiver;
import app.dispatch.MessageHandler;

import java.util.ArrayList;

public class MyAdsFragment extends BaseFragment implements View.OnClickListener, DeleteEditAdvListener, NotificationListener {
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Static so that setHeaderState can reach it without an instance. setupAdapter replaces it
     * each time a view is created.
     */
    public static ProductAdapter productAdapter;
    public ArrayList products;
    /**
     * Values used in this file: 0 for all ads, 1 for active, 2 for inactive, and 3 for account
     * overview. It is static, so the last choice carries over to the next instance.
     */
    public static int filterType = 0;
    /**
     * page resets to 1 on each reload or tab change.
     */
    public int page = 1, itemCount;
    public String searchQuery = "";
    public LoadMoreListener scrollListener;
    public ProgressBar progressBar;

    public CustomTextView tabAll, tabActive, tabInactive;
    public LinearLayout emptyLayout;
    public static LinearLayout bottomLayout;
    /** Number of ads picked in selection mode; cleared when the selection is reset. */
    public static int selectedCount = 0;
    public LinearLayoutManager layoutManager;
    /**
     * Read from the arguments and sent unchanged in every fetch. It stays an empty string when no
     * arguments are given.
     */
    public String notificationId = "";

    public boolean notificationsLoaded = false;
    public Context context;

    public boolean isNightMode;

    public HomeNotificationRegistry popupManager;

    public User currentUser;
    /**
     * Parsed to doubles only when request 81 returns OK, to open the map at that single point.
     */
    public final String defaultLatitude = "25.3", defaultLongitude = "51.6", defaultAddress = "";
    public Dialog progressDialog;

    /**
     * All five launchers are registered as field initializers, so registration happens before the
     * fragment is created, as registerForActivityResult requires. Each uses a
     * ProductResultCallback with its own kind, from 0 to 4, to tell the results apart.
     */
    public final ActivityResultLauncher userResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ProductResultCallback(this, 0)
    );
    public final ActivityResultLauncher refreshLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ProductResultCallback(this, 1)
    );
    public final ActivityResultLauncher confirmLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ProductResultCallback(this, 2));
    /**
     * Used by onDeleteAdvPressed to show the delete confirmation.
     */
    public final ActivityResultLauncher deleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ProductResultCallback(this, 3));

    /**
     * Used by onEditAdvPressed to open the ad editor.
     */
    public final ActivityResultLauncher editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ProductResultCallback(this, 4));

    public MyAdsFragment() {
        // The list exists from construction, so openProductAt and the result-111 handler can run
        // before any view is built.
        products = new ArrayList<>();
    }

    public boolean isRefreshing = false;

    /**
     * Bound to the main looper, so a message sent from any thread is handled on the UI thread.
     */
    public final MessageHandler refreshHandler = new MessageHandler(this, Looper.getMainLooper(), 14);

    public Product pendingProduct, pendingDeleteProduct;

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy.
     */
    public final MultiActionReceiver refreshReceiver = new MultiActionReceiver(this, 11);
    /**
     * loadProducts returns at once while isRequesting is true. Reloads and tab clicks clear it
     * before fetching.
     */
    public boolean hasMoreItems = false, isRequesting = false;
    /**
     * A one-shot flag taken from the arguments: reloadProducts uses it once to choose filter 3 and
     * then clears it.
     */
    public boolean isAccountOverview = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, which is why showProgressDialog
        // rechecks which context its dialog belongs to.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (UserHelper.isRegistered()) {
            currentUser = UserHelper.getStoredUser();
        }

        // Registered before the view exists, so a broadcast can arrive even when no list is shown
        // yet.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, new IntentFilter("refreshUserAds"));
    }

    public static void setHeaderState(int type) {
        // This is a no-op until an adapter exists. Otherwise it sets the view mode and redraws
        // only position 0.
        if (MyAdsFragment.productAdapter != null) {
            MyAdsFragment.productAdapter.setViewMode(type);
            MyAdsFragment.productAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myad, container, false);

        // The context is stored for the unregister call in onDestroy.
        context = requireContext();
        popupManager = HomeNotificationRegistry.getInstance(activity);
        // Registering as listener routes onNotificationReceived to this fragment. The registry
        // instance is shared, so the fragment whose view was created most recently receives the
        // calls.
        popupManager.listener = this;
        CustomIconifiedButton addAdButton = rootView.findViewById(R.id.addButton);

        addAdButton.setOnClickListener(this);

        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        CustomTextView titleText = rootView.findViewById(R.id.titleText);

        bottomLayout = rootView.findViewById(R.id.bottomLayout);
        tabAll = rootView.findViewById(R.id.tab_all);
        tabActive = rootView.findViewById(R.id.tab_active);
        tabInactive = rootView.findViewById(R.id.tab_inactive);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Both the list and the empty layout stay hidden behind the progress bar until a load
        // result decides which one to show.
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        tabAll.setOnClickListener(this);
        tabActive.setOnClickListener(this);
        tabInactive.setOnClickListener(this);

        isNightMode = LocaleHelper.isNightMode(activity);
        // Tab styles depend on isNightMode, so it must be read first.
        updateTabStyles();
        // The adapter is attached before the scroll listener is added, and it replaces products
        // with a fresh empty list.
        setupAdapter();

        // The scroll listener must exist before reloadProducts runs below, because reloadProducts
        // calls scrollListener.resetState.
        scrollListener = new LoadMoreListener(this, layoutManager, 9);
        recyclerView.addOnScrollListener(scrollListener);

        if (activity instanceof QatarAuctionHomeTabActivityNew) {
            // Only the two known host activities get a tap listener on their header container. Any
            // other host just has the header set to mode 0.
            QatarAuctionHomeTabActivityNew.tabContainer.setOnClickListener(new SelectionToggleListener(MyAdsFragment.this, 0));
        } else if (activity instanceof MyProductsActivity) {
            MyProductsActivity.profileContainer.setOnClickListener(new SelectionToggleListener(MyAdsFragment.this, 1));
        } else {
            setHeaderState(0);
        }

        // With no arguments, no load starts here and the progress bar stays visible.
        if (getArguments() != null) {
            notificationId = getArguments().getString("notificationId");
            isAccountOverview = getArguments().getBoolean("accountOverview");
            if (isAccountOverview) {
                // This sets filter 3 early so that updateTabStyles, if called before the reload,
                // sees it. reloadProducts then applies 3 again and clears the flag.
                MyAdsFragment.filterType = 3;
            }
            reloadProducts();
        }

        return rootView;

    }

    @SuppressWarnings("deprecation")
    public void updateTabStyles() {
        if (activity instanceof QatarAuctionHomeTabActivityNew) {
            QatarAuctionHomeTabActivityNew.isSelectionMode = false;
            QatarAuctionHomeTabActivityNew.postAdLayout.setAlpha(0.5f);
            QatarAuctionHomeTabActivityNew.themeIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), LocaleHelper.isNightMode(requireContext()) ? R.drawable.baseline_check_box_outline_blank_24_white : R.drawable.baseline_check_box_outline_blank_24));

        } else if (activity instanceof MyProductsActivity) {
            MyProductsActivity.isSelectionMode = false;
            MyProductsActivity.actionLayout.setAlpha(0.5f);
            MyProductsActivity.toolbarIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), LocaleHelper.isNightMode(requireContext()) ? R.drawable.baseline_check_box_outline_blank_24_white : R.drawable.baseline_check_box_outline_blank_24));

        }

        // Selection is cleared only once an adapter exists, since products is replaced when the
        // adapter is set up.
        if (productAdapter != null) {
            for (int i = 0; i < products.size(); i++) {
                ((Product) products.get(i)).setSelectedAd(false);
            }
            productAdapter.notifyDataSetChanged();
        }
        // Filter 3 falls to the final else, so account overview highlights the Inactive tab.
        if (filterType == 0) {
            styleActiveTab(tabAll);
            styleInactiveTab(tabActive);
            styleInactiveTab(tabInactive);
        } else if (filterType == 1) {
            styleActiveTab(tabActive);
            styleInactiveTab(tabAll);
            styleInactiveTab(tabInactive);
        } else {
            styleActiveTab(tabInactive);
            styleInactiveTab(tabActive);
            styleInactiveTab(tabAll);
        }
    }

    public void styleActiveTab(CustomTextView tab) {
        // Both styles use typeface type 1. Only colour and background mark the selected tab.
        tab.setTypeface(CustomTextView.getTypefaceByType(1, activity));
        tab.setTextColor(ContextCompat.getColor(activity, R.color.dodgerBlue));
        tab.setBackgroundResource(R.drawable.background_ad_tab);
    }

    public void styleInactiveTab(CustomTextView tab) {
        tab.setTypeface(CustomTextView.getTypefaceByType(1, activity));
        // In night mode, inactive tabs share the active text colour and differ only by their
        // background.
        tab.setTextColor(ContextCompat.getColor(activity, isNightMode ? R.color.dodgerBlue : R.color.darkSlateBlue));
        tab.setBackgroundResource(isNightMode ? R.drawable.background_ad_inactive_tab_night : R.drawable.background_ad_inactive_tab);
    }

    /**
     * Shows that the page could not be loaded: with no rows yet the empty layout replaces the
     * list, and a toast reports the failure.
     */
    public void polulateErrorList() {
        if (products == null || products.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        Toast.makeText(activity, R.string.error_message, Toast.LENGTH_SHORT).show();
    }

    public void setupAdapter() {
        // A new empty list is created on every call, so rows from a previous view are dropped.
        products = new ArrayList<>();
        productAdapter = new ProductAdapter(activity, products, new com.huawei.location.c(this, 19));
        // View mode 1 is set before the adapter is attached to the RecyclerView.
        MyAdsFragment.productAdapter.setViewMode(1);
        recyclerView.setAdapter(productAdapter);
    }

    public void showProgressDialog(String message) {
        // Built once per host and then reused; later calls only change the message. It is not
        // cancelable, so Back does not dismiss it.
        if ((this).progressDialog == null || ((ContextWrapper) (this).progressDialog.getContext()).getBaseContext() != requireContext()) {
            // Dialog.getContext returns a ContextWrapper whose base is compared with the current
            // context. A different base, such as after the retained fragment is attached to a
            // recreated activity, forces the dialog to be rebuilt for the new host.
            View progressView = LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog_ad, null);
            (this).progressDialog = new Dialog(requireContext(), R.style.AppCompatProgressDialogStyle);
            (this).progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            (this).progressDialog.setCancelable(false);
            (this).progressDialog.setContentView(progressView);
            androidx.appcompat.graphics.drawable.a.x((this).progressDialog.getWindow(), 0);
        }

        // Update message
        MaterialTextView messageText = (this).progressDialog.findViewById(R.id.progress_dialog_msg);
        messageText.setText(message);

        (this).progressDialog.show();
    }

    public void loadProducts() {
        // A call made while a request is marked in flight is dropped rather than queued.
        if (isRequesting) return;

        // No category filter is applied: the category id is 0. Each page asks for 50 items.
        long categoryId = 0L;
        // The request carries the current static filterType, the page, the stored user,
        // searchQuery and notificationId. ProductListResponseHandler kind 1 handles the reply.
        ApiRequests.fetchUserAds(this.activity, MyAdsFragment.filterType, 50, categoryId, page, UserHelper.getStoredUser(), Boolean.FALSE, "", searchQuery, notificationId, new ProductListResponseHandler(MyAdsFragment.this, 1));
    }

    public void reloadProducts() {
        // An unregistered user gets no reload at all, so the list stays as it was.
        if (UserHelper.isRegistered()) {
            if (isAccountOverview) {
                MyAdsFragment.filterType = 3;
            } else {
                MyAdsFragment.filterType = 0;
            }
            // For example, with accountOverview true in the arguments, the first reload uses
            // filter 3, and any later call uses 0.
            isAccountOverview = false;
            // Paging state is reset before loading so the new filter starts at page 1 and the
            // scroll listener does not continue the old list.
            scrollListener.resetState();
            page = 1;
            hasMoreItems = false;
            isRequesting = false;
            loadProducts();
        }
    }

    @Override
    public void onClick(View view) {

        // Only the add button and the three tabs register this listener in onCreateView.
        if (view.getId() == R.id.addButton) {
            AppUtility.startAddAdvertise(getActivity());
        } else {
            if (view.getId() == R.id.tab_all) {
                MyAdsFragment.filterType = 0;
            }
            if (view.getId() == R.id.tab_active) {
                MyAdsFragment.filterType = 1;
            }
            if (view.getId() == R.id.tab_inactive) {
                MyAdsFragment.filterType = 2;
            }
            // The same reset as reloadProducts, but it keeps the tab just chosen instead of
            // picking 0 or 3. updateTabStyles also clears any selection.
            scrollListener.resetState();
            page = 1;
            hasMoreItems = false;
            isRequesting = false;
            updateTabStyles();
            loadProducts();
        }
    }

    @Override
    public void onSelectAdv(int positionAd, String newAdsIds) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(refreshReceiver);
    }

    public static void notifyRefresh(@NonNull MyAdsFragment fragment) {
        // Message 0 is posted to refreshHandler and processed later on the main thread, never
        // inside this call.
        fragment.refreshHandler.sendEmptyMessage(0);
    }

    public void openProductAt(int productPosition) {
        // Three cases show the same toast: an empty list, a negative position, and a position at
        // or past the end. For example, with 3 products, position 3 reaches the final else.
        if (products.isEmpty()) {
            Toast.makeText(App.appContext, R.string.error_product_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        if (productPosition < 0) {
            Toast.makeText(App.appContext, R.string.error_product_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        if (products.size() > productPosition) {
            // Rows whose item type is not ADS are ignored without any message.
            if (((Product) products.get(productPosition)).getItemType() == MyProductListItemEnum.ADS) {
                Product product = (Product) products.get(productPosition);
                if (AppUtility.isNetworkConnected()) {
                    // The position is passed along with the product and its id.
                    AppUtility.openAdDetails(requireActivity(), product, product.getId(), productPosition);
                } else {
                    Toast.makeText(App.appContext, R.string.network_unavailable, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(App.appContext, R.string.error_product_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The stored user is reloaded before super, so currentUser is fresh whenever the host is
        // recreated.
        if (UserHelper.isRegistered()) {
            currentUser = UserHelper.getStoredUser();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 101) {
            // After a successful login (request 101), the list reloads at once if plan categories
            // are already cached under "YemenPlanCategories". Otherwise the categories are fetched
            // with ProductListResponseHandler kind 0.
            if (resultCode == Activity.RESULT_OK) {// login ok then get plans
                currentUser = UserHelper.getStoredUser();
                SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance();
                String planCategoryKey = "YemenPlanCategories";
                String planCategoryStr = pref.getString(planCategoryKey, null);
                if (planCategoryStr != null) {
                    reloadProducts();
                } else {
                    ApiRequests.getPlanCategories(requireActivity(), new ProductListResponseHandler(MyAdsFragment.this, 0));
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {

                // A cancelled login only asks a QatarAuctionHomeTabActivityNew host to refresh on
                // resume. No other host reacts.
                if (activity instanceof QatarAuctionHomeTabActivityNew) {
                    ((QatarAuctionHomeTabActivityNew) activity).shouldRefreshOnResume = true;
                }
            }

        }
        if (requestCode == 102) {
            // Request 102 repeats the successful-login path of 101 but has no cancelled branch.
            if (resultCode == Activity.RESULT_OK) {
                currentUser = UserHelper.getStoredUser();
                SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance();
                String planCategoryKey = "YemenPlanCategories";
                String planCategoryStr = pref.getString(planCategoryKey, null);
                if (planCategoryStr != null) {
                    reloadProducts();
                } else {
                    ApiRequests.getPlanCategories(requireActivity(), new ProductListResponseHandler(MyAdsFragment.this, 0));
                }

            }
        }
        if (requestCode == 81 && resultCode == Activity.RESULT_OK) {
            ArrayList<LatLng> latLngList = new ArrayList<>();
            // The map opens with a one-point list built from the default coordinates and an empty
            // address.
            latLngList.add(new LatLng(Double.parseDouble(defaultLatitude), Double.parseDouble(defaultLongitude)));
            AppUtility.openMap(activity, latLngList, defaultAddress);
        }

        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                Product productAdv = data.getParcelableExtra("PRODUCT_DATA");
                // The returned product replaces the first row with the same id, keeping that row's
                // local category flag and selection state. Only that row is redrawn.
                if (productAdv != null && products != null) {
                    for (int i = 0; i < products.size(); i++) {

                        if (productAdv.getId() == ((Product) products.get(i)).getId()) {
                            productAdv.setIsAdsCategory(((Product) products.get(i)).getIsAdsCategory());
                            productAdv.setSelectedAd(((Product) products.get(i)).getSelectedAd());
                            products.set(i, productAdv);

                            productAdapter.notifyItemChanged(i);

                            break;
                        }
                    }
                }
            }

        }
    }

    @SuppressWarnings("rawtypes")
    /**
     * Shows the message of a failed request (JsonResponseHandler kind 1 posts it to the UI
     * thread).
     */
    public void onServerError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void showContactDialog() {

        // Returns silently when detached, since the activity is needed for the strings and to
        // start the dialog.
        if (!isAdded() || activity == null) return;
        Intent intent = new Intent(activity, ConfirmationDialog.class);
        intent.putExtra("title_dialog", activity.getString(R.string.label_kindly_note));
        intent.putExtra("msg_dialog", activity.getString(R.string.error_video_view_limit_reached));
        intent.putExtra("BUTTON_TEXT", activity.getString(R.string.contact_us));
        intent.putExtra("isContactAction", true);
        // It is started with startActivity, not a launcher, so no result comes back to this
        // fragment.
        activity.startActivity(intent);

    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onDeleteAdvPressed(final int positionAd, final Product productAdv, String nameAd) {

        if (AppUtility.isNetworkConnected()) {
            // An ad whose main-video value is "2" cannot be deleted here. The contact dialog is
            // shown instead, and the same check guards editing.
            if (productAdv.getIsMainVideo().equalsIgnoreCase("2")) {
                showContactDialog();
                return;
            }
            // The product is stored before launching the dialog, so it is still available when
            // deleteLauncher's callback runs.
            pendingDeleteProduct = productAdv;
            Intent intent = new Intent(activity, ConfirmationDialog.class);
            intent.putExtra("title_dialog", getString(R.string.alert_confirm_delete_ad));
            intent.putExtra("position", positionAd);
            boolean showPremium = productAdv.getIsStarAd().equals("1") || productAdv.getIsSilverAd().equals("1");
            // The short "delete name?" message is used only for an ad that is not star or silver,
            // not in an ad-limit package, and not pending featured. Otherwise a list of warnings
            // is sent.
            if (!showPremium && productAdv.getIsInAdLimitPkg() == 0 && productAdv.getIsPendingFeatured().equals("0")) {
                intent.putExtra("msg_dialog", getString(R.string.dialog_msg_confirm_delete_ad) + " " + nameAd + " " + getString(R.string.dialog_msg_confirm_delete_ad2));

            } else {
                // For example, a star ad with package 0 and pending "0" yields two entries: the
                // premium alert, then the closing planning alert, which is always last.
                ArrayList<String> alertList = new ArrayList<>();
                if (productAdv.getIsPendingFeatured().equals("1")) {
                    alertList.add(getString(R.string.alert_plans_delete_pending_featured_ad));
                }
                if (productAdv.getIsStarAd().equals("1") || productAdv.getIsSilverAd().equals("1")) {
                    alertList.add(getString(R.string.label_alert_premium));
                }
                if (productAdv.getIsInAdLimitPkg() != 0) {
                    alertList.add(getString(R.string.alert_package_delete_com_featured_ad, productAdv.getLimitPkgName()));
                }

                alertList.add(getString(R.string.alert_delete_planning));
                // The single message is blanked so that only the alert list shows, aligned to the
                // start.
                intent.putExtra("msg_dialog", "");
                intent.putExtra("msg_dialog_1", alertList);
                intent.putExtra("msg_gravity", Gravity.START);
            }
            deleteLauncher.launch(intent);
        } else {
            Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefreshAdvPressed(final int positionAd, final Product productAdv, String productLanguage, Boolean free) {

        if (AppUtility.isNetworkConnected()) {
            // A free refresh renews the ad through RenewProductHandler with its position. A paid
            // one reposts it through ResponseCallback kind 13.
            if (free) {

                ApiRequests.renewProduct(activity, productAdv.getId() + "", new RenewProductHandler(MyAdsFragment.this, productAdv, positionAd));
            } else {

                String countryCode = currentUser.getUserCountryCode();
                String number = currentUser.getUserNumber();
                ApiRequests.repostProduct(activity, productAdv.getId() + "", new ResponseCallback(13, this, false, productAdv));
            }
        } else {
            Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onEditAdvPressed(final int positionAd, final Product productAdv, String productLanguage, String isAd) {

        // Editing requires a registered user. Otherwise the tap does nothing, without a message.
        if (UserHelper.isRegistered()) {
            if (productAdv.getIsMainVideo().equalsIgnoreCase("2")) {
                showContactDialog();
                return;
            }
            Intent intent = new Intent(activity, AddEditAdvertiseActivity.class);
            // The editor gets the product id, language and ad flag, plus markers for edit mode and
            // coming from My Ads.
            intent.putExtra("PRODUCT_ID", productAdv.getId());
            intent.putExtra("PRODUCT_LANG", productLanguage);
            intent.putExtra("PRODUCT_ISAD", isAd);
            intent.putExtra("IS_EDIT_ADVERTISE", true);
            intent.putExtra("FROM_MYAD", true);
            intent.putExtra("position", positionAd);

            editLauncher.launch(intent);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ApiClient.cancelPendingCalls();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The count is read from preferences, with "0" as the default, and shown on a
        // HomeBaseActivity host. Other hosts are skipped.
        if (!notificationsLoaded) {

            String notificationCount = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");


            if (activity != null && activity instanceof HomeBaseActivity) {
                ((HomeBaseActivity) activity).updateNotificationCount(notificationCount);
            }
        }
    }

    @Override
    public void onNotificationReceived(String notificationCount, ServerResultNotification serverResultNotification) {

        // A null server result leaves the badge unchanged. Otherwise the server's count replaces
        // the count passed in.
        if (serverResultNotification != null) {

            notificationCount = serverResultNotification.getNotificationCount();
            if (activity != null && activity instanceof HomeBaseActivity) {
                ((HomeBaseActivity) activity).updateNotificationCount(notificationCount);
            }
        }
    }
}
