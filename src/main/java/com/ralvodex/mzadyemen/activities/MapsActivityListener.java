/*
 * Receives map clicks, camera events and detected locations for MapsActivity from both the Google
 * and Huawei map SDKs. It writes the chosen point into the activity's latitude and longitude, then
 * asks it to resolve an address. The activity's mapInitialized flag is shared between the camera
 * callbacks: a move start sets it and the next idle consumes it, so only a camera move leads to an
 * address lookup from the camera target.
 */
package com.ralvodex.mzadyemen.activities;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import location.HmsLocationListener;

/**
 * Map and location callbacks for MapsActivity; the mode selects the map the camera callbacks use.
 */
public final class MapsActivityListener implements
        GoogleMap.OnMapClickListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener,
        HmsLocationListener,
        HuaweiMap.OnMapClickListener,
        HuaweiMap.OnCameraMoveStartedListener,
        HuaweiMap.OnCameraIdleListener {

    /**
     * Mode 2 makes onCameraIdle read the Google map, and every other value reads the Huawei map.
     * onCameraMoveStarted behaves the same for all modes.
     */
    public final int mode;
    public final MapsActivity activity;

    public MapsActivityListener(MapsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void locationDetectedSuccess(double latitude, double longitude) {
        activity.locationDetectedSuccess(latitude, longitude);
    }

    @Override
    public void onCameraIdle() {
        switch (mode) {
            case 2: { // Google map
                // Runs only when a camera move has started since the last idle. Markers are
                // cleared and the camera target becomes the new coordinates.
                if (activity.mapInitialized) {
                    activity.googleMap.clear();
                    try {
                        CameraPosition cameraPosition = activity.googleMap.getCameraPosition();
                        activity.latitude = cameraPosition.target.latitude;
                        activity.longitude = cameraPosition.target.longitude;
                        activity.resolveAddress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reset on every idle, so an idle without a new move start does nothing.
                activity.mapInitialized = false;
                break;
            }
            default: { // Huawei map
                if (activity.mapInitialized) {
                    activity.huaweiMap.clear();
                    try {
                        com.huawei.hms.maps.model.CameraPosition cameraPosition = activity.huaweiMap.getCameraPosition();
                        activity.latitude = cameraPosition.target.latitude;
                        activity.longitude = cameraPosition.target.longitude;
                        activity.resolveAddress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.mapInitialized = false;
                break;
            }
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        switch (mode) {
            case 1: { // Google map
                activity.mapInitialized = true;
                break;
            }
            default: { // Huawei map
                activity.mapInitialized = true;
                break;
            }
        }
    }

    /**
     * The click overloads ignore mode and use the map of their own SDK. The address is resolved
     * for the clicked point before the camera animates toward it.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        activity.latitude = latLng.latitude;
        activity.longitude = latLng.longitude;
        activity.resolveAddress();
        activity.huaweiMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
        activity.latitude = latLng.latitude;
        activity.longitude = latLng.longitude;
        activity.resolveAddress();
        activity.googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng));
    }
}
