// Stand-in for Huawei Map Kit (not served by the registry): a camera move, to a target and
// optionally to a zoom level (NaN keeps the current zoom).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
