/*
 * Shows the user's favorite products as a paged vertical list with search. loadFavorites posts the
 * page, search text and a screen-size-based image resolution to /get-user-favorites, and
 * responseCallback handles the answer. The requesting flag blocks a second request until that
 * handling clears it. reload starts over at page 1 for a registered user and otherwise launches
 * RegistrationActivity through registerLauncher. Deletion asks for confirmation through
 * deleteLauncher. Notification counts from HomeNotificationRegistry and from stored preferences
 * are pushed to a HomeBaseActivity host.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.DeleteEditAdvListener;
import com.ralvodex.models.Product;
import com.ralvodex.models.ServerResultNotification;
import com.ralvodex.models.SharedData;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ApiResponseHandler;
import com.ralvodex.mzadyemen.activities.HomeBaseActivity;
import com.ralvodex.mzadyemen.activities.RegistrationActivity;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.AppUtility;

import app.callbacks.HomeNotificationRegistry;
import app.callbacks.LoadMoreListener;
import app.callbacks.NotificationListener;
import app.connectivity.MultiActionReceiver;
import app.dispatch.ClickDispatcher;
import app.dispatch.MessageHandler;
import app.filter.MultiTextWatcher;
import app.ui.adapters.ProductListAdapter;
import app.widget.DeferredTask;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserFavoritesFragment extends BaseFragment implements View.OnClickListener, DeleteEditAdvListener, NotificationListener {
    /**
     * onCreateView replaces this with a new list and passes that same instance to the
     * ProductListAdapter, so reload empties it in place and the adapter sees the change.
     */
    public ArrayList<Product> items = new ArrayList<>();
    public Product product;
    /**
     * Sent as the page parameter of each request; reload sets it back to 1.
     */
    public int page = 1;
    public View rootView;

    public ImageView searchBtn;
    public boolean loading = false;
    /**
     * Guards loadFavorites against overlapping requests. It is set there and cleared there only
     * when there is no network, so the response handling has to reset it before another page can
     * load.
     */
    public boolean requesting = false;

    public Context context;
    public LinearLayout emptyLayout;
    public ProductListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ShopCustomAutoCompleteTextView search_ed_text;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public String searchQuery="";
    public Dialog dialog;
    public CustomTextView emptyText;
    /**
     * Kept as a field so reload can call resetState after emptying the list.
     */
    public LoadMoreListener scrollListener;
    public HomeNotificationRegistry adsLoader;

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onSelectAdv(int position, String productId) {
        // With no network, only a toast appears and nothing opens.
        if(AppUtility.isNetworkConnected()){
            AppUtility.openProductDetails(activity.getApplicationContext(),activity,null,position,-1,-1,false);
        }else {
            Toast.makeText(App.appContext,R.string.no_internet_message,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onEditAdvPressed(int position, Product product, String productLanguage, String isAd) {
    }

    @Override
    public final void onDeleteAdvPressed(int position,Product product,String adTitle) {
        // The confirmation intent carries the item position along with the title and a message
        // that embeds adTitle. Without a network, only a toast is shown and no dialog opens.
        if (AppUtility.isNetworkConnected()){
            Intent intent = new Intent(activity,ConfirmationDialog.class);
            intent.putExtra("title_dialog",getString(R.string.deleteAd));
            intent.putExtra("msg_dialog",getString(R.string.msg_delete_adv,adTitle));
            intent.putExtra("position",position);
            deleteLauncher.launch(intent);
        }else {
            Toast.makeText(activity,R.string.no_internet_message,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRefreshAdvPressed(int position, final Product product, String productLanguage, Boolean canOpen) {

    }

    // Result of the delete confirmation dialog
    public final ActivityResultLauncher<Intent> deleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new UserFavoritesResultCallback(this, 0));

    // Result of the registration screen
    public final ActivityResultLauncher<Intent> registerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new UserFavoritesResultCallback(this, 1));


    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment.
     */
    public final Handler handler = new Handler();

    public final DeferredTask scrollRunnable = new DeferredTask(this, 14);

    @Override
    public final void onNotificationReceived(@Nullable String notificationType, @Nullable ServerResultNotification notification) {
        // A null notification is ignored. Otherwise its count is shown only when the host activity
        // is a HomeBaseActivity.
        if (notification != null) {
            String count = notification.getNotificationCount();
            if (activity != null && activity instanceof HomeBaseActivity) {
                HomeBaseActivity ownerActivity = (HomeBaseActivity) activity;
                ownerActivity.updateNotificationCount(count);
            }
        }
    }

    /**
     * Bound explicitly to the main looper, so its messages run on the UI thread whatever thread
     * creates the fragment.
     */
    public final MessageHandler refreshHandler = new MessageHandler(this, Looper.getMainLooper(), 15);

    public final MultiActionReceiver refreshReceiver = new MultiActionReceiver(this,13);

    public static final int INITIAL_INDEX = 0;

    /**
     * Shows the message of a failed request (JsonResponseHandler kind 2 posts it to the UI
     * thread): a long toast when isLong is set, else a short one.
     */
    public final void showMessage(String message, boolean isLong, boolean isSuccess) {
        Toast.makeText(activity, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public final void reload() {
        // For a registered user, the list is emptied, the adapter notified, the scroll listener
        // reset and page 1 requested. notifyDataSetChanged has to follow clear so the RecyclerView
        // does not bind positions past the new size. An unregistered user is sent to
        // RegistrationActivity with a custom slide animation instead.
        if(UserHelper.isRegistered()){
            progressBar.setVisibility(View.GONE);
            page = 1;
            loading = false;
            items.clear();
            adapter.notifyDataSetChanged();
            scrollListener.resetState();
            // If a request is still pending, loadFavorites returns at once, so the list stays
            // empty until the pending response arrives.
            loadFavorites();
        }else {
            Intent intent = new Intent(activity, RegistrationActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                    requireActivity(), R.anim.right_enter, R.anim.left_out);
            registerLauncher.launch(intent,options);
        }
    }

    public final void loadFavorites() {
        // A call made while requesting is true is dropped, not queued.
        if(requesting)
            return;
        requesting = true;
        if (AppUtility.isNetworkConnected()) {
            JSONObject params = new JSONObject();
            try {
                // large and extra large screens ask for large ad images
                int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                if (screenSize != Configuration.SCREENLAYOUT_SIZE_LARGE && screenSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    params.put("advertiseResolution", "medium");
                } else {
                    params.put("advertiseResolution", "large");
                }
                params.put("searchStr", searchQuery);
                // A fixed page size of 50 goes with every request, and countOfRow comes from
                // SharedData.number_columns.
                params.put("numberPerPage", 50);
                params.put("page", page);
                params.put("countOfRow", SharedData.number_columns);
                params.put("isAdsSupported", true);
            } catch (Exception e) {
            }
            // Every page uses the single responseCallback field, so all responses go through the
            // same handler.
            ApiClient.postJsonWithRefresh(activity, "/get-user-favorites", params, responseCallback);
        } else {
            // Cleared at once without a network, so a later call can try again.
            requesting = false;
            Toast.makeText(activity, R.string.no_internet_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Although declared after the methods, this is a field initializer, so it exists before any
     * call to loadFavorites.
     */
    public final ApiResponseHandler responseCallback = new ApiResponseHandler(this,8);


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // With a retained instance, onCreate and onDestroy do not run on configuration changes.
        // The receiver stays registered and items and page survive rotation, while onCreateView
        // still rebuilds the view and replaces items.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, new IntentFilter("refreshUserAds"));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_favorites, container, false);
        context = requireContext();
        // getInstance returns a shared registry. Assigning its listener field replaces any earlier
        // listener with this fragment.
        adsLoader = HomeNotificationRegistry.getInstance(activity);
        adsLoader.listener = this;
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        progressBar = rootView.findViewById(R.id.progress_bar);

        recyclerView = rootView.findViewById(R.id.rv);

        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Up to 20 off-screen item views are kept before being recycled.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        scrollListener = new LoadMoreListener(this, layoutManager,11);
        recyclerView.addOnScrollListener(scrollListener);
        emptyLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        // A fresh list on every view creation, handed to the new adapter below so that reload's
        // clear and notify act on the list the adapter displays.
        items = new ArrayList<>();
        adapter = new ProductListAdapter(activity, items, 0, new com.huawei.location.c(this, 21), false, INITIAL_INDEX);
        recyclerView.setAdapter(adapter);

        emptyText = rootView.findViewById(R.id.emptyText);
        search_ed_text = rootView.findViewById(R.id.search_ed_text);
        searchBtn = rootView.findViewById(R.id.search_btn);
        search_ed_text.setHint(R.string.search_hint);

        // Search can be triggered by the button, the keyboard editor action and text changes, each
        // through a helper built with this fragment.
        searchBtn.setOnClickListener(new ClickDispatcher(this, 20));
        search_ed_text.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
        search_ed_text.addTextChangedListener(new MultiTextWatcher(this, 27));
        return rootView;
    }


    @Override
    public final void onStart() {
        super.onStart();
        // The stored count defaults to the string 0 when none was saved. It is pushed to a
        // HomeBaseActivity host every time the fragment starts.
        String dashboard_notification = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT","0");
        if (activity != null && activity instanceof  HomeBaseActivity) {
            HomeBaseActivity ownerActivity = (HomeBaseActivity) activity;
            ownerActivity.updateNotificationCount(dashboard_notification);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the context captured in onCreateView to reach the same LocalBroadcastManager the
        // receiver was registered with.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Context appContext = App.appContext;
    }

}
