/*
 * Opens the product details screen when the info window of any marker on MapViewActivity's map is
 * tapped.
 */
package com.ralvodex.mzadyemen.activities;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ralvodex.utils.AppUtility;

public final class MarkerInfoClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final MapViewActivity activity;

    public MarkerInfoClickListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        // The tapped marker is not passed on: no product object is given, only the activity's
        // currentPage along with the fixed arguments -1, 111 and false.
        AppUtility.openProductDetails(this.activity.getApplicationContext(), this.activity, null, this.activity.currentPage, -1, 111, false);
    }
}
