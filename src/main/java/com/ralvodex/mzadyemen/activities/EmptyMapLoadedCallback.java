/*
 * Google Maps load callback with an empty handler; registering it causes no action when the map
 * finishes loading.
 */
package com.ralvodex.mzadyemen.activities;

import com.google.android.gms.maps.GoogleMap;

public final class EmptyMapLoadedCallback implements GoogleMap.OnMapLoadedCallback {

    @Override
    public final void onMapLoaded() {
    }
}
