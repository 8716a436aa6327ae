package com.ralvodex.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import app.map.cluster.LocationAdItem;

/**
 * Google Maps counterpart of HMSMapClusterItem. Only location is required.
 */
public class MapClusterItem {
    private final LatLng location;
    private String price;

    private LocationAdItem locationItem;

    /**
     * With this constructor, price and locationItem stay null.
     */
    public MapClusterItem(@NonNull LatLng location) {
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

    public MapClusterItem(@NonNull LatLng location, String price, LocationAdItem locationItem) {
        this.location = location;
        this.price = price;
        this.locationItem = locationItem;
    }

    @Nullable
    public String getSnippet() {
        // Always null, so cluster items carry no title or snippet.
        return null;
    }

    @Nullable
    public String getTitle() {
        return null;
    }
}
