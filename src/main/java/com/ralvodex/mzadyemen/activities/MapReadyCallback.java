/*
 * Huawei map-ready callback shared by two screens, with mode choosing which one is configured. The
 * activity must match the mode, since it is cast without a check. For MapsActivity the map is
 * stored, a last-location lookup is started, the camera moves to the stored coordinates, and click
 * and camera listeners are attached. For MapsSellerActivity a marker and a 500 m shaded circle are
 * drawn at the seller's coordinates and the camera is centred on them.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.pm.PackageManager;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MarkerOptions;

import location.HmsLocationDetector;

public final class MapReadyCallback implements OnMapReadyCallback {
    /**
     * 0 for MapsActivity; any other value for MapsSellerActivity.
     */
    public final int mode;
    public final FragmentActivity activity;

    public MapReadyCallback(FragmentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMapReady(HuaweiMap huaweiMap) {
        switch (this.mode) {
            case 0:
                MapsActivity mapsActivity = (MapsActivity) this.activity;
                // The map is stored first because the following lines reach it through
                // mapsActivity.huaweiMap.
                mapsActivity.huaweiMap = huaweiMap;
                new HmsLocationDetector(mapsActivity, new MapsActivityListener(mapsActivity, 3)).checkLastLocation();
                // latitude and longitude are boxed Doubles. They must be set before the map is
                // ready, or unboxing them throws a NullPointerException.
                LatLng latLng = new LatLng(mapsActivity.latitude.doubleValue(), mapsActivity.longitude.doubleValue());
                mapsActivity.huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0f));
                // The three listeners are the same class and differ only by modes 4, 5 and 6,
                // registered for map clicks, camera-move start and camera idle.
                mapsActivity.huaweiMap.setOnMapClickListener(new MapsActivityListener(mapsActivity, 4));
                mapsActivity.huaweiMap.setOnCameraMoveStartedListener(new MapsActivityListener(mapsActivity, 5));
                mapsActivity.huaweiMap.setOnCameraIdleListener(new MapsActivityListener(mapsActivity, 6));
                // Either way the built-in my-location layer stays off: it is disabled when either
                // permission is granted and never enabled here.
                if (ContextCompat.checkSelfPermission(mapsActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mapsActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    mapsActivity.huaweiMap.setMyLocationEnabled(false);
                    return;
                }
                return;
            default:
                MapsSellerActivity mapsSellerActivity = (MapsSellerActivity) this.activity;
                mapsSellerActivity.huaweiMap = huaweiMap;
                LatLng sellerLatLng = new LatLng(mapsSellerActivity.latitude.doubleValue(), mapsSellerActivity.longitude.doubleValue());
                // Anchor (0.5, 0.5) centres the icon on the position instead of placing its bottom
                // edge there.
                mapsSellerActivity.huaweiMap.addMarker(new MarkerOptions().position(sellerLatLng).title("").icon(BitmapDescriptorFactory.fromResource(2131232037)).anchor(0.5f, 0.5f));
                // The radius is in metres and the circle has no outline. The fill colour is in
                // #AARRGGBB form with alpha 80, so it is semi-transparent.
                CircleOptions circleOptions = new CircleOptions().center(sellerLatLng).radius(500.0d).strokeWidth(0.0f).fillColor(Color.parseColor("#80913260"));
                mapsSellerActivity.huaweiMap.addCircle(circleOptions);
                // Zoom 15, one step wider than the 17 used for MapsActivity.
                mapsSellerActivity.huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sellerLatLng, 15.0f));
                return;
        }
    }
}
