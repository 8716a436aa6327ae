package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.IInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import app.map.cluster.GoogleClusterManager;
import app.map.cluster.LocationAdItem;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * J6: the map of ads, opened from the product list's map button (a category with locations), asks
 * the stand-in for the ads inside the map's visible area (/get-location) with the list's category
 * and tab, and holds the ads that have a position there.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsMapJobTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMapHoldsTheServedAdsInItsArea() throws Exception {
        Intent mapIntent = openMap(MapViewActivity.class);
        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class, mapIntent).setup().get();
        // The Maps SDK is not in the test JVM: hand the screen a map that shows all of Yemen.
        map.onMapReady(yemenMap());
        pump(() -> map.locationAds.getLocationItems() != null && !map.locationAds.getLocationItems().isEmpty(),
                "the ads on the map");
        GoogleClusterManager clusters = map.clusterManager;
        // the answer set the tree's load task; each task, the load and then the markers' run, clears its field when done
        pump(() -> clusters.lastTask == null && clusters.runningTask == null, "the markers clustered and drawn");
        List<String> ids = new ArrayList<>();
        for (Object o : map.locationAds.getLocationItems()) ids.add(((LocationAdItem) o).getProductId());
        // Of Motors "For sale" only 2001 has a position.
        assertEquals(List.of("2001"), ids);
        assertEquals("1 results", StandInTesting.<TextView>shown(map, R.id.count_results_text).getText().toString());
        for (int id : new int[]{R.id.back_button, R.id.tv_filter_button, R.id.ll_locate_button, R.id.layout_map_type_button}) {
            StandInTesting.shown(map, id);
        }

        // A cluster tap lists its ads (MarkerClickHandler hands them over as MAP_ITEM_LIST).
        Intent listIntent = new Intent(map, MapListActivity.class);
        listIntent.putParcelableArrayListExtra("MAP_ITEM_LIST", new ArrayList<>(map.locationAds.getLocationItems()));
        MapListActivity cluster = Robolectric.buildActivity(MapListActivity.class, listIntent).setup().get();
        StandInTesting.shown(cluster, R.id.back_icon);
        RecyclerView rows = StandInTesting.shown(cluster, R.id.grid_list);
        String title = StandInTesting.<TextView>shown(rows.getChildAt(0).findViewById(R.id.name), "the ad's title").getText().toString();
        assertTrue(title, server.productJson(2001).contains("\"" + title + "\""));
        StandInTesting.shown(rows.getChildAt(0).findViewById(R.id.image), "the ad's picture");
    }

    /**
     * On a device without Google Play services (the splash stores isGMSAvailable false) the map
     * button opens the Huawei map. Its map view fills the screen, so /get-location is asked for
     * the area the map shows: central Yemen at first, where no seed ad is, and once the user has
     * dragged the map to Sanaa, the area around it, with 2001.
     */
    @Test
    public void theHuaweiMapListsTheAdsInItsArea() throws Exception {
        SharedPreferencesHelper.getInstance().setBoolean("isGMSAvailable", false);
        HMSMapViewActivity map = Robolectric.buildActivity(HMSMapViewActivity.class, openMap(HMSMapViewActivity.class)).setup().get();
        pump(() -> server.wasCalled("/get-location") && map.loadingBar.getVisibility() == View.GONE, "the ads of the first area");
        StandInTesting.shown(map, R.id.huawei_map);
        assertEquals("0 results", StandInTesting.text(map, R.id.count_results_text));
        assertTrue("an area, not a point", map.northLat - map.southLat > 1 && map.eastLng - map.westLng > 1);

        // the stand-in map takes no gestures: the camera moves as a drag leaves it
        map.map.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(new com.huawei.hms.maps.model.LatLng(15.35, 44.21), 8.5f));
        pump(() -> "1 results".equals(StandInTesting.text(map, R.id.count_results_text)), "the ads around Sanaa");
        assertEquals("2001", ((LocationAdItem) map.locationAds.getLocationItems().get(0)).getProductId());
    }

    /** Opens the map from the Motors list's map button, as the user does; the location may be used. */
    private Intent openMap(Class<?> screen) throws Exception {
        // The home screen keeps the categories (haveLocation among them) under "Categories".
        SharedPreferencesHelper.getInstance().setString("Categories",
                StandInTesting.post(server, "/get-categories-all-projects", "language=en").toString());
        ProductListTabActivity list = Robolectric.buildActivity(ProductListTabActivity.class,
                ProductListJobTest.motorsList(-1, "All")).setup().get();
        ProductListJobTest.shownPage(list);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StandInTesting.shown(list, R.id.mapLayout).performClick();
        Intent mapIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), mapIntent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return mapIntent;
    }

    /** A GoogleMap over a stand-in map delegate whose visible region is Yemen. */
    private static GoogleMap yemenMap() {
        LatLng sw = new LatLng(12.0, 42.0), ne = new LatLng(19.0, 54.0);
        VisibleRegion region = new VisibleRegion(new LatLng(12.0, 42.0), new LatLng(12.0, 54.0),
                new LatLng(19.0, 42.0), new LatLng(19.0, 54.0), new LatLngBounds(sw, ne));
        IProjectionDelegate projection = proxy(IProjectionDelegate.class, "getVisibleRegion", region);
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class));
        return new GoogleMap(proxy(IGoogleMapDelegate.class, "getProjection", projection,
                "getCameraPosition", new CameraPosition(new LatLng(15.5, 48.0), 5.5f, 0f, 0f)));
    }

    /** An SDK interface answering the named methods with the given values, the others with defaults. */
    private static <T extends IInterface> T proxy(Class<T> type, Object... answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            for (int i = 0; i < answers.length; i += 2) if (m.getName().equals(answers[i])) return answers[i + 1];
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == float.class) return 0f;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == double.class) return 0d;
            if (r.getName().equals("com.google.android.gms.dynamic.IObjectWrapper")) return ObjectWrapper.wrap(new Object());
            if (IInterface.class.isAssignableFrom(r)) return proxy(r.asSubclass(IInterface.class)); // a marker and the like
            return null;
        }));
    }
}
