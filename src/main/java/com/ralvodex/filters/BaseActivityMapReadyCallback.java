/*
 * Finishes map setup once a Huawei map is ready, for one of two screens chosen by the type code
 * given at construction. Type 0 treats the activity as a MapChooser: it stores the map on it,
 * centres the camera on the chooser's current latitude and longitude at zoom 15.5, and wires
 * click, camera-move-start and camera-idle listeners that update the picked point. Any other type
 * treats the activity as a MapChooserDetail: it stores the map, drops one fixed-icon marker at its
 * coordinates and zooms to 12.
 */
package com.ralvodex.filters;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MarkerOptions;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;

public final class BaseActivityMapReadyCallback implements OnMapReadyCallback {
    /**
     * Selects the branch in onMapReady; the activity must be of the class that branch casts to, or
     * a ClassCastException is thrown.
     */
    public final int type;
    public final BaseActivity activity;

    public BaseActivityMapReadyCallback(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onMapReady(HuaweiMap huaweiMap) {
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                MapChooser mapChooser = (MapChooser) baseActivity;
                mapChooser.huaweiMap = huaweiMap;
                // The chooser's latitude and longitude must already be set, since doubleValue() on
                // a null Double throws.
                LatLng latLng = new LatLng(mapChooser.latitude.doubleValue(), mapChooser.longitude.doubleValue());
                mapChooser.huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f));
                // With codes 5, 6 and 7, onCameraIdle in MapChooserCallback takes its non-4
                // branch, which reads the Huawei map stored just above; map clicks and move starts
                // act the same for any code.
                mapChooser.huaweiMap.setOnMapClickListener(new MapChooserCallback(mapChooser, 5));
                mapChooser.huaweiMap.setOnCameraMoveStartedListener(new MapChooserCallback(mapChooser, 6));
                mapChooser.huaweiMap.setOnCameraIdleListener(new MapChooserCallback(mapChooser, 7));
                return;
            default:
                MapChooserDetail mapChooserDetail = (MapChooserDetail) baseActivity;
                mapChooserDetail.huaweiMap = huaweiMap;
                LatLng detailLatLng = new LatLng(mapChooserDetail.latitude.doubleValue(), mapChooserDetail.longitude.doubleValue());
                mapChooserDetail.huaweiMap.addMarker(new MarkerOptions().position(detailLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.fal_icon_map)));
                mapChooserDetail.huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(detailLatLng, 12.0f));
                return;
        }
    }
}
