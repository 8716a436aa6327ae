/*
 * Shows a stored point and its address text on a Google or Huawei map, chosen through
 * isGMSAvailable. onCreate reads the point and text from the intent, hides the save and filter
 * controls and adds the map at once, with no GPS or permission checks. The camera is placed once
 * when the map is ready, and later pans change nothing, so the open-map button always sends the
 * point from the intent.
 */
package com.ralvodex.filters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.huawei.hms.maps.HuaweiMap;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtilityFacade;

import java.util.ArrayList;

/**
 * Read-only view of a stored location. It reuses MapChooser's layout, hides the select button, and
 * shows an open-map button that hands the point to AppUtilityFacade.openMap.
 */
public class MapChooserDetail extends BaseActivity implements View.OnClickListener {
    public GoogleMap googleMap;
    public HuaweiMap huaweiMap;

    public ImageView backButton;
    public RelativeLayout selectButton;
    public TextView openMapButton;
    /**
     * Fallback point when the intent lacks the value extras. Here the extras are read as doubles,
     * while MapChooser reads the same-named extras as strings, so callers must put them as
     * doubles.
     */
    public Double latitude = 25.3548;
    public Double longitude = 51.1839;
    /**
     * Address text used as the title and as the label passed to openMap; null if the extra is
     * missing.
     */
    public String filterIdValue = "";

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == openMapButton) {
            // AppUtilityFacade.openMap receives a one-point list, labelled with the stored address
            // text.
            ArrayList<LatLng> locations = new ArrayList<>();
            locations.add(new LatLng(latitude.doubleValue(), longitude.doubleValue()));
            AppUtilityFacade.openMap(this, locations, filterIdValue);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtilityFacade.applyTheme(this);
        setContentView(R.layout.activity_map_chooser);

        filterIdValue = getIntent().getStringExtra("filter_id_value");
        if (getIntent().hasExtra("filter_id_latitude_value")) {
            latitude = getIntent().getDoubleExtra("filter_id_latitude_value", 0);
        }
        if (getIntent().hasExtra("filter_id_longitude_value")) {
            longitude = getIntent().getDoubleExtra("filter_id_longitude_value", 0);
        }

        openMapButton = findViewById(R.id.open_map);
        openMapButton.setOnClickListener(this);

        TextView saveButton = findViewById(R.id.btn_save);
        saveButton.setVisibility(View.GONE);

        backButton = findViewById(R.id.img_close);
        backButton.setOnClickListener(this);

        ImageView filterButton = findViewById(R.id.ivFilter);
        filterButton.setVisibility(View.GONE);

        // The locate and select buttons get this listener, but onClick matches neither, so clicks
        // on them do nothing.
        ImageView locateButton = findViewById(R.id.current_location);
        locateButton.setOnClickListener(this);

        selectButton = findViewById(R.id.btn_select);
        selectButton.setOnClickListener(this);

        TextView addressText = findViewById(R.id.tv_title);
        addressText.setText(filterIdValue);
        RelativeLayout mapContainer = findViewById(R.id.mapContainer);

        openMapButton.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the select button's space in the layout, unlike GONE.
        selectButton.setVisibility(View.INVISIBLE);

        if (isGMSAvailable()) {
            View googleMapView = getLayoutInflater().inflate(R.layout.layout_google_map, null);
            mapContainer.addView(googleMapView);
            // Obtain the SupportMapFragment and get notified when the map is ready to be used.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map_fragment);
            // The camera is set without MapChooser's latitude check, so zero or southern
            // coordinates are shown too, and no listener follows later camera moves.
            mapFragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;
                LatLng cur = new LatLng(latitude, longitude);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cur, 15.5f));
            });
        } else {
            View huaweiMapView = getLayoutInflater().inflate(R.layout.layout_huawei_map, null);
            mapContainer.addView(huaweiMapView);
            // Obtain the SupportMapFragment and get notified when the map is ready to be used.
            com.huawei.hms.maps.SupportMapFragment mapFragment = (com.huawei.hms.maps.SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map_fragment_huawei);
            mapFragment.getMapAsync(map -> {
                huaweiMap = map;
                com.huawei.hms.maps.model.LatLng cur = new com.huawei.hms.maps.model.LatLng(latitude, longitude);
                huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(cur, 15.5f));
            });
        }
    }
}
