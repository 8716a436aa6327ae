package com.ralvodex.mzadyemen.activities;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * This class implements the OnMapReadyCallback interface.
 * It hands the ready map to the ProductDetailsActivity and lets it update the map.
 */
public final class ProductMapReadyCallback implements OnMapReadyCallback {
    public final ProductDetailsActivity activity;

    public ProductMapReadyCallback(ProductDetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    /**
     * This overridden method is called when the map is obtained and ready for use
     *
     * @param googleMap the map instance
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stores the map on the activity first, then calls updateMap, so anything reading
        // activity.map there sees the ready map.
        activity.map = googleMap;
        activity.updateMap();
    }
}
