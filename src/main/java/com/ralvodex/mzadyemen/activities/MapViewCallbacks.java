/*
 * Callbacks for MapViewActivity, with callbackType choosing which activity result is handled. Type
 * 0 handles a multiple-permission request, type 1 the filter screen, and any other value the
 * return from location settings. The same object also serves as the camera-idle listener, which
 * forwards to the cluster manager and reloads map ads. Results that pass their checks either
 * request the map, reload the subcategory pickers through CategoryPrefLoadCallback, or start a
 * location lookup.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.filter.SubCategoryLoader;

import com.beldetro.pro.uikit.LocationDetector;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.ralvodex.models.Property;

import java.util.Map;

public final class MapViewCallbacks implements ActivityResultCallback, GoogleMap.OnCameraIdleListener {
    /**
     * 0 for permission results, 1 for the filter result, anything else for the location-settings
     * result.
     */
    public final int callbackType;
    public final MapViewActivity activity;

    public MapViewCallbacks(MapViewActivity activity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // Index for the property scan in case 1.
        int i = 0;
        MapViewActivity activity = this.activity;
        switch (this.callbackType) {
            case 0: {
                // permission request result
                Map permissionResults = (Map) result;
                int defaultValue = MapViewActivity.DEFAULT_VALUE;
                activity.getClass();
                // One refusal among the requested permissions closes the screen with a message.
                // Otherwise, including an empty result map, the map is requested with the activity
                // as its ready callback.
                if (permissionResults.containsValue(Boolean.FALSE)) {
                    Toast.makeText(activity, activity.getString(2132084301), Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                } else {
                    ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(2131428912)).getMapAsync(activity);
                    return;
                }
            }
            case 1: {
                // filter screen result
                ActivityResult activityResult = (ActivityResult) result;
                int defaultValue = MapViewActivity.DEFAULT_VALUE;
                activity.getClass();
                // A cancelled result, or one without data, leaves the current filter unchanged.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        activity.filterJson = data.getStringExtra("filte_json");
                        activity.hasFilter = data.getStringExtra("checkHasFilter");
                        // Without a propertyList extra, the previous list stays and is still
                        // scanned below.
                        if (data.hasExtra("propertyList")) {
                            activity.propertyList = data.getParcelableArrayListExtra("propertyList");
                        }
                        // The first property whose filter id is subCategoryId sets the selected
                        // subcategory. If none matches, subCategoryId keeps its previous value.
                        while (i < activity.propertyList.size()) {
                            if (((Property) activity.propertyList.get(i)).getFilterId().equalsIgnoreCase("subCategoryId")) {
                                activity.subCategoryId = ((Property) activity.propertyList.get(i)).getSelectedIdValue();
                                break;
                            } else {
                                i++;
                            }
                        }
                        // CategoryPrefLoadCallback rebuilds both pickers with the new
                        // subCategoryId when the categories arrive. The scroll on the next line
                        // uses typeAdapter as it stands when this call returns.
                        SubCategoryLoader.loadSubCategories(activity, activity.categoryId, new CategoryPrefLoadCallback(activity));
                        activity.subCategoryRecycler.getLayoutManager().scrollToPosition(activity.typeAdapter.selectedPosition);
                        if (activity.googleMap != null) {
                            activity.refreshMapAds();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // returned from the location settings screen
                ActivityResult activityResult = (ActivityResult) result;
                int defaultValue = MapViewActivity.DEFAULT_VALUE;
                // The GPS provider is checked again on return, whatever result code the settings
                // screen gave. Detection on the current map starts only if GPS is now enabled.
                if (!((LocationManager) activity.getSystemService("location")).isProviderEnabled("gps")) {
                    Toast.makeText(activity, activity.getString(2132084202), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    new LocationDetector(activity, activity, activity.getSupportFragmentManager(), activity.googleMap).detectLocation();
                    return;
                }
            }
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
    public void onCameraIdle() {
        MapViewActivity activity = this.activity;
        // The cluster manager receives every idle event; the ad reload additionally needs the map
        // to exist.
        activity.clusterManager.onCameraIdle();
        if (activity.googleMap != null) {
            activity.refreshMapAds();
        }
    }
}
