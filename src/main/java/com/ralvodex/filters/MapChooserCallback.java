/*
 * Serves as the map and activity-result listener for MapChooser, where the user picks a location;
 * the type code chooses behaviour where a method has more than one role. A click on either a
 * Google or a Huawei map moves the chosen point to the click, starts an address lookup and pans
 * there. A camera move start sets isFirstLoad, and the following camera idle takes the camera
 * centre as the new point, unless a search result was just applied, then resets both flags.
 * Activity results either apply a picked search place (code 0) or close the chooser when GPS is
 * still off.
 */
package com.ralvodex.filters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.huawei.hms.maps.HuaweiMap;

public final class MapChooserCallback implements ActivityResultCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, HuaweiMap.OnMapClickListener, HuaweiMap.OnCameraMoveStartedListener, HuaweiMap.OnCameraIdleListener {
    /**
     * Only onCameraIdle and onActivityResult change behaviour with it: 4 is the Google camera-idle
     * role and 0 the search-result role, while other values take the Huawei idle branch and the
     * GPS check.
     */
    public final int type;
    public final MapChooser chooser;

    public MapChooserCallback(MapChooser mapChooser, int type) {
        this.type = type;
        this.chooser = mapChooser;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        MapChooser mapChooser = this.chooser;
        mapChooser.getClass();
        // The new point is written to the chooser before fetchAddress runs, since that call takes
        // no coordinates of its own.
        mapChooser.latitude = Double.valueOf(latLng.latitude);
        mapChooser.longitude = Double.valueOf(latLng.longitude);
        mapChooser.fetchAddress();
        mapChooser.googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        MapChooser mapChooser = this.chooser;
        switch (this.type) {
            case 3:
                // isFirstLoad marks that the camera moved since the last idle, and onCameraIdle
                // reads the centre only while it is true; both branches set it for any move
                // reason.
                mapChooser.isFirstLoad = true;
                return;
            default:
                mapChooser.isFirstLoad = true;
                return;
        }
    }

    @Override
    public final void onCameraIdle() {
        MapChooser mapChooser = this.chooser;
        switch (this.type) {
            case 4:
                // isSearchVisible is set after a search result moves the camera; the idle then
                // keeps the searched point and address instead of overwriting them with the camera
                // centre.
                if (mapChooser.isFirstLoad && !mapChooser.isSearchVisible) {
                    // Clears markers and other overlays on the map before the new centre is read.
                    mapChooser.googleMap.clear();
                    try {
                        CameraPosition cameraPosition = mapChooser.googleMap.getCameraPosition();
                        mapChooser.latitude = Double.valueOf(cameraPosition.target.latitude);
                        mapChooser.longitude = Double.valueOf(cameraPosition.target.longitude);
                        mapChooser.fetchAddress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Resetting both flags makes each move count once: a later idle with no new move
                // start does nothing.
                mapChooser.isFirstLoad = false;
                mapChooser.isSearchVisible = false;
                return;
            default:
                if (mapChooser.isFirstLoad) {
                    // Here the Huawei map is cleared after any move, even when a search result is
                    // showing; only the centre lookup is skipped in that case.
                    mapChooser.huaweiMap.clear();
                    if (!mapChooser.isSearchVisible) {
                        try {
                            com.huawei.hms.maps.model.CameraPosition huaweiCameraPosition = mapChooser.huaweiMap.getCameraPosition();
                            mapChooser.latitude = Double.valueOf(huaweiCameraPosition.target.latitude);
                            mapChooser.longitude = Double.valueOf(huaweiCameraPosition.target.longitude);
                            mapChooser.fetchAddress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                mapChooser.isFirstLoad = false;
                mapChooser.isSearchVisible = false;
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        MapChooser mapChooser = this.chooser;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (this.type) {
            case 0: {
                mapChooser.getClass();
                // Any other result leaves the current point unchanged.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // Set before moveCamera so that the camera-idle which follows keeps this place
                    // instead of replacing it with the camera centre.
                    mapChooser.isSearchVisible = true;
                    mapChooser.address = data.getStringExtra("currentLocation");
                    // Missing extras default to 0.0, giving latitude and longitude zero.
                    mapChooser.latitude = Double.valueOf(data.getDoubleExtra("latitude", 0.0d));
                    mapChooser.longitude = Double.valueOf(data.getDoubleExtra("longitude", 0.0d));
                    mapChooser.updateAddressText();
                    // Only the map for the available service is moved, and only once it exists; if
                    // the map is not ready yet, only the fields change.
                    if (mapChooser.isGMSAvailable()) {
                        if (mapChooser.googleMap != null) {
                            LatLng latLng = new LatLng(mapChooser.latitude.doubleValue(), mapChooser.longitude.doubleValue());
                            // moveCamera jumps without animation to zoom 17.5, closer than the
                            // 15.5 used when the Huawei map first loads.
                            mapChooser.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.5f));
                        }
                    } else if (mapChooser.huaweiMap != null) {
                        com.huawei.hms.maps.model.LatLng huaweiLatLng = new com.huawei.hms.maps.model.LatLng(mapChooser.latitude.doubleValue(), mapChooser.longitude.doubleValue());
                        mapChooser.huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(huaweiLatLng, 17.5f));
                    }
                }
                return;
            }
            default: {
                // The result code is not checked on this path: if the GPS provider is still
                // disabled on return the chooser closes, otherwise it stays open.
                if (!((LocationManager) mapChooser.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    mapChooser.finish();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onMapClick(com.huawei.hms.maps.model.LatLng latLng) {
        MapChooser mapChooser = this.chooser;
        mapChooser.getClass();
        mapChooser.latitude = Double.valueOf(latLng.latitude);
        mapChooser.longitude = Double.valueOf(latLng.longitude);
        mapChooser.fetchAddress();
        mapChooser.huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(latLng));
    }
}
