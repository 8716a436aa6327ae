/*
 * Shows ads on a map for the category, sub-category and type chosen in two horizontal lists, and
 * lets the user filter them, jump to their own position, switch the map type and open an ad.
 * onCreate reads the starting category, filter and property list from the intent, wires the views
 * and loads the sub-categories. It then either asks for location permission or requests the map
 * straight away. onMapReady stores googleMap and makes the first refreshMapAds call, which sends
 * the visible bounds with filterJson, categoryId, subCategoryId and categoryTypeId to
 * ApiRequests.fetchAdsInArea. List selections and the filter result change these shared fields and
 * refetch once googleMap is set, while location results only move the camera; a categoryTypeId of
 * "-1" suppresses every fetch.
 */
package com.ralvodex.mzadyemen.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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
import com.beldetro.pro.uikit.LocationDetected;
import com.beldetro.pro.uikit.LocationDetector;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.filters.FilterChooserNew;
import com.ralvodex.models.LocationAds;
import com.ralvodex.models.MapAdsInterface;
import com.ralvodex.models.MapClusterItem;
import com.ralvodex.models.ServerResultNotification;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.widgets.RtlGridLayoutManager;

import app.ui.adapters.CategoryTypeAdapter;
import app.analytics.EventTracker;
import app.callbacks.HomeNotificationRegistry;
import app.callbacks.NotificationListener;
import app.map.cluster.GoogleClusterManager;
import app.map.cluster.LocationAdItem;
import cluster.MapClusterCallbacks;
import cluster.MarkerTag;
import app.filter.JsonResponseHandler;
import app.filter.SubCategoryLoader;
import backpress.BackPressHandler;

import java.util.ArrayList;
import java.util.List;

public class MapViewActivity extends BaseActivity implements OnMapReadyCallback,
        LocationDetected, View.OnClickListener, MapAdsInterface, NotificationListener, MapClusterCallbacks {

    public CategoryTypeAdapter typeAdapter, subCategoryAdapter;
    public GoogleMap googleMap;
    public GoogleClusterManager clusterManager;
    public ArrayList categoryTypes;
    public boolean cameraMoved;
    /**
     * Marker whose icon updateSelectedMarkerIcon turns back to the unselected form when the bottom
     * sheet is collapsed.
     */
    public Marker selectedMarker;
    public ImageView backButton, optionOneIcon, optionTwoIcon;
    public CustomTextView optionOneLabel, optionTwoLabel, filterButton;
    public CardView searchCard;
    public BottomSheetBehavior bottomSheetBehavior;
    public LinearLayout bottomSheetView, mapTypeButton, collapseButton, locateButton;
    /**
     * Passed as the page argument when the search card opens the product details screen.
     */
    public int currentPage;

    /**
     * Both location permissions are requested together by permissionLauncher.
     */
    public final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Created as a field initializer, so it is registered before the activity starts, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // The map loads whatever the answer; onMapReady fetches ads only when at least one
                // of the two permissions is held.
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(2131428912);
                mapFragment.getMapAsync(this);
            }
    );

    public static final int DEFAULT_VALUE = 0;

    /**
     * Last fix reported to locationDetectedSuccess; a latitude of exactly 0.0 means no fix yet,
     * which the locate button and locationSettingsLauncher check before reusing it.
     */
    public Double
            detectedLatitude = DEFAULT_VALUE + 0.0,
            detectedLongitude = DEFAULT_VALUE + 0.0;

    /**
     * Camera centre used at zoom 5.5 when the map first appears, before any location is known.
     */
    public final Double
            defaultLatitude = 15.5527,
            defaultLongitude = 48.5164;

    /**
     * Corners of the visible map region, overwritten by refreshMapAds just before each request.
     */
    public Double northEastLatitude = DEFAULT_VALUE + 0.0,
            northEastLongitude = DEFAULT_VALUE + 0.0,
            southWestLatitude = DEFAULT_VALUE + 0.0,
            southWestLongitude = DEFAULT_VALUE + 0.0;

    /**
     * Decides which row the map type dialog highlights; onMapReady sets it to false together with
     * the satellite map type, and in that state the dialog highlights option two.
     */
    public boolean isOptionOneSelected;

    /**
     * Defaults that onCreate replaces with the intent extras; refreshMapAds sends all three to the
     * server, and "-1" has its own meaning in both categoryTypeId and subCategoryId.
     */
    public String
            categoryId = Long.toString(0 + 0L),
            subCategoryId = Long.toString(0 + 0L),
            categoryTypeId = "";

    public LocationAds locationAds = new LocationAds();

    /**
     * True until the first refreshMapAds call, so a later onMapReady does not fetch a second time
     * on its own.
     */
    public boolean shouldRefresh = true;
    /**
     * One span in a horizontal grid keeps each category list to a single row.
     */
    public final int spanCount = 1;
    public ProgressBar progressBar;
    public TextView resultsCountText;
    public RecyclerView categoryRecycler;
    public RecyclerView subCategoryRecycler;
    public HomeNotificationRegistry notificationHelper;
    public TextView notificationBadge;
    public FrameLayout notificationContainer;
    /**
     * Both start as "{}", are replaced by the intent extras in onCreate, and are set to the same
     * JSON whenever the filter screen returns one.
     */
    public String filterJson = "{}", hasFilter = "{}";
    /**
     * Handed to the filter screen and refilled from its result, so the filter screen can show the
     * previous choices again.
     */
    public ArrayList propertyList = new ArrayList<>();

    public final MarkerInfoClickListener mapCallback = new MarkerInfoClickListener(this);

    public final ActivityResultLauncher<Intent> filterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only an OK result carrying "filter_json" changes anything; a cancelled filter
                // screen leaves the current filter in place.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    if (result.getData().getStringExtra("filter_json") != null) {
                        filterJson = result.getData().getStringExtra("filter_json");
                        hasFilter = filterJson;
                        // Cleared and refilled in place rather than replaced, so the field keeps
                        // its current list object.
                        propertyList.clear();
                        propertyList.addAll(result.getData().getParcelableArrayListExtra("propertyList"));
                        // Before the map is ready, the new filter is simply stored and used by the
                        // fetch in onMapReady.
                        if (googleMap != null) refreshMapAds();
                    }
                }
            }
    );

    /**
     * Runs after the user returns from the system location settings, whatever the result code.
     */
    public final ActivityResultLauncher<Intent> locationSettingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (googleMap == null) return;
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // With GPS on and a fix already known, the camera goes to that fix at zoom 17
                    // and no new detection is started.
                    if (detectedLatitude.doubleValue() != 0.0) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(detectedLatitude, detectedLongitude), 17f));
                        return;
                    }
                }
                // GPS still off or no fix yet: a new detection is started, whose success arrives
                // in locationDetectedSuccess.
                new LocationDetector(this, this, getSupportFragmentManager(), googleMap).detectLocation();
            }
    );

    /**
     * Item whose commentCount string is updated when the details screen returns a new comment
     * count.
     */
    public LocationAdItem commentCounter;

    /**
     * Scrolls the type list to the chosen entry and refetches with the new type; choosing "-1"
     * stops all fetching until another type is picked.
     */
    @Override
    public final void AddTypeSelect(String selectedType, int position) {
        categoryRecycler.smoothScrollToPosition(position);
        categoryTypeId = selectedType;
        if (googleMap != null) refreshMapAds();
    }

    /**
     * Scrolls the sub-category list to the chosen entry and refetches; a "-1" here is sent as "0"
     * by refreshMapAds.
     */
    @Override
    public final void SubCatSelect(String selectedType, int position) {
        subCategoryRecycler.smoothScrollToPosition(position);
        subCategoryId = selectedType;
        if (googleMap != null) refreshMapAds();
    }

    /**
     * Wraps the base context with LocaleHelper so that resources are resolved in the app's chosen
     * locale.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void locationDetectedSuccess(double latitude, double longitude) {
        detectedLatitude = latitude;
        detectedLongitude = longitude;
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(detectedLatitude, detectedLongitude), 17f));
        }
    }

    @Override
    public final void onNotificationReceived(String reference, ServerResultNotification data) {
        // A null payload leaves the badge unchanged.
        if (data != null) updateNotificationCount(data.getNotificationCount());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the one the search card passes to openProductDetails.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            int count = data.getExtras().getInt("comment_count", -1);
            // -1 is the default for a missing extra, so the count is left as it is; a returned 5
            // sets both the item and the visible text to "5".
            if (count != -1) {
                if (commentCounter != null) commentCounter.commentCount = count + "";
                TextView countText = findViewById(2131427877);
                countText.setText(count + "");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(2131624023);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? 2131100008 : 2131099722);

        RelativeLayout container = findViewById(2131428914);
        View mapView = getLayoutInflater().inflate(2131624364, null);
        container.addView(mapView);

        // Replaces the defaults with the caller's extras; these values drive the first fetch and
        // the filter screen.
        hasFilter = getIntent().getStringExtra("checkHasFilter");
        filterJson = getIntent().getStringExtra("filte_json");
        propertyList = getIntent().getParcelableArrayListExtra("propertyList");
        categoryId = getIntent().getStringExtra("category_id");
        subCategoryId = getIntent().getStringExtra("sub_category_id");
        categoryTypeId = getIntent().getStringExtra("category_type_id");
        categoryTypes = getIntent().getParcelableArrayListExtra("category_type");

        bottomSheetView = findViewById(2131427660);
        searchCard = findViewById(2131429284);
        bottomSheetView.setOnClickListener(this);
        searchCard.setOnClickListener(this);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        filterButton = findViewById(2131429905);
        filterButton.setOnClickListener(this);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetStateListener(this));

        locateButton = findViewById(2131428890);
        locateButton.setOnClickListener(this);
        mapTypeButton = findViewById(2131428793);
        mapTypeButton.setOnClickListener(this);
        collapseButton = findViewById(2131427843);
        collapseButton.setOnClickListener(this);
        // Hidden at start; the collapse branch of onClick hides it again after collapsing the
        // sheet.
        collapseButton.setVisibility(View.GONE);
        backButton = findViewById(2131427577);
        backButton.setOnClickListener(this);
        progressBar = findViewById(2131427928);
        resultsCountText = findViewById(2131427929);
        // Shows zero counts until a response arrives.
        resultsCountText.setText(" 0 " + getString(2132084555) + " 0 " + getString(2132084884));
        categoryRecycler = findViewById(2131430173);
        subCategoryRecycler = findViewById(2131429673);
        notificationBadge = findViewById(2131429103);
        notificationContainer = findViewById(2131429104);

        // The registry keeps a single listener, so assigning this activity routes new notification
        // counts to onNotificationReceived.
        notificationHelper = HomeNotificationRegistry.getInstance(this);
        notificationHelper.listener = this;
        // Shows the stored count straight away, before any new notification arrives.
        updateNotificationCount(SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0"));
        notificationContainer.setOnClickListener(new ActivityClickListener(this, 8));

        boolean nightMode = LocaleHelper.isNightMode(this);
        ImageView collapseIcon = findViewById(2131428362);
        collapseIcon.setImageResource(nightMode ? 2131231367 : 2131231368);
        ImageView locateIcon = findViewById(2131428365);
        locateIcon.setImageResource(nightMode ? 2131231432 : 2131231433);
        RelativeLayout locateBackground = findViewById(2131427925);
        locateBackground.setBackgroundResource(nightMode ? 2131230935 : 2131230934);

        // Each list gets its own layout manager, because a RecyclerView cannot share one with
        // another RecyclerView.
        RtlGridLayoutManager catLayoutManager = new RtlGridLayoutManager(this, spanCount, RecyclerView.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(catLayoutManager);
        RtlGridLayoutManager subCatLayoutManager = new RtlGridLayoutManager(this, spanCount, RecyclerView.HORIZONTAL, false);
        subCategoryRecycler.setLayoutManager(subCatLayoutManager);

        // Loads the sub-categories of the starting category; CategoryPrefLoadCallback receives the
        // result.
        SubCategoryLoader.loadSubCategories(this, categoryId, new CategoryPrefLoadCallback(this));

        // Only a fresh start asks for permission, and only when both permissions are missing;
        // holding either one, or a restored screen, loads the map directly.
        if (savedInstanceState == null &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(locationPermissions);
        } else {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(2131428912);
            mapFragment.getMapAsync(this);
        }

        getOnBackPressedDispatcher().addCallback(new BackPressHandler(this, 6));
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // Caps zooming at 19.5, while the camera moves in this class use at most 17.
        map.setMaxZoomPreference(19.5f);
        googleMap = map;
        // Starts in satellite type; isOptionOneSelected is kept in step for the map type dialog.
        isOptionOneSelected = false;
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(defaultLatitude, defaultLongitude), 5.5f));

        googleMap.setOnMapLoadedCallback(new EmptyMapLoadedCallback());

        // Without either location permission the map still shows, but no ads are requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(false);
            // The first fetch uses the default camera set above, because refreshMapAds reads the
            // current projection.
            if (!categoryTypeId.equals("-1") && shouldRefresh) refreshMapAds();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (v == searchCard) {
            // Opens the product details screen with request code 111, whose result is handled in
            // onActivityResult.
            AppUtility.openProductDetails(getApplicationContext(), this, null, currentPage, -1, 111, false);
        } else if (v == mapTypeButton) {
            Dialog mapTypeDialog = new Dialog(this, 2132148553);
            // The feature has to be requested before setContentView.
            mapTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mapTypeDialog.setContentView(2131624366);
            optionOneIcon = mapTypeDialog.findViewById(2131428586);
            optionTwoIcon = mapTypeDialog.findViewById(2131428603);
            optionOneLabel = mapTypeDialog.findViewById(2131430026);
            optionTwoLabel = mapTypeDialog.findViewById(2131430072);

            // Highlights the option that matches isOptionOneSelected and gives the other option
            // the night-aware default text colour.
            if (isOptionOneSelected) {
                optionOneIcon.setBackground(ContextCompat.getDrawable(this, 2131231431));
                optionTwoIcon.setBackground(null);
                optionOneLabel.setTextColor(ContextCompat.getColor(this, 2131099728));
                optionTwoLabel.setTextColor(ContextCompat.getColor(this,
                        LocaleHelper.isNightMode(this) ? 2131100107 : 2131100648));
            } else {
                optionOneIcon.setBackground(null);
                optionTwoIcon.setBackground(ContextCompat.getDrawable(this, 2131231431));
                optionOneLabel.setTextColor(ContextCompat.getColor(this,
                        LocaleHelper.isNightMode(this) ? 2131100107 : 2131100648));
                optionTwoLabel.setTextColor(ContextCompat.getColor(this, 2131099728));
            }

            LinearLayout satelliteOption = mapTypeDialog.findViewById(2131428791);
            // Each toggle listener receives the dialog so it can close it after switching the map
            // type.
            satelliteOption.setOnClickListener(new MapTypeToggleListener(this, mapTypeDialog, 0));
            LinearLayout normalOption = mapTypeDialog.findViewById(2131428797);
            normalOption.setOnClickListener(new MapTypeToggleListener(this, mapTypeDialog, 1));
            ImageView closeButton = mapTypeDialog.findViewById(2131427844);
            closeButton.setOnClickListener(new ActivityClickListener(mapTypeDialog, 9));

            // The window settings come after show().
            mapTypeDialog.show();
            Window window = mapTypeDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else if (v == filterButton) {
            // Integer.parseInt needs categoryId to hold a decimal integer and throws
            // NumberFormatException otherwise.
            Intent filterIntent = new Intent(getApplication(), FilterChooserNew.class);
            filterIntent.putExtra("isAddAdvertise", false);
            filterIntent.putExtra("category_id", Integer.parseInt(categoryId));
            filterIntent.putExtra("filte_json", filterJson);
            filterIntent.putExtra("checkHasFilter", hasFilter);
            filterIntent.putParcelableArrayListExtra("propertyList", propertyList);
            filterLauncher.launch(filterIntent);
        } else if (v == collapseButton) {
            // Acts only when the sheet is fully expanded: it collapses the sheet, restores the
            // marker icon, hides this button and removes the sheet's click listener.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                updateSelectedMarkerIcon();
                collapseButton.setVisibility(View.GONE);
                if (bottomSheetView != null) bottomSheetView.setOnClickListener(null);
            }
        } else if (v == locateButton && googleMap != null) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // With GPS off, a toast is shown and the settings screen is opened; control then still
            // reaches the detector below, as it does when no fix is known.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Toast.makeText(this, getString(2132084202), Toast.LENGTH_SHORT).show();
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                locationSettingsLauncher.launch(settingsIntent);
            } else {
                // Only a known fix returns early, after animating the camera to it at zoom 17.
                if (detectedLatitude.doubleValue() != 0.0) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(detectedLatitude, detectedLongitude), 17f));
                    return;
                }
            }
            new LocationDetector(this, this, getSupportFragmentManager(), googleMap).detectLocation();
        }
    }

    // Gives the selected marker its unselected icon back
    public final void updateSelectedMarkerIcon() {
        if (selectedMarker != null) {
            // A marker without a MarkerTag, or a tag with no items, keeps its current icon.
            MarkerTag markerTag = (MarkerTag) selectedMarker.getTag();
            if (markerTag != null) {
                List<MapClusterItem> items = markerTag.items;
                if (items.size() > 0) {
                    MapClusterItem clusterItem = items.get(0);
                    // The icon is rebuilt from the tag's first item with the selected flag set to
                    // false.
                    selectedMarker.setIcon(clusterManager.markerHandler.iconFactory.createIcon(clusterItem, false));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Makes this activity the registry's listener again and reloads the stored count, so the
        // badge matches the latest value each time the screen is shown.
        super.onResume();
        Context appContext = App.appContext;
        String count = SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0");
        if (notificationHelper != null) notificationHelper.listener = this;
        updateNotificationCount(count);
        EventTracker.logScreen(this, "AdvertiseMapViewPage");
    }

    @Override
    public final void updateNotificationCount(String count) {
        // Both the ASCII "0" and the Arabic-Indic zero hide the badge; larger values are capped
        // for display, so "150" shows "99+" and "7" shows "7".
        if (!count.equals("0") && !count.equals("٠")) {
            notificationBadge.setVisibility(View.VISIBLE);
            String displayCount = Integer.parseInt(count) > 99 ? "99+" : count + "";
            notificationBadge.setText(displayCount);
        } else {
            notificationBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Needs googleMap to be set, and every caller checks that first; the response is handled by
     * the JsonResponseHandler passed in.
     */
    public final void refreshMapAds() {
        if (categoryTypeId.equals("-1")) return;
        // Cleared before the request, so onMapReady will not start another automatic fetch.
        shouldRefresh = false;
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        southWestLatitude = bounds.southwest.latitude;
        southWestLongitude = bounds.southwest.longitude;
        northEastLatitude = bounds.northeast.latitude;
        northEastLongitude = bounds.northeast.longitude;
        // The "0" is stored in the field, so later fetches and sub-category selections see "0"
        // instead of "-1".
        if (subCategoryId.equals("-1")) subCategoryId = "0";
        ApiRequests.fetchAdsInArea(this, northEastLatitude, northEastLongitude,
                southWestLatitude, southWestLongitude, filterJson, categoryId,
                subCategoryId, categoryTypeId, new JsonResponseHandler(this, 19));
    }
}
