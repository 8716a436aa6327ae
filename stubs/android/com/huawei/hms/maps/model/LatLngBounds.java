// Stand-in for Huawei Map Kit (not served by the registry): a rectangle given by its south-west
// and north-east corners (west > east when it crosses the antimeridian).
package com.huawei.hms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
