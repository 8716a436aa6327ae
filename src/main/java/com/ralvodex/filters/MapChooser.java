/*
 * Lets the user pick a point on a Google or Huawei map, chosen through isGMSAvailable, and returns
 * its address text and coordinates to the caller. onCreate reads the starting address, coordinates
 * and filter ids from the intent. onResume requires GPS and a location permission before setupMap
 * adds a single map fragment. Each time the camera comes to rest, its center is written to
 * latitude and longitude, and fetchAddress turns it into text: first with the platform Geocoder on
 * geocoderExecutor, then with a server request. The confirm button returns address, coordinates
 * and filter ids, while results from a launched picker are forwarded through mapPickerLauncher or
 * onActivityResult.
 */
package com.ralvodex.filters;

import app.dispatch.ClickDispatcher;
import app.filter.JsonResponseHandler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.DimensionsUtils;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.LocationDetected;
import com.beldetro.pro.uikit.LocationDetector;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.huawei.hms.maps.HuaweiMap;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtilityFacade;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class MapChooser extends BaseActivity implements OnMapReadyCallback, LocationDetected, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Only the map matching isGMSAvailable gets assigned, and each stays null until its fragment
     * reports ready, which is why locationDetectedSuccess checks for null.
     */
    public GoogleMap googleMap;
    public HuaweiMap huaweiMap;
    public RelativeLayout mapContainer;

    public ImageView closeButton, locateButton;
    public CustomCardButton confirmButton;
    public TextView addressText;
    public boolean isFirstLoad = false;

    /**
     * Set to true when a camera move on the Google map starts from a user gesture, and reset at
     * the next camera idle.
     */
    public boolean isSearchVisible = false;
    /**
     * Coordinates of the point currently chosen: the camera center after each idle, the detected
     * location, or the intent's starting point. fetchAddress reads them and the confirm button
     * returns them; these defaults match the fallbacks used in onCreate.
     */
    public Double latitude = 25.3548;
    public Double longitude = 51.1839;
    /**
     * Last location reported through locationDetectedSuccess, which the locate button returns to;
     * both stay 0.0 until a detection arrives.
     */
    public Double selectedLatitude = 0.0;
    public Double selectedLongitude = 0.0;
    /**
     * Forwards a picker's successful result as this activity's result and closes. The coordinates
     * go out as doubles defaulting to 0, whereas the confirm button sends them as strings; a
     * result other than RESULT_OK leaves this screen open.
     */
    public final ActivityResultLauncher<Intent> mapPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    assert data != null;
                    String address = data.getStringExtra("location");
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);

                    Intent intent = new Intent();
                    intent.putExtra("location", address);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);

                    setResult(RESULT_OK, intent);
                    finish();

                }
            }
    );
    /**
     * Address text shown in addressText and returned on confirm; onCreate replaces it with the
     * filter_id_value extra and fetchAddress overwrites it after lookups.
     */
    public String address = "";
    /** Runs fetchAddress's geocoder lookups; its one thread keeps overlapping lookups in call order. */
    public final ExecutorService geocoderExecutor = Executors.newSingleThreadExecutor();
    /**
     * Read from the intent in onCreate and handed back as received with the confirm result.
     */
    public String filterError, filterId, filterIdLatitude, filterIdLongitude;
    /**
     * From the applyCornerRadius extra; when true the card gets rounded corners in onCreate.
     */
    public boolean isCornerRadiusApplied = false;
    public static final int DEFAULT_CODE = 0;

    /**
     * Counts only networks whose type name is WIFI or MOBILE, ignoring case, and only when
     * connected; connected networks of other types, such as Ethernet, are not counted.
     */
    public static boolean isNetworkAvailable(BaseActivity mContext) {
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        for (NetworkInfo networkInfo : connMgr.getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected()) wifiAvailable = true;
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected())
                    mobileAvailable = true;
            }
        }
        return wifiAvailable || mobileAvailable;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // From here on the activity uses the context that LocaleHelper.onAttach returns, so
        // resources resolve through it.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public final void locationDetectedSuccess(double latitude, double longitude) {
        selectedLatitude = latitude;
        selectedLongitude = longitude;
        this.latitude = latitude;
        this.longitude = longitude;

        if (isGMSAvailable()) {
            if (googleMap != null) {
                LatLng cur = new LatLng(latitude, longitude);
                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(cur, 15.5f));
            }
        } else {
            if (huaweiMap != null) {
                com.huawei.hms.maps.model.LatLng cur = new com.huawei.hms.maps.model.LatLng(latitude, longitude);
                huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(cur, 15.5f));
            }
        }
    }

    /**
     * Turns latitude/longitude into address text. The platform Geocoder is tried first, on
     * geocoderExecutor; the rest runs on the UI thread once it answers. If it yields nothing and a
     * network is up, the server is asked; otherwise a connection-error toast is shown.
     */
    public final void fetchAddress() {
        // Empty provider name. This Location keeps the coordinates of this call for the lookup and
        // the server request, as later camera moves change the fields meanwhile.
        Location loc = new Location("");
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);

        // The lookup is synchronous (a network call on devices), so it runs off the main thread.
        FutureTask<List<Address>> lookup = new FutureTask<>(() -> new Geocoder(this, Locale.getDefault()).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1)); // Fetch single address
        // Each call queues one task, which runs the lookup and then posts its handling to the UI
        // thread.
        geocoderExecutor.execute(() -> {
            lookup.run();
            // Handling moves to the UI thread because it writes addressText and shows toasts.
            runOnUiThread(() -> {
                boolean isGeo = false;
                try {
                    // The lookup is done. An I/O failure or a missing geocoder backend is thrown
                    // again by get() and lands in the catch below, which leaves isGeo false.
                    List<Address> addressList = lookup.get();

                    // A null list makes this line throw, which the catch treats like any other
                    // lookup failure.
                    if (addressList.size() > 0) {
                        Address address = addressList.get(0);
                        // The regex removes each "Unnamed Road," so "Unnamed Road, Central
                        // District" becomes " Central District", keeping the leading space.
                        this.address = address.getAddressLine(0).replaceAll("Unnamed Road,", ""); // Use the first line of the address
                        isGeo = true;
                    } else {
                        // The earlier text names another point, so it is cleared and the server
                        // is asked.
                        this.address = "";
                        updateAddressText();
                    }
                    // Only an address the geocoder just found is left here to count.
                    if (!TextUtils.isEmpty(address)) {
                        updateAddressText();
                        isGeo = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.d("currentLocation", "" + address);
                // With no geocoder result, the loc coordinates are sent as strings built by
                // concatenation (25.3548 becomes "25.3548") when WIFI or MOBILE is connected, and
                // the reply goes to JsonResponseHandler.
                if (isGeo)
                    updateAddressText();
                else if (isNetworkAvailable(this)) {
                    ApiRequests.sendLocation(this, "" + loc.getLatitude(), "" + loc.getLongitude(), new JsonResponseHandler(this, 6));
                }
                else {
                    // Offline with no geocoder result, only the toast appears: after a thrown
                    // lookup the previous address text stays, after an empty one it was already
                    // cleared.
                    Toast.makeText(this, getString(R.string.connectionError), Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 100 are forwarded like mapPickerLauncher's, with the location
        // text and the coordinates as doubles defaulting to 0; other codes and non-OK results are
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("location", data.getStringExtra("location"));
            intent.putExtra("latitude", data.getDoubleExtra("latitude", 0));
            intent.putExtra("longitude", data.getDoubleExtra("longitude", 0));

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Ends the lookup thread once a lookup already queued has run.
        geocoderExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Coordinates are returned as strings made by concatenation, so 25.3548 becomes "25.3548",
        // and callers must read them with getStringExtra; the filter extras go back as received,
        // null when the intent lacked them.
        if (view == confirmButton) {
            Intent intent = new Intent();
            intent.putExtra("location", address);
            intent.putExtra("latitude", "" + latitude);
            intent.putExtra("longitude", "" + longitude);
            intent.putExtra("filter_error", filterError);
            intent.putExtra("filter_id", filterId);
            intent.putExtra("filter_id_latitude", filterIdLatitude);
            intent.putExtra("filter_id_longitude", filterIdLongitude);
            setResult(RESULT_OK, intent);
            finish();

        } else if (view == locateButton) {
            // Returns to the detected location. fetchAddress copies the coordinates when called,
            // so its lookup targets the detected point before the camera moves; before any
            // detection this is 0.0, 0.0.
            latitude = selectedLatitude;
            longitude = selectedLongitude;
            fetchAddress();
            if (isGMSAvailable()) {
                if (googleMap != null) {
                    LatLng cur = new LatLng(selectedLatitude, selectedLongitude);
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(cur, 15.5f));
                }
            } else {
                if (huaweiMap != null) {
                    com.huawei.hms.maps.model.LatLng cur = new com.huawei.hms.maps.model.LatLng(selectedLatitude, selectedLongitude);

                    huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(cur, 15.5f));
                }
            }

        } else if (view == closeButton) {
            // Closes without setResult, so the caller receives RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtilityFacade.applyTheme(this);

        setContentView(R.layout.activity_map_chooser);
        AppUtilityFacade.applyWindowInsets(this, R.color.chooser_background);

        // These filter extras are only kept to be returned on confirm.
        filterError = getIntent().getStringExtra("filter_error");
        filterId = getIntent().getStringExtra("filter_id");
        filterIdLatitude = getIntent().getStringExtra("filter_id_latitude");
        filterIdLongitude = getIntent().getStringExtra("filter_id_longitude");
        // A missing extra leaves address null, which updateAddressText then shows as empty text.
        address = getIntent().getStringExtra("filter_id_value");
        // Both value extras must be present. An empty string falls back to the defaults, for
        // example "" gives 25.3548, and any other text must parse as a double, or Double.valueOf
        // throws.
        latitude = Double.valueOf(getIntent().getStringExtra("filter_id_latitude_value").isEmpty() ? "25.3548" : getIntent().getStringExtra("filter_id_latitude_value"));
        longitude = Double.valueOf(getIntent().getStringExtra("filter_id_longitude_value").isEmpty() ? "51.1839" : getIntent().getStringExtra("filter_id_longitude_value"));

        this.isCornerRadiusApplied = getIntent().getBooleanExtra("applyCornerRadius", false);
        if (isCornerRadiusApplied) {
            CardView card_view = findViewById(R.id.card_view);
            card_view.setRadius(DimensionsUtils.dp(isCornerRadiusApplied ? 30f : 0f));
        }

        closeButton = findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);

        locateButton = findViewById(R.id.current_location);
        locateButton.setOnClickListener(this);

        confirmButton = findViewById(R.id.btn_select);
        confirmButton.setOnClickListener(this);

        addressText = findViewById(R.id.tv_title);
        // setupMap adds the map layout to this container, and its child count is how setupMap
        // knows the map already exists.
        mapContainer = findViewById(R.id.mapContainer);

        CardView card_view_search = findViewById(R.id.card_view_search);
        card_view_search.setOnClickListener(new ClickDispatcher(this, 15));

        // Shows the starting address at once; the map itself is added later, by setupMap from
        // onResume, once the GPS and permission checks pass.
        updateAddressText();
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap map) {
        // Reached through getMapAsync in setupMap's Google branch.
        googleMap = map;

        // This activity implements LocationDetected and is passed in, so a found location comes
        // back through locationDetectedSuccess.
        new LocationDetector(MapChooser.this, MapChooser.this, getSupportFragmentManager(), googleMap).detectLocation();
        // Only positive latitudes move the camera, so a starting point on or south of the equator,
        // such as -33.9, leaves the map at its default position.
        if (latitude > 0) {
            LatLng cur = new LatLng(latitude, longitude);
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(cur, 15.5f));
        }

        // A tap only centers the camera on the tapped point; the selection is taken from the
        // camera idle that follows.
        googleMap.setOnMapClickListener(point -> {
            LatLng clickedLatLng = new LatLng(point.latitude, point.longitude);
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(clickedLatLng));

        });
        googleMap.setOnCameraMoveStartedListener(reason -> {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                isSearchVisible = true;
            }
        });
        // Each pan, zoom or tap ends here, storing the new center and starting a lookup for it.
        googleMap.setOnCameraIdleListener(() -> {
            if (isSearchVisible) {
                isSearchVisible = false;
            }
            LatLng target = googleMap.getCameraPosition().target;
            latitude = target.latitude;
            longitude = target.longitude;
            fetchAddress();
        });

        // setMyLocationEnabled needs a granted location permission, so it is reached only when
        // fine or coarse location is held; the layer is switched off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reads the current permission state rather than grantResults, so holding only coarse
        // location is enough.
        boolean isLocationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // Request 2000 comes from onResume and settingsLauncher. Refusing both permissions closes
        // the chooser instead of showing a map.
        if (requestCode == 2000) {
            if (isLocationGranted) {
                setupMap();
            } else {
                finish();
            }
        }
    }

    /**
     * Runs on every resume, so returning from the settings screen or the permission dialog repeats
     * the checks, unless a result callback has just closed the chooser. GPS must be on and a
     * location permission held before setupMap runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (isFinishing())
            return;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; a device with network location alone is sent to the
        // settings screen.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS is disabled; prompt the user to enable it
            Toast.makeText(this, getString(R.string.gpsError), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            settingsLauncher.launch(intent);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult with code 2000.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    2000
            );
        } else {
            setupMap();
        }
    }

    public final void setupMap() {
        // onResume calls this on every resume and the result callbacks may call it again; an
        // already filled container means the map exists, so nothing is added twice.
        if (mapContainer.getChildCount() > 0)
            return;
        if (isGMSAvailable()) {
            View googleMapView = getLayoutInflater().inflate(R.layout.layout_google_map, null);
            mapContainer.addView(googleMapView);
            // Obtain the SupportMapFragment and get notified when the map is ready to be used.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map_fragment);
            // The ready map arrives in onMapReady.
            mapFragment.getMapAsync(MapChooser.this);
        } else {
            View huaweiMapView = getLayoutInflater().inflate(R.layout.layout_huawei_map, null);
            mapContainer.addView(huaweiMapView);
            // Obtain the SupportMapFragment and get notified when the map is ready to be used.
            com.huawei.hms.maps.SupportMapFragment mapFragment = (com.huawei.hms.maps.SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map_fragment_huawei);
            // This branch starts no LocationDetector and sets no gesture listener; the
            // latitude-above-0 rule for the starting point and the idle-driven lookup match the
            // Google branch.
            mapFragment.getMapAsync(map -> {
                huaweiMap = map;
                if (latitude > 0) {
                    com.huawei.hms.maps.model.LatLng cur = new com.huawei.hms.maps.model.LatLng(latitude, longitude);
                    huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(cur, 15.5f));
                }
                huaweiMap.setOnMapClickListener(latLng -> {
                    com.huawei.hms.maps.model.LatLng clickedLatLng = new com.huawei.hms.maps.model.LatLng(latLng.latitude, latLng.longitude);
                    huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(clickedLatLng));
                });
                huaweiMap.setOnCameraIdleListener(() -> {
                    com.huawei.hms.maps.model.LatLng target = huaweiMap.getCameraPosition().target;
                    latitude = target.latitude;
                    longitude = target.longitude;
                    fetchAddress();
                });
            });
        }
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started. The callback repeats the onResume checks once the settings screen
     * closes, and closes the chooser if GPS is still off.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // GPS is still off; the chooser closes, as when the permission is
                            // refused, rather than opening the settings again
                            Toast.makeText(this, getString(R.string.gpsError), Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                    this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    2000
                            );

                        } else {
                            // Permissions granted now and GPS is enabled
                            setupMap();
                        }
                    }
            );

    /**
     * Copies address into addressText; an exception, such as addressText not yet being bound, is
     * printed and ignored.
     */
    public final void updateAddressText() {
        try {
            addressText.setText(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
