/*
 * Shows ads on a Huawei map for a category chosen earlier, refetching the ads inside the visible
 * region when the map becomes ready or when a type or sub-category is picked. onCreate reads the
 * category and filter extras, wires the buttons and bottom sheet, starts loading sub-categories,
 * and then either requests the map or first asks for location permission. onMapReady centres the
 * default point and triggers loadMapAds, which sends the visible bounds with the filter and ids to
 * fetchAdsInArea. The notification badge follows stored preferences and pushed counts.
 */
package com.ralvodex.mzadyemen.hms;

import app.analytics.EventTracker;
import app.callbacks.HomeNotificationRegistry;
import app.callbacks.NotificationListener;
import app.chat.ClickHandler;
import app.filter.JsonResponseHandler;
import app.filter.SubCategoryLoader;
import app.map.cluster.LocationAdItem;
import app.ui.adapters.CategoryTypeAdapter;

import backpress.BackPressHandler;
import mapview.InfoWindowClickListener;
import backpress.MapCameraListener;
import backpress.MapInfoWindowAdapter;
import mapview.MapLoadedListener;
import mapview.OptionClickListener;
import mapview.SheetStateCallback;

import location.HmsLocationDetector;
import location.HmsLocationListener;

import map.cluster.Cluster;
import cluster.ClusterListener;
import map.cluster.HuaweiClusterManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.filters.FilterChooserNew;
import com.ralvodex.models.HMSMapClusterItem;
import com.ralvodex.models.LocationAds;
import com.ralvodex.models.MapAdsInterface;
import com.ralvodex.models.ServerResultNotification;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;
import java.util.List;

public class HMSMapViewActivity extends BaseActivity implements OnMapReadyCallback, HmsLocationListener, View.OnClickListener, MapAdsInterface, NotificationListener, ClusterListener {
    public HuaweiMap map;
    /**
     * These permissions are requested together; the grant result goes to the callback of
     * permissionLauncher.
     */
    public final String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * The launchers are registered as fields, while the activity is constructed and before it
     * starts, which result registration requires. Each MapCameraListener gets its own code: 0
     * here, 1 for the filter launcher, 2 for the location settings launcher.
     */
    public final ActivityResultLauncher permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (androidx.activity.result.ActivityResultCallback) new MapCameraListener(this, 0));
    /**
     * A latitude of 0.0 means no fix is stored yet; the location button reuses the stored point
     * only when currentLat is not 0.0.
     */
    public Double currentLat = 0.0;
    public Double currentLng = 0.0;
    /**
     * The camera starts on this point at zoom 8.5 until a location is detected.
     */
    public final Double defaultLat = 15.5527;
    public final Double defaultLng = 48.5164;

    public FrameLayout notificationContainer;
    public TextView notificationBadge;
    public HomeNotificationRegistry locationHelper;

    public int selectedCategory;
    public ImageView backButton;
    public TextView resultCountText;
    public ProgressBar loadingBar;
    public ImageView firstOptionIcon;
    public CustomTextView firstOptionLabel;
    public ImageView secondOptionIcon;
    public CustomTextView secondOptionLabel;
    /**
     * Marks which of the two sort options is drawn as chosen; false highlights the second.
     * onMapReady resets it to false.
     */
    public boolean isFirstOptionSelected;

    public LinearLayout closeSheetButton;
    public LinearLayout bottomSheet;

    public CardView commentCard;
    public LinearLayout sortButton;

    public LinearLayout locationButton;
    public CustomTextView filterButton;
    public BottomSheetBehavior sheetBehavior;
    public Marker selectedMarker;//Last selected Marker
    /**
     * These edges hold the region last sent to fetchAdsInArea and are overwritten on each
     * loadMapAds.
     */
    public Double northLat = 0.0;
    public Double eastLng = 0.0;
    public Double southLat = 0.0;
    public Double westLng = 0.0;

    public RecyclerView typeList;
    public boolean hasPendingLoad;
    /**
     * "-1" has a special meaning in loadMapAds: a type id of "-1" suppresses fetching, while a
     * sub-category of "-1" is sent as "0".
     */
    public String categoryId = "0";
    public String subCategoryId = "0";
    public String categoryTypeId = "";
    public ArrayList categoryTypes;
    public CategoryTypeAdapter typeAdapter;

    public RecyclerView subCategoryList;
    public CategoryTypeAdapter subCategoryAdapter;
    public LocationAds locationAds = new LocationAds();
    public LocationAdItem countBadge;

    /**
     * Lets onMapReady fetch only if no fetch has run yet; loadMapAds clears it.
     */
    public boolean isFirstLoad = true;
    public final int initialPage = 1;
    public String filterJson = "{}";
    public String hasFilter = "{}";
    public ArrayList propertyList = new ArrayList<>();
    public HuaweiClusterManager clusterManager;

    public final ActivityResultLauncher filterLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (androidx.activity.result.ActivityResultCallback) new MapCameraListener(this, 1));

    public final InfoWindowClickListener clusterRenderer = new InfoWindowClickListener(this);


    public final ActivityResultLauncher locationSettingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (androidx.activity.result.ActivityResultCallback) new MapCameraListener(this, 2));

    @Override
    public final void onMapReady(HuaweiMap map) {
        this.map = map;
        // The maximum zoom of 19.5 limits how close the camera can go; jumps to the user's
        // location use 17.
        this.map.setMaxZoomPreference(19.5f);
        isFirstOptionSelected = false;
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLat, defaultLng), 8.5f));
        this.map.setOnMapLoadedCallback(new MapLoadedListener());
        // Fetches only on the first ready call and never for type id "-1". Later fetches come from
        // type and sub-category selection.
        if (this.map != null && !categoryTypeId.equals("-1") && isFirstLoad) {
            loadMapAds();
        }

        // The method returns early when neither location permission is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            this.map.setMyLocationEnabled(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(2131624023);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? 2131100008 : 2131099722);
        RelativeLayout searchBtn = findViewById(2131428914);

        // A separate layout is inflated without a parent and added into the search button's
        // container.
        View view = this.getLayoutInflater().inflate(2131624365, null);
        searchBtn.addView(view);

        // Filter and category state comes entirely from the launching intent. filterJson,
        // hasFilter and propertyList are later handed back to the filter screen, and categoryId is
        // parsed as an int there.
        filterJson = getIntent().getStringExtra("filte_json");
        hasFilter = getIntent().getStringExtra("checkHasFilter");
        propertyList = getIntent().getParcelableArrayListExtra("propertyList");
        categoryId = getIntent().getStringExtra("category_id");
        subCategoryId = getIntent().getStringExtra("sub_category_id");
        categoryTypeId = getIntent().getStringExtra("category_type_id");
        categoryTypes = getIntent().getParcelableArrayListExtra("category_type");

        bottomSheet = findViewById(2131427660);
        commentCard = findViewById(2131429284);

        bottomSheet.setOnClickListener(this);
        commentCard.setOnClickListener(this);

        // The sheet's behaviour object drives expanding and collapsing, and its state changes go
        // to SheetStateCallback.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        filterButton = findViewById(2131429905);
        filterButton.setOnClickListener(this);

        sheetBehavior.setBottomSheetCallback(new SheetStateCallback(this));

        locationButton = findViewById(2131428890);
        locationButton.setOnClickListener(this);

        sortButton = findViewById(2131428793);
        sortButton.setOnClickListener(this);
        // The sort and close-sheet buttons start hidden. The close button is hidden again whenever
        // it collapses the expanded sheet.
        sortButton.setVisibility(View.GONE);

        closeSheetButton = findViewById(2131427843);
        closeSheetButton.setOnClickListener(this);
        closeSheetButton.setVisibility(View.GONE);

        backButton = findViewById(2131427577);
        backButton.setOnClickListener(this);
        loadingBar = findViewById(2131427928);
        resultCountText = findViewById(2131427929);
        // Before any ads load, the result text shows two zero counts, each followed by a string
        // resource.
        String resultText = " 0 " + this.getString(2132084555) + " 0 " + this.getString(2132084884);
        resultCountText.setText(resultText);


        typeList = findViewById(2131430173);
        subCategoryList = findViewById(2131429673);

        notificationBadge = findViewById(2131429103);
        notificationContainer = findViewById(2131429104);

        // Becomes the registry's listener so that pushed counts reach onNotificationReceived. The
        // registry holds a single listener field, so onResume sets it again.
        locationHelper = HomeNotificationRegistry.getInstance(this);
        locationHelper.listener = this;

        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        // The stored count defaults to "0", which hides the badge.
        String notificationCount = prefs.getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        updateNotificationCount(notificationCount);
        notificationContainer.setOnClickListener(new ClickHandler(this, 4));
        // Night mode selects the dark or light variant of the result icon, the filter icon and the
        // actions bar background.
        boolean isNightMode = LocaleHelper.isNightMode(this);

        ImageView resultIcon = this.findViewById(2131428362);
        int resultIconRes = isNightMode ? 2131231367 : 2131231368;
        resultIcon.setImageResource(resultIconRes);

        ImageView filterIcon = this.findViewById(2131428365);
        int filterIconRes = isNightMode ? 2131231432 : 2131231433;
        filterIcon.setImageResource(filterIconRes);

        RelativeLayout actionsBar = this.findViewById(2131427925);
        int actionsBarBg = isNightMode ? 2131230935 : 2131230934;
        actionsBar.setBackgroundResource(actionsBarBg);

        // Sub-categories for the current category load through SubCategoryLoader, and the result
        // goes to MapInfoWindowAdapter.
        SubCategoryLoader.loadSubCategories(this, categoryId, new MapInfoWindowAdapter(this));

        // A restored screen, or a fresh start with either location permission, requests the map at
        // once. Otherwise the permission request launches first, and its result goes to
        // permissionLauncher's callback.
        if (savedInstanceState != null || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(2131428342);
            // The map is delivered asynchronously to onMapReady on this activity.
            mapFragment.getMapAsync(this);
        } else {
            permissionLauncher.launch(locationPermissions);
        }

        // Back presses go to BackPressHandler with code 0.
        getOnBackPressedDispatcher().addCallback(
                new BackPressHandler(this,0)
        );
    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view by identity with a stored view; other views, such
        // as the bottom sheet, fall through and do nothing.
        if (view == backButton) {
            finish();
        } else if (view == commentCard) {
            // Opens details for the selected category with request code 111, whose result
            // onActivityResult reads.
            AppUtility.openProductDetails(getApplicationContext(), this, null, this.selectedCategory, -1, 111, false);
        } else if (view == sortButton) {
            // The sort dialog is rebuilt on every click, and the four option fields are reassigned
            // to the new dialog's views each time.
            final Dialog sortDialog = new Dialog(this, 2132148553);
            sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sortDialog.setContentView(2131624366);
            firstOptionIcon = sortDialog.findViewById(2131428586);
            secondOptionIcon = sortDialog.findViewById(2131428603);
            firstOptionLabel = sortDialog.findViewById(2131430026);
            secondOptionLabel = sortDialog.findViewById(2131430072);
            // The chosen option gets the selected background and the accent colour. The other
            // option gets no background and the night- or day-mode text colour.
            if (isFirstOptionSelected) {
                firstOptionIcon.setBackground(ContextCompat.getDrawable(this, 2131231431));
                secondOptionIcon.setBackground(null);
                firstOptionLabel.setTextColor(ContextCompat.getColor(this, 2131099728));
                int secondLabelColor = LocaleHelper.isNightMode(this) ? 2131100107 : 2131100648;
                secondOptionLabel.setTextColor(ContextCompat.getColor(this, secondLabelColor));
            } else {
                firstOptionIcon.setBackground(null);
                secondOptionIcon.setBackground(ContextCompat.getDrawable(this, 2131231431));
                int firstLabelColor = LocaleHelper.isNightMode(this) ? 2131100107 : 2131100648;
                firstOptionLabel.setTextColor(ContextCompat.getColor(this, firstLabelColor));
                secondOptionLabel.setTextColor(ContextCompat.getColor(this, 2131099728));
            }

            // First option
            View showAllOption = sortDialog.findViewById(2131428791);
            // Each option listener receives the dialog and a code: 1 for this option and 0 for the
            // next.
            showAllOption.setOnClickListener(new OptionClickListener(this, sortDialog, 1));

            // Second option
            View showAdsFirstOption = sortDialog.findViewById(2131428797);
            showAdsFirstOption.setOnClickListener(new OptionClickListener(this, sortDialog, 0));

            // Close button
            ImageView closeSortButton = sortDialog.findViewById(2131427844);
            closeSortButton.setOnClickListener(new ClickHandler(sortDialog, 3));

            // Window settings are applied after show().
            sortDialog.show();
            Window window = sortDialog.getWindow();
            // The window fills the screen with a transparent background and is anchored at the
            // bottom, so only the dialog's own content is visible.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);

        } else if (view == filterButton) {
            Intent intent1 = new Intent(this.getApplication(), FilterChooserNew.class);
            intent1.putExtra("isAddAdvertise", false);
            // categoryId must be numeric text here; otherwise Integer.parseInt throws
            // NumberFormatException.
            intent1.putExtra("category_id", Integer.parseInt(categoryId));
            intent1.putExtra("filte_json", filterJson);
            intent1.putExtra("checkHasFilter", hasFilter);
            intent1.putParcelableArrayListExtra("propertyList", propertyList);
            filterLauncher.launch(intent1);

        } else if (view == closeSheetButton) {
            // Only an expanded sheet collapses; the selected marker's icon is then reset.
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                refreshSelectedMarkerIcon();
                closeSheetButton.setVisibility(View.GONE);
                if (bottomSheet != null) {
                    // The sheet stops taking clicks once it is collapsed.
                    bottomSheet.setOnClickListener(null);
                }
            }

        } else if (view == locationButton) {
            // The location button does nothing until the map is ready.
            if (map != null) {
                LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // When GPS is off, the user is sent to the location settings screen, and the
                // detector below still runs afterwards.
                if (!gpsEnabled) {
                    Toast.makeText(this, getString(2132084202), Toast.LENGTH_SHORT).show();
                    Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    locationSettingsLauncher.launch(enableGpsIntent);
                } else {
                    // With GPS on and a stored fix, the camera jumps to it at zoom 17 and no new
                    // detection runs.
                    if (currentLat != 0.0) {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), 17f));
                        return;
                    }
                }
                // The activity is passed as the HmsLocationListener, so a detected location
                // arrives at locationDetectedSuccess.
                new HmsLocationDetector(this, this).checkLastLocation();
            }
        }
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches commentCard's request code. data is assumed non-null here.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            // -1 is the default when the extra is missing, and it means nothing is updated.
            int commentCount = extras.getInt("comment_count", -1);
            if (commentCount != -1 && commentCount != -1) {
                // The cached count on countBadge changes only if the badge exists, while the
                // on-screen count text is set either way.
                if (countBadge != null) {
                    countBadge.commentCount = androidx.compose.ui.platform.j.f(commentCount, "");
                }
                TextView selectedCount = findViewById(2131427877);
                selectedCount.setText("" + commentCount);

            }
        }

    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before the activity uses it, so resources
        // resolve through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    public final void locationDetectedSuccess(double latitude, double longitude) {
        currentLat = latitude;
        currentLng = longitude;
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), 17f));
    }

    @Override
    public final void AddTypeSelect(String itemId, int position) {
        typeList.smoothScrollToPosition(position);
        categoryTypeId = itemId;
        Log.d("HMS-SubCatSelect", "API Called " + map);

        if (map != null) {
            loadMapAds();
        }
    }


    @Override
    public final void SubCatSelect(String itemId, int position) {

        // Works like AddTypeSelect but for the sub-category list and id.
        subCategoryList.smoothScrollToPosition(position);
        subCategoryId = itemId;
        Log.d("HMS-SubCatSelect", "API Called " + map);
        if (map != null) {
            loadMapAds();

        }
    }

    /**
     * Fetches ads inside the camera's current visible region. Callers must ensure map is set,
     * because its projection is read directly.
     */
    public final void loadMapAds() {

        // A type id of "-1" turns fetching off entirely, and in that case isFirstLoad stays true.
        if (categoryTypeId.equals("-1"))
            return;

        isFirstLoad = false;
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        southLat = bounds.southwest.latitude;
        westLng = bounds.southwest.longitude;
        northLat = bounds.northeast.latitude;
        eastLng = bounds.northeast.longitude;

        // A sub-category of "-1" is normalised to "0", and the field itself keeps the "0".
        if (subCategoryId.equals("-1"))
            subCategoryId = "0";
        // The bounds go out in the order north, east, south, west, and the response goes to
        // JsonResponseHandler with code 3.
        ApiRequests.fetchAdsInArea(this, northLat, eastLng, southLat, westLng, filterJson, categoryId, subCategoryId, categoryTypeId, new JsonResponseHandler(this, 3));
    }

    /**
     * Redraws the last selected marker with its unselected icon, built from the first item of the
     * cluster stored as the marker's tag. If there is no marker, no tag or an empty cluster,
     * nothing changes.
     */
    public final void refreshSelectedMarkerIcon() {
        if (selectedMarker != null) {
            Cluster cluster = (Cluster) selectedMarker.getTag();
            if (cluster != null) {
                List<HMSMapClusterItem> clusterItems = cluster.items;
                if (clusterItems.size() > 0) {
                    HMSMapClusterItem item = clusterItems.get(0);
                    selectedMarker.setIcon(clusterManager.renderer.iconGenerator.createIcon(item, false));
                }
            }
        }
    }


    @Override
    public final void onNotificationReceived(String eventName, ServerResultNotification result) {
        // A null result is ignored, and the badge keeps its current value.
        if (result != null) {
            String notificationCount = result.getNotificationCount();
            updateNotificationCount(notificationCount);
        }
    }

    @Override
    public final void updateNotificationCount(String count) {
        // Both ASCII "0" and the Arabic-Indic zero character hide the badge. Any other value must
        // parse with Integer.parseInt, and anything above 99 is shown as "99+": "150" becomes
        // "99+", while "42" stays "42".
        if (count.equals("0") || count.equals("\u0660")) {
            notificationBadge.setVisibility(View.GONE);
        } else {
            notificationBadge.setVisibility(View.VISIBLE);
            count = Integer.parseInt(count) > 99 ? "99+" : count + "";
            notificationBadge.setText(count);
        }
    }
    @Override
    public final void onResume() {
        // Each time the screen returns, it re-reads the stored count and sets itself as the
        // registry listener again. Setting the listener first means pushes arriving from then on
        // reach this activity. It then logs a screen view.
        super.onResume();
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        String notificationCount = prefs.getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        if (locationHelper != null) {
            locationHelper.listener = this;
        }
        updateNotificationCount(notificationCount);
        EventTracker.logScreenView(this, "AdvertiseMapViewPage");
    }

}
