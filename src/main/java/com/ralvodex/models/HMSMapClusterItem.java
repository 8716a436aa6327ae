/*
 * Wraps a Huawei maps LatLng with an optional price label and ad item so an ad can be placed on a
 * map. The location is final and set at construction. The one-argument constructor leaves price
 * and locationItem null, so callers of getPrice and getLocationItem must handle null.
 */
package com.ralvodex.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.maps.model.LatLng;

import app.map.cluster.LocationAdItem;

public class HMSMapClusterItem {
    private final LatLng location;
    private String price;

    private LocationAdItem locationItem;

    public HMSMapClusterItem(@NonNull LatLng location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.latitude;
    }

    public LocationAdItem getLocationItem() {
        return locationItem;
    }

    public double getLongitude() {
        return location.longitude;
    }

    @Nullable
    public String getPrice() {
        return price;
    }

    public HMSMapClusterItem(@NonNull LatLng location, String price, LocationAdItem locationItem) {
        this.location = location;
        this.price = price;
        this.locationItem = locationItem;
    }

    /**
     * Snippet and title are always null; only the price carries display text.
     */
    @Nullable
    public String getSnippet() {
        return null;
    }

    @Nullable
    public String getTitle() {
        return null;
    }
}
