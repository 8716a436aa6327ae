package com.beldetro.pro.uikit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.GoogleMap;

/**
 * Finds the device position for a Google map screen and reports it once to the listener. With
 * location permission it first shows the my-location dot on the map, then uses the last known fix,
 * or checks the location settings and asks for one high-accuracy fix. A settings problem the user
 * can fix opens the system dialog (request code 0 in the activity's onActivityResult). Without
 * permission nothing is requested; the screens ask for it themselves.
 */
public final class LocationDetector {

    private final Activity activity;
    private final LocationDetected listener;
    private final FragmentManager fragmentManager;
    private final GoogleMap map;
    private final FusedLocationProviderClient client;

    public LocationDetector(Activity activity, LocationDetected listener, FragmentManager fragmentManager, GoogleMap map) {
        this.activity = activity;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
        this.map = map;
        this.client = LocationServices.getFusedLocationProviderClient(activity);
    }

    @SuppressLint("MissingPermission")
    public void detectLocation() {
        if (!hasPermission()) return;
        if (map != null) {
            map.setMyLocationEnabled(true);
        }
        client.getLastLocation().addOnSuccessListener(activity, location -> {
            if (location != null) {
                report(location);
            } else {
                requestFix();
            }
        }).addOnFailureListener(activity, e -> requestFix());
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    private void requestFix() {
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L)
                .setMaxUpdates(1)
                .build();
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settings)
                .addOnSuccessListener(activity, response -> client.requestLocationUpdates(request, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult result) {
                        client.removeLocationUpdates(this);
                        Location location = result.getLastLocation();
                        if (location != null) report(location);
                    }
                }, Looper.getMainLooper()))
                .addOnFailureListener(activity, e -> {
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(activity, 0);
                        } catch (IntentSender.SendIntentException ignored) {
                            // the settings dialog could not be shown; no position is reported
                        }
                    }
                });
    }

    private void report(Location location) {
        if (!activity.isFinishing()) {
            listener.locationDetectedSuccess(location.getLatitude(), location.getLongitude());
        }
    }
}
