/*
 * Lets the user pick a point on a map and returns it to the caller as "location", "latitude" and
 * "longitude" extras. onCreate seeds latitude and longitude from the stored user and asks for
 * location permission if neither permission is held. loadMap builds a Google map or an HMS map,
 * depending on isGMSAvailable(). onMapReady starts a LocationDetector, centres the camera on the
 * seeded point and attaches the map listeners. locationDetectedSuccess sets both the selected
 * point and the current position, which the my-location button later restores, and resolveAddress
 * turns the selected point into address text on a background thread, falling back to a server
 * request.
 */
package com.ralvodex.mzadyemen.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.LocationDetected;
import com.beldetro.pro.uikit.LocationDetector;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.huawei.hms.maps.HuaweiMap;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.filters.MapChooser;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.ApiRequests;

import app.filter.JsonResponseHandler;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class MapsActivity extends BaseActivity implements OnMapReadyCallback, LocationDetected, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public RelativeLayout rootLayout, mapContainer;
    public ImageView myLocationButton, closeButton;
    public CustomCardButton confirmButton;
    public Button actionButton;
    public TextView addressText;
    public GoogleMap googleMap;
    public HuaweiMap huaweiMap;
    public boolean mapInitialized = false;
    public static final int DEFAULT_VALUE = 0;

    /**
     * latitude and longitude are the selected point returned on confirm; currentLatitude and
     * currentLongitude hold the last detected fix. All start at 0.0.
     */
    public Double
            latitude = DEFAULT_VALUE + 0.0,
            longitude = DEFAULT_VALUE + 0.0,
            currentLatitude = DEFAULT_VALUE + 0.0,
            currentLongitude = DEFAULT_VALUE + 0.0;

    /**
     * Text returned as "location" on confirm; it holds whatever the latest completed
     * resolveAddress call set, and "" before any.
     */
    public String address = "";
    /** Runs resolveAddress's geocoder lookups; its one thread keeps overlapping lookups in call order. */
    public final ExecutorService geocoderExecutor = Executors.newSingleThreadExecutor();

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void locationDetectedSuccess(double detectedLatitude, double detectedLongitude) {
        latitude = detectedLatitude;
        longitude = detectedLongitude;
        currentLatitude = detectedLatitude;
        currentLongitude = detectedLongitude;

        if (isGMSAvailable()) {
            if (googleMap != null) {
                LatLng location = new LatLng(detectedLatitude, detectedLongitude);
                // Jumps without animation to zoom 15.5, on whichever map isGMSAvailable() selects.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15.5f));
            }
        } else {
            if (huaweiMap != null) {
                com.huawei.hms.maps.model.LatLng huaweiLocation = new com.huawei.hms.maps.model.LatLng(detectedLatitude, detectedLongitude);
                huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(huaweiLocation, 15.5f));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 100 is passed through unchanged; missing coordinates arrive as 0.0.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("location", data.getStringExtra("location"));
            resultIntent.putExtra("latitude", data.getDoubleExtra("latitude", 0.0));
            resultIntent.putExtra("longitude", data.getDoubleExtra("longitude", 0.0));
            setResult(RESULT_OK, resultIntent);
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
        // Returns the selected point with the current address text, which is "" when no lookup has
        // finished.
        if (view == confirmButton) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("location", address);
            resultIntent.putExtra("latitude", latitude);
            resultIntent.putExtra("longitude", longitude);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (view == closeButton) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
        } else if (view == myLocationButton) {
            // Before any fix this resets the selection to 0.0, 0.0. The camera moves only once
            // the map chosen by isGMSAvailable() is ready.
            latitude = currentLatitude;
            longitude = currentLongitude;
            resolveAddress();
            if (isGMSAvailable()) {
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(currentLatitude, currentLongitude)));
                }
            } else if (huaweiMap != null) {
                huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(new com.huawei.hms.maps.model.LatLng(currentLatitude, currentLongitude)));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(2131624024);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? 2131100008 : 2131099722);

        User storedUser = UserHelper.getStoredUser();
        // A null or blank stored value keeps 0.0; any other value must parse as a double, or
        // parseDouble throws NumberFormatException.
        if (storedUser.getLatitude() != null && !storedUser.getLatitude().equalsIgnoreCase("")) {
            latitude = Double.parseDouble(storedUser.getLatitude());
        }
        if (storedUser.getLongitude() != null && !storedUser.getLongitude().equalsIgnoreCase("")) {
            longitude = Double.parseDouble(storedUser.getLongitude());
        }

        CustomTextView titleText = findViewById(2131430084);
        titleText.setText(getString(2132084199));

        myLocationButton = findViewById(2131428357);
        confirmButton = findViewById(2131428915);
        confirmButton.setOnClickListener(this);
        myLocationButton.setOnClickListener(this);
        closeButton = findViewById(2131427577);
        closeButton.setOnClickListener(this);
        actionButton = findViewById(2131429347);
        // Hidden straight away, and onClick has no branch for it.
        actionButton.setOnClickListener(this);
        addressText = findViewById(2131427944);
        rootLayout = findViewById(2131428908);
        mapContainer = findViewById(2131428914);
        mapContainer.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);

        // Both permissions missing: a rationale snackbar is shown if the system suggests one,
        // otherwise the request goes out with code 2000, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar.make(rootLayout, getString(2132084200), Snackbar.LENGTH_LONG)
                        .setAction(getString(2132084566), new ActivityClickListener(this, 10)).show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2000);
            }
        } else {
            // With either permission already held, the map is built at once.
            loadMap();
        }
    }

    private void loadMap() {
        // Each branch inflates its own map layout into mapContainer and then looks up that
        // provider's map fragment by id.
        if (isGMSAvailable()) {
            View mapView = getLayoutInflater().inflate(2131624364, null);
            mapContainer.addView(mapView);
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(2131428912);
            mapFragment.getMapAsync(this);
        } else {
            View mapView = getLayoutInflater().inflate(2131624365, null);
            mapContainer.addView(mapView);
            com.huawei.hms.maps.SupportMapFragment mapFragment = (com.huawei.hms.maps.SupportMapFragment) getSupportFragmentManager().findFragmentById(2131428342);
            mapFragment.getMapAsync(new MapReadyCallback(this, DEFAULT_VALUE));
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        googleMap = map;
        // Detection is asynchronous, so this camera move happens first and the fix later moves the
        // camera again through locationDetectedSuccess.
        LocationDetector locationDetector = new LocationDetector(this, this, getSupportFragmentManager(), googleMap);
        locationDetector.detectLocation();
        LatLng location = new LatLng(latitude, longitude);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 17f));

        // One listener class serves map clicks, camera move starts and camera idle, told apart by
        // the numbers 0, 1 and 2.
        googleMap.setOnMapClickListener(new MapsActivityListener(this, 0));
        googleMap.setOnCameraMoveStartedListener(new MapsActivityListener(this, 1));
        googleMap.setOnCameraIdleListener(new MapsActivityListener(this, 2));

        // setMyLocationEnabled needs a location permission, so without one the method returns
        // before reaching it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current permission state is read directly instead of grantResults.
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Only code 2000 with a location permission granted loads the map. A denial leaves the
        // screen without a map.
        if (requestCode == 2000 && granted) {
            loadMap();
        }
    }

    /**
     * Sets address from the device Geocoder and shows it. The Geocoder is asked on
     * geocoderExecutor; the rest runs on the UI thread once it answers. If the Geocoder returns no
     * address, a server lookup is tried.
     */
    public final void resolveAddress() {
        // The coordinates of this call, for the lookup and the server request, as later camera
        // moves change the fields meanwhile.
        double lookupLatitude = latitude, lookupLongitude = longitude;
        // The lookup is synchronous (a network call on devices), so it runs off the main thread.
        FutureTask<List<Address>> lookup = new FutureTask<>(() -> new Geocoder(this, Locale.getDefault()).getFromLocation(lookupLatitude, lookupLongitude, 1));
        // The FutureTask runs on the executor thread; the result is handled inside runOnUiThread
        // because views may only be changed on the main thread.
        geocoderExecutor.execute(() -> {
            lookup.run();
            runOnUiThread(() -> {
                boolean isResolved = false;
                try {
                    // The lookup is done; a failure in it is thrown again by get().
                    List<Address> addresses = lookup.get();
                    // Only the first address is asked for, and only its first line is used.
                    if (addresses.size() > 0) {
                        address = addresses.get(0).getAddressLine(0);
                        // Removes every "Unnamed Road," from the line, so "Unnamed Road, Main
                        // District" becomes " Main District".
                        address = address.replaceAll("Unnamed Road,", "");
                        isResolved = true;
                    } else {
                        // An address left over from an earlier call names another point, so it is
                        // cleared and the server is asked.
                        address = "";
                        addressText.setText(address);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        isResolved = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isResolved) {
                    try {
                        addressText.setText(address);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (MapChooser.isNetworkAvailable(this)) {
                    // Fall back to the server when the device geocoder gives no address
                    Location location = new Location("");
                    location.setLatitude(lookupLatitude);
                    location.setLongitude(lookupLongitude);
                    // The coordinates captured at the start of this call are sent as decimal
                    // strings, and the response goes to the JsonResponseHandler passed in.
                    ApiRequests.sendLocation(this,
                            location.getLatitude() + "",
                            location.getLongitude() + "",
                            new JsonResponseHandler(this, 20));
                }
            });
        });
    }
}
