/*
 * Finishes setup of the detail map when a Google map is ready. It stores the map on
 * MapChooserDetail and, if a map was delivered, puts a fixed-icon marker at the detail's stored
 * coordinates and animates to zoom 12. This mirrors the non-zero branch of
 * BaseActivityMapReadyCallback for Huawei maps.
 */
package com.ralvodex.filters;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralvodex.mzadyemen.R;

public final class MapChooserDetailMapReadyCallback implements OnMapReadyCallback {
    public final MapChooserDetail chooser;

    public MapChooserDetailMapReadyCallback(MapChooserDetail mapChooserDetail) {
        this.chooser = mapChooserDetail;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        MapChooserDetail mapChooserDetail = this.chooser;
        // Assigned even when null, so the null check below guards every later use in this method.
        mapChooserDetail.googleMap = googleMap;
        if (googleMap != null) {
            LatLng latLng = new LatLng(mapChooserDetail.latitude.doubleValue(), mapChooserDetail.longitude.doubleValue());
            mapChooserDetail.googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.fal_icon_map)));
            mapChooserDetail.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
        }
    }
}
