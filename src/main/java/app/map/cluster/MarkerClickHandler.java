/*
 * Handles taps on cluster markers for the map screen. The constructor registers this object as the
 * map's marker click listener. It expects the Context to be a ClusterHost, and for single-item
 * taps also a MapViewActivity. A tap on a cluster of several items either zooms in one level or,
 * above zoom 15, opens MapListActivity with the items. A tap on a single item selects that marker,
 * expands the bottom sheet and fills its views with the item's details. findCluster locates the
 * cluster that contains a point, and animateMarker moves a marker with an ObjectAnimator.
 */
package app.map.cluster;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvodex.models.MapClusterItem;
import com.ralvodex.mzadyemen.activities.CategoryPrefLoadCallback;
import com.ralvodex.mzadyemen.activities.MapListActivity;
import com.ralvodex.mzadyemen.activities.MapViewActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import map.cluster.LatLngEvaluator;
import map.cluster.MarkerAnimatorListener;
import com.ralvodex.mzadyemen.R;

public final class MarkerClickHandler implements GoogleMap.OnMarkerClickListener {
    public final ArrayList clusterItems = new ArrayList();
    /**
     * onMarkerClick does nothing while this is null.
     */
    public CategoryPrefLoadCallback mapPresenter;
    public final GoogleMap map;
    public final HashMap tagMap = new HashMap();
    public final MarkerIconFactory iconFactory;
    public final ClusterHost context;

    public MarkerClickHandler(Context context, GoogleMap googleMap, boolean highlighted) {
        this.map = googleMap;
        googleMap.setOnMarkerClickListener(this);
        this.iconFactory = new MarkerIconFactory(context, highlighted);
        // The cast fails with ClassCastException unless the Context implements ClusterHost.
        this.context = (ClusterHost) context;
    }

    public static void animateMarker(Marker marker, LatLng latLng, boolean removeOnEnd) {
        // ObjectAnimator drives the marker's setPosition through the "position" property and
        // interpolates LatLng values with LatLngEvaluator; removeOnEnd is handed to the end
        // listener.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, "position", new LatLngEvaluator(1), latLng);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addListener(new MarkerAnimatorListener(1, marker, removeOnEnd));
        animator.start();
    }

    public static MapCluster findCluster(ArrayList clusters, double latitude, double longitude) {
        for (MapCluster cluster : (ArrayList<MapCluster>) clusters) {
            // Longitude is checked against bottom and right, and latitude against top and left,
            // matching how MapCluster stores a cell's west and south edges. Bounds are inclusive,
            // so a point on a shared edge matches whichever cluster comes first; when nothing
            // matches, the result is null.
            if (longitude >= cluster.bottom && longitude <= cluster.right && latitude <= cluster.top && latitude >= cluster.left) {
                return cluster;
            }
        }
        return null;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        // Markers without a MapCluster tag are ignored, but the true return still consumes the
        // tap.
        if (marker.getTag() instanceof MapCluster) {
            MapCluster cluster = (MapCluster) marker.getTag();
            List<MapClusterItem> list = cluster.items;
            CategoryPrefLoadCallback categoryPrefLoadCallback = this.mapPresenter;
            if (categoryPrefLoadCallback != null) {
                // Several items: zoom in until above 15, then list them. For example, at zoom 14.5
                // a tap animates to 15.5 and the next tap opens the list, while at exactly 15 a
                // tap zooms to 16.
                if (list.size() > 1) {
                    MapViewActivity mapViewActivity = categoryPrefLoadCallback.activity;
                    float zoom = mapViewActivity.googleMap.getCameraPosition().zoom;
                    if (zoom > 15.0f) {
                        ArrayList locationItems = new ArrayList();
                        for (MapClusterItem mapClusterItem : (List<MapClusterItem>) cluster.items) {
                            locationItems.add(mapClusterItem.getLocationItem());
                        }
                        Intent intent = new Intent(mapViewActivity, MapListActivity.class);
                        // The list screen reads the items under the key MAP_ITEM_LIST.
                        intent.putParcelableArrayListExtra("MAP_ITEM_LIST", locationItems);
                        mapViewActivity.startActivity(intent);
                    } else {
                        mapViewActivity.googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom + 1.0f));
                    }
                } else {
                    // This branch also takes empty lists, where get(0) throws; clusters built by
                    // collectClusters always hold at least one item.
                    MapClusterItem clickedItem = list.get(0);
                    // Requires the Context to be a MapViewActivity.
                    MapViewActivity mapViewActivity = (MapViewActivity) this.context;
                    // Called while selectedMarker still refers to the earlier marker, which the
                    // next line replaces.
                    mapViewActivity.updateSelectedMarkerIcon();
                    mapViewActivity.selectedMarker = marker;
                    mapViewActivity.cameraMoved = true;
                    mapViewActivity.commentCounter = clickedItem.getLocationItem();
                    // A collapsed sheet opens and the collapse button appears.
                    if (mapViewActivity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        mapViewActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        mapViewActivity.collapseButton.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Item ids that are not numeric fall back to page 0.
                        mapViewActivity.currentPage = Integer.parseInt(clickedItem.getLocationItem().id);
                    } catch (NumberFormatException unused) {
                        mapViewActivity.currentPage = 0;
                    }
                    LocationAdItem locationItem = clickedItem.getLocationItem();
                    TextView titleView = mapViewActivity.findViewById(R.id.title_item_text);
                    TextView descriptionView = mapViewActivity.findViewById(R.id.desc_text_view);
                    TextView priceView = mapViewActivity.findViewById(R.id.price_text_view);
                    TextView dateView = mapViewActivity.findViewById(R.id.date_count_text);
                    ProgressBar progressBar = mapViewActivity.findViewById(R.id.progress_image);
                    ImageView imageView = mapViewActivity.findViewById(R.id.image_main);
                    View statusLayout = mapViewActivity.findViewById(R.id.frame_status_badge);
                    statusLayout.setVisibility(View.GONE);
                    // The same item as clickedItem, read again from the tag.
                    MapClusterItem taggedItem = (MapClusterItem) ((MapCluster) marker.getTag()).items.get(0);
                    LocationAdItem taggedLocationItem = taggedItem.getLocationItem();
                    Marker selectedMarker = mapViewActivity.selectedMarker;
                    if (selectedMarker != null) {
                        // selectedMarker was set to the tapped marker above, so it gets the
                        // selected-style icon from the manager's icon factory.
                        selectedMarker.setIcon(mapViewActivity.clusterManager.markerHandler.iconFactory.createIcon(taggedItem, true));
                    }
                    // The price goes into the currency_qr format string.
                    priceView.setText(String.format(mapViewActivity.getResources().getString(R.string.currency_qr), taggedLocationItem.price));
                    titleView.setText(taggedLocationItem.title);
                    descriptionView.setText(taggedLocationItem.description);
                    dateView.setText(taggedLocationItem.date);
                    if (!TextUtils.isEmpty(taggedLocationItem.statusFlag) && taggedLocationItem.statusFlag.equalsIgnoreCase("1")) {
                        statusLayout.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    // The progress bar is shown before loading and handed to the loader along with
                    // the image view.
                    AppUtility.loadImageQuietly(locationItem.imageUrl, imageView, progressBar);
                    CategoryPrefLoadCallback presenter = this.mapPresenter;
                    list.get(0);
                    presenter.getClass();
                }
            }
        }
        // Returning true consumes every tap, so the map skips its default camera move and info
        // window.
        return true;
    }
}
