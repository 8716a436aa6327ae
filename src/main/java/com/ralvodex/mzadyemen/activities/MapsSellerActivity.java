/*
 * Shows a seller's location on a map. onCreate parses latitude and longitude from string extras,
 * then adds either the Google Maps layout or the Huawei map layout to the container, based on the
 * isGMSAvailable preference, and asks that fragment for its map asynchronously. When the Google
 * map is ready, onMapReady places a marker and a tinted circle at the point and zooms in. The
 * Huawei path hands its map to MapReadyCallback instead. The only click handled is the back image,
 * which closes the screen.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentActivity;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.huawei.hms.maps.HuaweiMap;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

public class MapsSellerActivity extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener {

    /**
     * These stay at 0.0 unless onCreate parses the extras, and the map callbacks read them later.
     */
    public Double latitude=0.0, longitude=0.0;

    public HuaweiMap huaweiMap;
    public ImageView closeButton;
    public GoogleMap googleMap;
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_maps_seller);

        // Apply theme using utility class
        AppUtility.applyTheme(this);

        // Apply window insets using utility class with custom theme colors
        if (UIKitConstants.isNightTheme(this)) {
            AppUtility.applyWindowInsets(this, R.color.body_dark);
        } else {
            AppUtility.applyWindowInsets(this, R.color.white);
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            String latitudeString = getIntent().getExtras().getString("LATITUDE", "0");
            String longitudeString = getIntent().getExtras().getString("LONGITUDE", "0");
            // The extras are strings, and an empty one is replaced with "0" before parsing, so ""
            // gives 0.0 and "15.35" gives 15.35.
            latitude = Double.valueOf(latitudeString.isEmpty()? "0": latitudeString);
            longitude = Double.valueOf(longitudeString.isEmpty()? "0": longitudeString);
        } else {
            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            finish();
        }
        closeButton = findViewById(R.id.iv_back);
        RelativeLayout container = findViewById(R.id.container);
        closeButton.setOnClickListener(this);
        // The preference defaults to true, so the Google Maps path is taken when isGMSAvailable
        // was never stored.
        if (SharedPreferencesHelper.getInstance().getBoolean("isGMSAvailable", true)) {
            container.addView(getLayoutInflater().inflate(R.layout.map_layout, null));
            SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } else {
            container.addView(getLayoutInflater().inflate(R.layout.huawei_map_layout, null));
            com.huawei.hms.maps.SupportMapFragment mSupportMapFragment
                    = (com.huawei.hms.maps.SupportMapFragment) getSupportFragmentManager().findFragmentById(2131428342);
            mSupportMapFragment.getMapAsync(new MapReadyCallback(this, 1));
        }
    }

    @Override
    public final void onMapReady(final GoogleMap map) {
        this.googleMap = map;
        LatLng mapLocation = new LatLng(latitude, longitude);
        map.addMarker(new MarkerOptions().position(mapLocation).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.fal_icon_map)).anchor(0.5f, 0.5f));
        CircleOptions circleOptions = new CircleOptions()
                .center(mapLocation) // Set center of the circle
                .radius(500) // Set radius in meters
                .strokeWidth(0) // Set the circle border width
                .fillColor(Color.parseColor("#80913260")); // Fill color with transparency
        googleMap.addCircle(circleOptions);
        // Moves the camera with an animation, not a jump, to the marker at zoom level 15, with the
        // 500 m circle centred on the same point.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(mapLocation, 15));
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so clicks on any other view are
        // ignored.
        if (view == closeButton) {
            finish();
        }
    }
}
