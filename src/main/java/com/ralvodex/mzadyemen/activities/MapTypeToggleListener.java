/*
 * Click handler for the two map-type choices in MapViewActivity's dialog. mapTypeIndex 0 switches
 * the Google map to type 1 (normal), and any other value to type 2 (satellite). Either choice
 * dismisses the dialog and flips isOptionOneSelected, and the type is applied only if the map
 * already exists.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class MapTypeToggleListener implements View.OnClickListener {
    public final int mapTypeIndex;
    public final MapViewActivity activity;
    /**
     * The dialog holding both options; either click closes it.
     */
    public final Dialog dialog;

    public MapTypeToggleListener(MapViewActivity activity, Dialog dialog, int mapTypeIndex) {
        this.mapTypeIndex = mapTypeIndex;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog mapDialog = this.dialog;
        MapViewActivity activity = this.activity;
        switch (this.mapTypeIndex) {
            case 0: {
                // normal map
                int defaultValue = MapViewActivity.DEFAULT_VALUE;
                activity.getClass();
                mapDialog.dismiss();
                // The flag is inverted, not assigned, and both branches do the same. Two clicks on
                // the same option therefore leave it where it started.
                activity.isOptionOneSelected = true ^ activity.isOptionOneSelected;
                GoogleMap googleMap = activity.googleMap;
                // If the map is not ready yet, the dialog still closes and the flag still flips,
                // but no type is applied.
                if (googleMap != null) {
                    googleMap.setMapType(1);
                    return;
                }
                return;
            }
            default: {
                // satellite map
                int defaultValue = MapViewActivity.DEFAULT_VALUE;
                activity.getClass();
                mapDialog.dismiss();
                activity.isOptionOneSelected = !activity.isOptionOneSelected;
                GoogleMap googleMap = activity.googleMap;
                if (googleMap != null) {
                    googleMap.setMapType(2);
                    return;
                }
                return;
            }
        }
    }
}
